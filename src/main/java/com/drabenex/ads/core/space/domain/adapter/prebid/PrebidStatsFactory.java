package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * To create Prebid Stats related data to attach as properties to prebid related AdSpaceEvents.
 */
public final class PrebidStatsFactory<T> {
    private final AdSpaceConfiguration adConfig;

    /**
     *
     * @param adConfig Ad Space Configuration to build each AdSpaceEvent with it.
     */
    public PrebidStatsFactory(AdSpaceConfiguration adConfig) {
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        this.adConfig = adConfig;
    }

    /**
     *
     * @param prebidResults results from prebid, containing all data captured from requests.
     * @param elapsedTime total prebid time.
     * @return map with the event properties of each result, the total prebid time and the max cpm.
     */
    private Map<String, Object> buildStats(List<PrebidResult<T>> prebidResults, long elapsedTime) {
        // This is null when no result has a cpm. The max_prebid_cpm entry is then left out rather
        // than stored as null.
        BigDecimal maxCpm = maxCpm(prebidResults);

        // The pairs are joined and then turned into a map, so on a duplicate key the last pair
        // wins. total_prebid_time and max_prebid_cpm override any result property with the same
        // name, and later results override earlier ones.
        return MapsKt.toMap(CollectionsKt.plus(
            CollectionsKt.plus(
                collectEventProperties(prebidResults),
                CollectionsKt.listOf(TuplesKt.to("total_prebid_time", elapsedTime))
            ),
            maxCpmProperties(maxCpm)
        ));
    }

    /**
     *
     * @param prebidResults prebid requests data.
     * @return highest cpm from all results, null if none has a cpm.
     */
    private BigDecimal maxCpm(List<PrebidResult<T>> prebidResults) {
        Collection<BigDecimal> cpmCollection = new ArrayList<>();
        for (PrebidResult<T> prebidResult : prebidResults) {
            BigDecimal cpm = prebidResult.getCpm();
            if (cpm != null) {
                cpmCollection.add(cpm);
            }
        }

        // For an empty collection max returns null. That covers both an empty input and results
        // with no cpm at all. Example: cpms 0.5, null and 1.2 give 1.2.
        return CollectionsKt.maxOrNull(cpmCollection);
    }

    /**
     *
     * @param prebidResults prebid requests data.
     * @return list with prebid related properties.
     */
    private List<Pair<String, Object>> collectEventProperties(List<PrebidResult<T>> prebidResults) {
        List<Pair<String, Object>> properties = new ArrayList<>();
        for (PrebidResult<T> prebidResult : prebidResults) {
            CollectionsKt.addAll(properties, prebidResult.toEventProperties());
        }
        return properties;
    }

    /**
     *
     * @param maxCpm prebid requests data. (highest cpm from them)
     * @return list with prebid max cpm property (empty list if input is null)
     */
    private List<Pair<String, Object>> maxCpmProperties(BigDecimal maxCpm) {
        // Example: 1.2 gives [("max_prebid_cpm", 1.2)] and null gives [].
        return maxCpm != null ? CollectionsKt.listOf(TuplesKt.to("max_prebid_cpm", maxCpm)) : CollectionsKt.emptyList();
    }

    /**
     * Builds only cpm data: each result's cpm entry plus the maximum, with no total_prebid_time.
     * An empty list gives an empty map.
     */
    public Map<String, Object> buildCpmProperties(List<PrebidResult<T>> prebidResults) {
        Intrinsics.checkParameterIsNotNull(prebidResults, "results");
        BigDecimal maxCpm = maxCpm(prebidResults);

        List<Pair<String, Object>> cpmEntries = new ArrayList<>();
        for (PrebidResult<T> prebidResult : prebidResults) {
            CollectionsKt.addAll(cpmEntries, (List) prebidResult.cpmEntry());
        }

        return MapsKt.toMap(CollectionsKt.plus(cpmEntries, maxCpmProperties(maxCpm)));
    }

    /**
     *
     * @param prebidResults prebid request data.
     * @param elapsedTime total prebid time.
     * @return a PREBID event with the prebid stats as properties.
     */
    public AdSpaceEvent buildPrebidEvent(List<PrebidResult<T>> prebidResults, long elapsedTime) {
        // The event carries this factory's ad space configuration, so every event from one factory
        // refers to the same space.
        Intrinsics.checkParameterIsNotNull(prebidResults, "results");
        Map<String, Object> properties = buildStats(prebidResults, elapsedTime);
        return new AdSpaceEvent(
            AdSpaceEventType.PREBID,
            adConfig,
            CustomTrackingProperties.Companion.from(properties)
        );
    }
}
