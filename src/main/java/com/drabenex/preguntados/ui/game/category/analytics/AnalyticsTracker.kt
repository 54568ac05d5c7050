/*
 * Analytics hook for the moment a spin is stopped, with a time value.
 */
package com.drabenex.preguntados.ui.game.category.analytics

interface AnalyticsTracker {

    fun trackStopSpin(time: Long)
}
