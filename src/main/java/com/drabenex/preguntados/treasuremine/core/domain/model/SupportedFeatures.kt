/*
 * Holds the features open now and those coming next, with an empty instance for when neither is
 * known.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class SupportedFeatures(val available: List<Feature>, val next: List<Feature>) {

    /**
     * Null when nothing is available; otherwise the smallest remaining time, e.g. 300 and 60 give
     * 60.
     */
    fun remainingAvailableTimeInSeconds(): Long? {
        return available.minByOrNull { it.remainingTimeInSeconds }?.remainingTimeInSeconds
    }

    companion object {
        fun empty(): SupportedFeatures = SupportedFeatures(emptyList(), emptyList())
    }
}
