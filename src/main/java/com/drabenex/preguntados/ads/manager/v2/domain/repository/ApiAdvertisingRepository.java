/*
 * Loads a user's ad configuration from the advertising API and converts it into the domain
 * AdConfiguration. find builds a tag string with AdvertisingTagsBuilder, passes it with the user
 * id and a tablet flag to the Retrofit client, and maps the response representation into ad units
 * and capping rules. Failed requests are reported to Crashlytics as a message carrying the error
 * type, the HTTP code when present, and the elapsed milliseconds.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.crashlytics.android.Crashlytics;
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

import retrofit2.HttpException;

public final class ApiAdvertisingRepository implements AdsConfigurationRepository {
    private final AdvertisingRetrofitClient retrofitClient;
    private final TagsProvider tagsProvider;

    public ApiAdvertisingRepository(final AdvertisingRetrofitClient advertisingRetrofitClient, TagsProvider tagsProvider) {
        this.retrofitClient = advertisingRetrofitClient;
        this.tagsProvider = tagsProvider;
    }

    @Override
    public Single<AdConfiguration> find(long userId) {
        return new AdvertisingTagsBuilder(tagsProvider)
                .build()
                .a(tags -> getAds(userId, tags))
                .e(representation -> representationToAdConfiguration(representation));
    }

    private final Single<AdSpacesConfigurationRepresentation> getAds(final long userId, String tags) {
        // The start time is taken when getAds builds the request, and trackError subtracts it from
        // the failure time to report the duration.
        long timeStart = System.currentTimeMillis();

        return retrofitClient.getAds(userId, isTablet(), tags)
                             .b(io.reactivex.schedulers.Schedulers.io())
                             .b(throwable -> trackError(timeStart, throwable));
    }

    private final void trackError(final long timeStart, final Throwable throwable) {
        final long timeSpent = System.currentTimeMillis() - timeStart;
        String errorMessage = buildErrorMessage(throwable, timeSpent);
        Crashlytics.logException(new RuntimeException(errorMessage));
    }

    private final String buildErrorMessage(final Throwable throwable, final long timeSpent) {
        // Example results are "REQUEST ADS CONFIG FAILED HttpException HttpException (Http 500) ,
        // Took 1200 ms", or for a non-HTTP error "REQUEST ADS CONFIG FAILED IOException  , Took 80
        // ms" with an empty description.
        String message = "REQUEST ADS CONFIG FAILED " + throwable.getClass().getSimpleName() + " " + describeError(throwable) + " , Took " + timeSpent + " ms";
        return message;
    }

    private final String describeError(final Throwable throwable) {
        String readableName = "";

        HttpException httpError;
        // Only a Retrofit HttpException gets a description with its status code. Every other
        // throwable leaves the empty string.
        if ((httpError = throwable instanceof HttpException ? (HttpException) throwable : null) != null) {
            readableName = httpError.getClass().getSimpleName() + " (Http " + httpError.code() + ")";
        }

        return readableName;
    }

    private final boolean isTablet() {
        // The device form factor is evaluated on each request from the context supplied by
        // AndroidComponentsFactory.
        return AdsUtil.isTablet(AndroidComponentsFactory.provideContext());
    }

    private final AdConfiguration representationToAdConfiguration(final AdSpacesConfigurationRepresentation representation) {
        return new AdConfiguration(
                representation.getTtl(),
                toAdUnits(representation),
                ApiAdvertisingRepositoryKt.toCappingRules(representation.getCappingRules()));
    }

    private final List<AdUnit> toAdUnits(final AdSpacesConfigurationRepresentation representation) {
        Iterable<AdSpaceRepresentation> adSpaces = representation.getAdSpaces();
        List<AdUnit> adUnits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adSpaces, 10));
        for (AdSpaceRepresentation adSpace : adSpaces) {
            adUnits.add(toAdUnit(adSpace));
        }
        return adUnits;
    }

    private final AdUnit toAdUnit(final AdSpaceRepresentation representation) {
        // Every unit from this source is built with the fourth argument set to true, whatever the
        // representation holds.
        return new AdUnit(
                representation.getId(),
                representation.getServer(),
                representation.getName(),
                true,
                representation.getType());
    }
}
