/*
 * Implements AdRewardTracker; trackStatusEvent has an empty body, so every event passed in is
 * ignored.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward

class AdRewardProTracker : AdRewardTracker {
    override fun trackStatusEvent(event : AdRewardStatusEvent) {
    }
}
