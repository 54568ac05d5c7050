/*
 * Refreshes a user's ad spaces when the synchronizer says the stored configuration is stale, and
 * reports whether the new spaces differ from the cached ones. build takes a snapshot of the cached
 * AdSpaces and fetches the configuration from the repository. It then records the refresh time and
 * TTL, converts the ad units to AdSpaces without disabled servers, caches them, and hands an
 * A/B-filtered copy to the AdsManager. When no refresh is due, it emits false without fetching
 * anything.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.actions;

import com.drabenex.ads.AdsManager;
import com.drabenex.ads.core.AdSpaceCacheRepository;
import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.ads.manager.domain.AdUnit;
import com.drabenex.preguntados.ads.manager.v2.domain.repository.AdsConfigurationRepository;
import com.drabenex.preguntados.ads.v2.providers.ABTestAdSpaceType;
import com.drabenex.preguntados.ads.v2.providers.AdSpaceABTestService;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class LoadAdsDefault implements LoadAds {

    private final AdsConfigurationRepository configurationRepository;
    final AdsManager adsManager;
    final AdsConfigurationSynchronizer synchronizer;
    final AdSpaceCacheRepository adSpaceCacheRepository;
    /**
     * Multiplier applied to the fetched TTL before it is stored, so a TTL of 300 is saved as
     * 300000.
     */
    final int limit;
    private final AdSpaceABTestService adSpaceAbService;

    public LoadAdsDefault(final AdsConfigurationRepository adsConfigurationRepository,
                          final AdsManager adsManager,
                          final AdsConfigurationSynchronizer synchronizer,
                          final AdSpaceCacheRepository adSpaceCacheRepository,
                          final AdSpaceABTestService adSpaceAbService) {

        this.configurationRepository = adsConfigurationRepository;
        this.adsManager = adsManager;
        this.synchronizer = synchronizer;
        this.adSpaceCacheRepository = adSpaceCacheRepository;
        this.adSpaceAbService = adSpaceAbService;
        this.limit = 1000;
    }

    @Override
    public Single<Boolean> build(final long userId, DateTime currentTime) {
        if (synchronizer.needToRefresh(userId, currentTime.getMillis())) {
            // The snapshot is read when build is called, before the fetch, so the comparison is
            // against what was cached before this refresh.
            final AdSpaces currentAdsConfig = adSpaceCacheRepository.get();
            return configurationRepository.find(userId)
                    .doOnSuccess(adConfiguration -> synchronizer.update(userId, adConfiguration.getTtl() * limit, currentTime.getMillis()))
                    .map(adConfiguration -> {
                        AdSpaces newAdsConfig = parseToAdSpaces(adConfiguration.getAdUnits(), adConfiguration.getCappingRules());
                        // The cache receives the spaces before A/B filtering, so both the cache
                        // and the change check ignore the A/B flags.
                        adSpaceCacheRepository.save(newAdsConfig);
                        adsManager.updateSpaces(new AdSpaces(filterAdSpaces(newAdsConfig), newAdsConfig.getCappingRules()));
                        return isDifferentThan(newAdsConfig, currentAdsConfig);
                    });
        } else {
            return Single.just(Boolean.FALSE);
        }
    }

    private final boolean hasDifferentSpaces(final AdSpaces adSpaces, final AdSpaces other) {
        return !containsSameItems(other.getAdSpaces(), adSpaces.getAdSpaces()) ||
                !containsSameItems(other.getCappingRules(), adSpaces.getCappingRules());
    }

    private final boolean isDifferentThan(final AdSpaces adSpaces, final AdSpaces other) {
        // The same reference gives false. If either side is null the result is true, which covers
        // an empty cache on the first load. Otherwise the spaces or capping rules must differ as
        // collections.
        return (adSpaces != other) && (other == null || adSpaces == null || hasDifferentSpaces(adSpaces, other));
    }

    // Same elements and same size, regardless of order.
    private final <T> boolean containsSameItems(final List<? extends T> first,
                                                final List<? extends T> second) {
        // Only membership and size are checked, so with duplicates [a, a, b] and [a, b, b] also
        // count as the same.
        return second.containsAll(first) && (second.size() == first.size());
    }

    private final AdSpaces parseToAdSpaces(final List<AdUnit> adUnits,
                                           final List<CappingRule> cappingRules) {
        // The list is presized to the number of ad units, or to 10 if the source is not a
        // Collection.
        List<AdSpace> adSpacesFromApi = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adUnits, 10));
        for (AdUnit adUnit : adUnits) {
            adSpacesFromApi.add(toAdSpace(adUnit));
        }
        List<AdSpace> enabledAdSpaces = new ArrayList<>();
        for (AdSpace adSpace : adSpacesFromApi) {
            // Units whose server maps to AdServer.disabled are dropped here, including unknown
            // server names that parseAdServer turned into disabled.
            if (isEnabled(adSpace)) {
                enabledAdSpaces.add(adSpace);
            }
        }
        return new AdSpaces(enabledAdSpaces, cappingRules);
    }

    private final List<AdSpace> filterAdSpaces(AdSpaces adSpaces) {
        List<AdSpace> adSpaceList = adSpaces.getAdSpaces();

        // Each disabled A/B flag removes the spaces whose type string matches that type's enum
        // name, ignoring case. The flags apply in sequence, so with banner and rewarded disabled,
        // only interstitial and other types remain.
        if (adSpaceAbService.bannerDisabled()){
            List<AdSpace> filtered = new ArrayList<>();
            for (AdSpace adSpace : adSpaceList) {
                if (!StringsKt.equals(adSpace.getType().getType(), ABTestAdSpaceType.BANNER.name(), true)) {
                    filtered.add(adSpace);
                }
            }
            adSpaceList = filtered;
        }

        if (adSpaceAbService.interstitialDisabled()){
            List<AdSpace> filtered = new ArrayList<>();
            for (AdSpace adSpace : adSpaceList) {
                if (!StringsKt.equals(adSpace.getType().getType(), ABTestAdSpaceType.INTERSTITIAL.name(), true)) {
                    filtered.add(adSpace);
                }
            }
            adSpaceList = filtered;
        }

        if (adSpaceAbService.rewardedDisabled()){
            List<AdSpace> filtered = new ArrayList<>();
            for (AdSpace adSpace : adSpaceList) {
                if (!StringsKt.equals(adSpace.getType().getType(), ABTestAdSpaceType.REWARDED.name(), true)) {
                    filtered.add(adSpace);
                }
            }
            adSpaceList = filtered;
        }

        return adSpaceList;
    }

    private final boolean isEnabled(AdSpace it) {
        return !isDisabled(it.getServer());
    }

    private final boolean isDisabled(AdServer server) {
        return server == AdServer.disabled;
    }

    private final AdSpace toAdSpace(AdUnit adUnit) {
        return new AdSpace(adUnit.getName(), parseAdServer(adUnit.getServer()), adUnit.getId(), AdType.Companion.create(adUnit.getType()));
    }

    private final AdServer parseAdServer(String server) {
        try {
            // The name must match an AdServer constant exactly. Any other name becomes disabled,
            // and parseToAdSpaces then filters that unit out.
            return AdServer.valueOf(server);
        } catch (IllegalArgumentException ignored) {
            return AdServer.disabled;
        }
    }
}
