/*
 * Loads the ad configuration for an id and turns it into the domain AdConfiguration. find builds
 * the tags with an AdvertisingTagsBuilderV2 over the TagsProvider. It passes them to
 * fetchAdSpaces, which calls the Retrofit client with the id, a tablet flag and the tags. The
 * representation that comes back goes through toAdConfiguration, which copies the ttl, turns each
 * ad space into an AdUnit and converts the capping rules.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.drabenex.preguntados.ads.manager.domain.AdConfiguration;
import com.drabenex.preguntados.ads.manager.domain.AdUnit;
import com.drabenex.preguntados.ads.manager.infrastructure.AdSpaceRepresentation;
import com.drabenex.preguntados.ads.manager.infrastructure.AdSpacesConfigurationRepresentation;
import com.drabenex.preguntados.ads.manager.v2.infrastructure.AdvertisingRetrofitClient;
import com.drabenex.preguntados.ads.v2.infrastructure.TagsProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.utils.AdsUtil;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ApiAdvertisingRepositoryV2 implements AdsConfigurationRepository {

    private final AdvertisingRetrofitClient retrofitClient;
    private final TagsProvider tagsProvider;

    public ApiAdvertisingRepositoryV2(AdvertisingRetrofitClient advertisingRetrofitClient,
                                      TagsProvider tagsProvider) {
        this.retrofitClient = advertisingRetrofitClient;
        this.tagsProvider = tagsProvider;
    }

    /**
     * Package-visible, so it is reachable without going through find. isTablet is evaluated on
     * each call, so the device type is read again for every request rather than stored.
     */
    final Single<AdSpacesConfigurationRepresentation> fetchAdSpaces(long id, String tags) {
        // request is subscribed on the io scheduler
        Single<AdSpacesConfigurationRepresentation> adSpaces = this.retrofitClient.getAds(id, isTablet(), tags).b(io.reactivex.schedulers.Schedulers.io());
        return adSpaces;
    }

    @Override
    public Single<AdConfiguration> find(long id) {
        // builds the tags, fetches the ad spaces with them and maps the response to the domain model
        Single<AdConfiguration> configuration = new AdvertisingTagsBuilderV2(tagsProvider).build().a(tags -> fetchAdSpaces(id, tags)).e(representation -> toAdConfiguration(representation));
        return configuration;
    }

    /**
     * The result depends on whatever context AndroidComponentsFactory provides at the time of the
     * call.
     */
    private final boolean isTablet() {
        return AdsUtil.isTablet(AndroidComponentsFactory.provideContext());
    }

    private final AdConfiguration toAdConfiguration(AdSpacesConfigurationRepresentation configurationRepresentation) {
        // The ttl is passed through unchanged, and the capping rules are converted by the shared
        // helper in ApiAdvertisingRepositoryKt rather than in this class.
        return new AdConfiguration(configurationRepresentation.getTtl(), toAdUnits(configurationRepresentation), ApiAdvertisingRepositoryKt.toCappingRules(configurationRepresentation.getCappingRules()));
    }

    private final AdUnit toAdUnit(AdSpaceRepresentation adSpaceRepresentation) {
        // The fourth constructor argument is the constant true, so every unit built here carries
        // that flag whatever the response contains.
        return new AdUnit(adSpaceRepresentation.getId(), adSpaceRepresentation.getServer(), adSpaceRepresentation.getName(), true, adSpaceRepresentation.getType());
    }

    private final List<AdUnit> toAdUnits(AdSpacesConfigurationRepresentation configurationRepresentation) {
        List<AdSpaceRepresentation> adSpaces = configurationRepresentation.getAdSpaces();
        // initial capacity from the collection size, defaulting to 10
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(adSpaces, 10));
        // Produces one AdUnit per ad space, in the response order. An empty ad space list yields
        // an empty unit list.
        for (AdSpaceRepresentation adSpaceRepresentation : adSpaces) {
            arrayList.add(toAdUnit(adSpaceRepresentation));
        }
        return arrayList;
    }
}
