package com.drabenex.preguntados.ads.v2.core.tracker.reward;

/**
 * Tracker whose trackStatusEvent body is empty, so status events passed to it are dropped.
 */
public final class AdRewardProTracker implements AdRewardTracker {
    @Override
    public void trackStatusEvent(AdRewardStatusEvent adRewardStatusEvent) {
    }
}
