/*
 * Reports toggle data to event-tracking callbacks. At construction it whitelists its completion
 * event. trackToggles sends the enabled toggles as a user property and then a received event, and
 * trackTogglesRequestCompleted sends the elapsed load time with its source.
 */
package com.drabenex.preguntados.toggles.infrastructure.service

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker

internal class AmplitudeAnalyticsTracker(private val trackEvent: TrackEvent,
                                         private val trackUserProperty: TrackAttribute,
                                         eventsWhiteList: WhiteListEvent) : AnalyticsTracker {

    companion object {
        /**
         * Public so callers can pass one of these two as the source argument.
         */
        const val SOURCE_DEFAULT_ATTRIBUTE = "default"
        const val SOURCE_API_ATTRIBUTE = "api"
        private const val TOGGLES_COMPLETED_EVENT_NAME = "tec_loading_toggles_completed"
        private const val TIME_ATTRIBUTE_NAME = "time"
        private const val SOURCE_ATTRIBUTE_NAME = "source"
    }

    /**
     * Registering here, at construction, puts the completion event on the whitelist before any
     * trackTogglesRequestCompleted call can send it.
     */
    init {
        eventsWhiteList(TOGGLES_COMPLETED_EVENT_NAME)
    }

    override fun trackToggles(toggles: Toggles) {
        toggles.all.map { it.key to it.value.isEnabled.toString() }.toMap()
        // The user property is set before the received event is fired.
        trackUserProperty(USER_PROPERTY_TOGGLES, toggles.enabledToggles)
        trackEvent(EVENT_TOGGLES_RECEIVED)
    }

    override fun trackTogglesRequestCompleted(startTime: Time, source: String) {
        // The time attribute is the milliseconds from startTime to now as a string; a start 1500
        // ms ago sends "1500".
        trackEvent(
                TOGGLES_COMPLETED_EVENT_NAME,
                mapOf(
                        TIME_ATTRIBUTE_NAME to Period(startTime, Time.now()).asMillis().toString(),
                        SOURCE_ATTRIBUTE_NAME to source
                )
        )
    }
}
