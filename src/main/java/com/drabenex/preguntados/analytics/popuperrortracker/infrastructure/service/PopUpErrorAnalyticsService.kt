/*
 * Adapts AnalyticsService to the shared TrackEvent action, forwarding the event name and attribute
 * map unchanged to the common analytics event pipeline.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.popuperrortracker.core.service.AnalyticsService

class PopUpErrorAnalyticsService(private val trackEvent: TrackEvent) : AnalyticsService {

    override fun trackError(eventName: String, attributes: Map<String, String>) {
        trackEvent(eventName, attributes)
    }
}
