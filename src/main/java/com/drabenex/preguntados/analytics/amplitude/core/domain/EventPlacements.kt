/*
 * Holds the placement names "classic" and "single_mode" as string constants.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain

class EventPlacements {
    companion object {
        const val CLASSIC = "classic"
        const val SINGLE_MODE = "single_mode"
    }
}
