/*
 * Adapts the tracker port to the analytics TrackEvent action: it unwraps the properties back into
 * a plain map and calls trackEvent with the event name.
 */
package com.drabenex.preguntados.braze.infrastructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.braze.domain.action.BrazeEventProperties
import com.drabenex.preguntados.braze.domain.action.TrackerService

internal class BrazeTrackerService(private val trackEvent: TrackEvent) : TrackerService {

    override fun track(name: String, properties: BrazeEventProperties) {
        trackEvent(name, properties.toMap())
    }

}
