/*
 * Holds the lists of available and upcoming features and reports the shortest remaining time among
 * the available ones.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class SupportedFeatures(val available: List<Feature>, val next: List<Feature>) {

    companion object {
        fun empty() = SupportedFeatures(emptyList(), emptyList())
    }

    /**
     * Returns null when the available list is empty, because minBy finds no element.
     */
    fun remainingAvailableTimeInSeconds(): Long? =
        available.minBy(Feature::remainingTimeInSeconds)?.remainingTimeInSeconds
}
