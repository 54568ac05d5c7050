/*
 * Reloads the ads manager's ad spaces from remote configuration when the synchronizer reports a
 * refresh is due. build snapshots the cached spaces, fetches the configuration, turns its units
 * into spaces while dropping disabled servers, and hands them to the ads manager. It then records
 * the refresh and reads the cache again to report whether anything differs from the snapshot. When
 * no refresh is due it emits false without fetching.
 */
package com.drabenex.preguntados.ads.manager.domain.actions;

import com.drabenex.ads.AdsManager;
import com.drabenex.ads.core.AdSpaceCacheRepository;
import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.ads.manager.domain.AdConfiguration;
import com.drabenex.preguntados.ads.manager.domain.AdUnit;
import com.drabenex.preguntados.ads.manager.v2.domain.actions.AdsConfigurationSynchronizer;
import com.drabenex.preguntados.ads.manager.domain.repository.AdsConfigurationRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LoadAdsDefault implements LoadAds {

    /**
     * The configuration's TTL is in seconds and is stored in milliseconds to match the time base
     * of now, so a ttl of 300 is saved as 300000.
     */
    private final int secondToMillis = 1000;
    private final AdsConfigurationRepository adsConfigurationRepository;
    private final AdsConfigurationSynchronizer synchronizer;
    private final AdSpaceCacheRepository adSpaceCacheRepository;
    private final AdsManager adsManager;

    public LoadAdsDefault(AdsConfigurationRepository adsConfigurationRepository, AdsManager adsManager, AdsConfigurationSynchronizer synchronizer, AdSpaceCacheRepository adSpaceCacheRepository) {
        Intrinsics.checkParameterIsNotNull(adsConfigurationRepository, "adsConfigurationRepository");
        Intrinsics.checkParameterIsNotNull(adsManager, "adsManager");
        Intrinsics.checkParameterIsNotNull(synchronizer, "synchronizer");
        Intrinsics.checkParameterIsNotNull(adSpaceCacheRepository, "adSpaceCacheRepository");
        this.adsConfigurationRepository = adsConfigurationRepository;
        this.adsManager = adsManager;
        this.synchronizer = synchronizer;
        this.adSpaceCacheRepository = adSpaceCacheRepository;
    }

    /**
     * Compares both the space lists and the capping-rule lists regardless of order. A difference
     * in either one counts as a change.
     */
    private final boolean hasSpacesChanged(AdSpaces first, AdSpaces another) {
        return !containsSameElements(another.getAdSpaces(), first.getAdSpaces()) || !containsSameElements(another.getCappingRules(), first.getCappingRules());
    }

    private final boolean hasDifferentSpaces(AdSpaces newAds, AdSpaces oldAds) {
        // The same reference, including both null, counts as unchanged. Exactly one null counts as
        // changed, and otherwise the contents are compared.
        return oldAds != newAds && (oldAds == null || newAds == null || hasSpacesChanged(newAds, oldAds));
    }

    @Override
    public Single<Boolean> build(long userId, long now) {
        if (synchronizer.needToRefresh(userId, now)) {
            // The snapshot is taken before the fetch so the later comparison sees the state before
            // the update.
            AdSpaces currentAdsConfig = adSpaceCacheRepository.get();

            Single<Boolean> single = adsConfigurationRepository.find(userId).doOnSuccess(new Consumer<AdConfiguration>() {
                @Override
                public final void accept(AdConfiguration it) {
                    AdSpaces adSpaces = buildAdSpaces(it.getAdUnits(), it.getCappingRules());
                    // The spaces carry the rules straight from the configuration, the same list
                    // that buildAdSpaces received.
                    adsManager.updateSpaces(new AdSpaces(adSpaces.getAdSpaces(), it.getCappingRules()));
                    // The refresh is recorded only on success. If the fetch errors, doOnSuccess
                    // does not run and the next call still reports a refresh due.
                    synchronizer.update(userId, it.getTtl() * secondToMillis, now);
                }
            }).map(new Function<AdConfiguration, Boolean>() {
                @Override
                public final Boolean apply(AdConfiguration it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // The cache is read in map, which runs after doOnSuccess has pushed the new
                    // spaces, so it reflects the post-update state.
                    AdSpaces newAdConfiguration = adSpaceCacheRepository.get();
                    return hasDifferentSpaces(newAdConfiguration, currentAdsConfig);
                }
            });

            Intrinsics.checkExpressionValueIsNotNull(single, "adsConfigurationReposito…fig\n                    }");
            return single;
        }

        Single<Boolean> single = Single.just(false);

        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(false)");
        return single;
    }

    private final <T> boolean containsSameElements(List<? extends T> first, List<? extends T> another) {
        // Order is ignored: [a,b] and [b,a] match, while [a] and [a,a] fail the size check.
        if (!another.containsAll(first) || another.size() != first.size()) {
            return false;
        }
        return true;
    }

    // Maps the units to spaces and keeps only those whose server is enabled.
    private final AdSpaces buildAdSpaces(List<AdUnit> adUnits, List<CappingRule> cappingRules) {
        // The list is pre-sized to the number of units, one space per unit before filtering.
        List<AdSpace> adSpaces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adUnits, 10));

        for (AdUnit adUnit : adUnits) {
            adSpaces.add(toAdSpace(adUnit));
        }

        List<AdSpace> enabledSpaces = new ArrayList<>();

        for (AdSpace adSpace : adSpaces) {
            if (isSpaceEnabled(adSpace)) {
                enabledSpaces.add(adSpace);
            }
        }

        return new AdSpaces(enabledSpaces, cappingRules);
    }

    private final boolean isSpaceEnabled(AdSpace space) {
        return !isServerDisabled(space.getServer());
    }

    private final boolean isServerDisabled(AdServer server) {
        return server == AdServer.disabled;
    }

    private final AdSpace toAdSpace(AdUnit unit) {
        // The unit's type string is turned into an AdType by AdType.Companion.create, and its
        // server name goes through parseServer.
        return new AdSpace(unit.getName(), parseServer(unit.getServer()), unit.getId(), AdType.Companion.create(unit.getType()));
    }

    // Unknown server names fall back to a disabled server.
    private final AdServer parseServer(String serverName) {
        AdServer server;
        try {
            // Enum.valueOf needs an exact, case-sensitive constant name.
            server = AdServer.valueOf(serverName);
        } catch (IllegalArgumentException e) {
            server = AdServer.disabled;
        }

        return server;
    }
}
