/*
 * Holds tracking properties: the placement, plus a score after updateScore; get returns the live
 * map, so later scores show through.
 */
package com.drabenex.ads.tracker

import com.drabenex.ads.core.space.domain.CustomTrackingProperties

internal class TrackingProperties(placement: String) : CustomTrackingProperties() {

    private val propertiesMap = mutableMapOf<String, Any>("placement" to placement)

    override fun get(): Map<String, Any> = propertiesMap

    fun updateScore(score: Int) {
        propertiesMap["score"] = score
    }
}
