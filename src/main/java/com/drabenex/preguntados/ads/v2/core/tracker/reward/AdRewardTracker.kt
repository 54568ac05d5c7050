/*
 * Declares the single callback through which reward-ad status events are reported.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward

interface AdRewardTracker {

    fun trackStatusEvent(event : AdRewardStatusEvent)

}
