/*
 * Implements AnalyticsTracker by turning each stop-spin notification into one tracked event that
 * carries a single time property.
 */
package com.drabenex.preguntados.ui.game.category.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.ui.game.category.analytics.AmplitudeAnalyticsTrackerKt.EVENT_STOP_SPIN
import com.drabenex.preguntados.ui.game.category.analytics.AmplitudeAnalyticsTrackerKt.PROPERTY_TIME

class AmplitudeAnalyticsTracker
internal constructor(private val trackEvent: TrackEvent) : AnalyticsTracker {

    override fun trackStopSpin(time: Long) {
        // The time is sent as a string, so 1500L becomes "1500".
        val properties = mapOf(PROPERTY_TIME to time.toString())
        trackEvent(EVENT_STOP_SPIN, properties)
    }
}
