package com.drabenex.preguntados.ads.v2.core.tracker.reward;

/**
 * Contract for reporting an AdRewardStatusEvent, implemented here by AdRewardProTracker.
 */
public interface AdRewardTracker {
    void trackStatusEvent(AdRewardStatusEvent adRewardStatusEvent);
}
