/*
 * Keeps tracking properties for one placement in a mutable map that starts with the placement
 * entry and gains a score entry through updateScore; get returns that same map, not a copy.
 */
package com.drabenex.ads.tracker;

import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SingleModeTrackingProperties extends CustomTrackingProperties {

    private final Map<String, Object> propertiesMap;

    public SingleModeTrackingProperties(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        this.propertiesMap = MapsKt.mutableMapOf(TuplesKt.to("placement", placement));
    }

    @Override
    public Map<String, Object> get() {
        return this.propertiesMap;
    }

    public final void updateScore(int score) {
        // The key is fixed, so each call replaces the previous score.
        propertiesMap.put("score", score);
    }
}
