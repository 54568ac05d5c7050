/*
 * Composite tracker that forwards each call to every tracker in its list, in list order.
 */
package com.drabenex.preguntados.toggles.infrastructure.service

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker

/**
 * An empty list makes both methods do nothing.
 */
internal class AnalyticsTrackers(private val trackers: List<AnalyticsTracker>) : AnalyticsTracker {

    override fun trackToggles(toggles: Toggles) {
        // An exception from one tracker ends the loop, so later trackers in the list get no call.
        trackers.forEach {
            it.trackToggles(toggles)
        }
    }

    override fun trackTogglesRequestCompleted(startTime: Time, source: String) {
        trackers.forEach {
            it.trackTogglesRequestCompleted(startTime, source)
        }
    }
}
