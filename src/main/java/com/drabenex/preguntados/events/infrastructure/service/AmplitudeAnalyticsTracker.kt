/*
 * Reports event errors and event-card clicks through TrackEvent, building flat string property
 * maps.
 */
package com.drabenex.preguntados.events.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.events.domain.service.AnalyticsTracker

class AmplitudeAnalyticsTracker(private val trackEvent: TrackEvent) : AnalyticsTracker {

    override fun trackError(throwable: Throwable) {
        // Missing values become empty strings, so all four keys are always present; an error with
        // no cause sends cause and cause_message as empty.
        trackEvent(
            "events_error",
            mapOf(
                "message" to throwable.message.orEmpty(),
                "name" to throwable.javaClass.name,
                "cause" to throwable.cause?.javaClass?.name.orEmpty(),
                "cause_message" to throwable.cause?.message.orEmpty()
            )
        )
    }

    /**
     * Each click is sent as an event_card placement click carrying its name and link.
     */
    override fun trackEventClicked(eventName: String, deeplink: String) {
        trackEvent(
            "dsh_placement_click",
            mapOf(
                "placement_type" to "event_card",
                "name" to eventName,
                "link" to deeplink
            )
        )
    }

}
