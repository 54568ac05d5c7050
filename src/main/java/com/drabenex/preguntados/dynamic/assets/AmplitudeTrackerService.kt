/*
 * Adapts the dynamic-assets TrackerService interface to the analytics TrackEvent, forwarding each
 * event name and its parameter map unchanged.
 */
package com.drabenex.preguntados.dynamic.assets

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService

class AmplitudeTrackerService(private val trackEvent: TrackEvent) : TrackerService {

    override fun trackWithParams(events: String, params: Map<String, String>) {
        trackEvent(events, params)
    }
}
