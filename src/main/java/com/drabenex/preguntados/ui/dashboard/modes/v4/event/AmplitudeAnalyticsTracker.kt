/*
 * Reports how long a features request took as a whitelisted analytics event carrying the elapsed
 * milliseconds and a source. The constructor registers the event name before any tracking call can
 * be made.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import org.joda.time.Duration
import org.joda.time.Instant

class AmplitudeAnalyticsTracker(
    private val trackEvent: TrackEvent,
    eventsWhiteList: WhiteListEvent
) : AnalyticsTracker {

    companion object {
        private const val FEATURES_COMPLETED_EVENT_NAME = "tec_loading_features_completed"
        private const val TIME_ATTRIBUTE_NAME = "time"
        private const val SOURCE_ATTRIBUTE_NAME = "source"
        /**
         * Public values callers can pass as source, though the method accepts any string.
         */
        const val SOURCE_API_ATTRIBUTE = "api"
        const val SOURCE_DEFAULT_ATTRIBUTE = "default"
    }

    init {
        eventsWhiteList(FEATURES_COMPLETED_EVENT_NAME)
    }

    override fun trackFeaturesRequestCompleted(startTime: Instant, source: String) {
        // This measures time from startTime to now. A start 1500 ms ago gives "1500", and a
        // startTime in the future gives a negative value.
        val millis = Duration(startTime, Instant.now()).millis
        trackEvent(
            FEATURES_COMPLETED_EVENT_NAME,
            mapOf(
                TIME_ATTRIBUTE_NAME to millis.toString(),
                SOURCE_ATTRIBUTE_NAME to source
            )
        )
    }
}
