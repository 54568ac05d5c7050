/*
 * Adapts interval events to the generic TrackEvent action. Each event goes out under one fixed
 * event name, with properties built by toTrackEventProperties.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.tracker.IntervalEvent
import com.drabenex.preguntados.analytics.timeanalyzer.domain.tracker.TimeTracker

class AmplitudeTimeTracker(private val trackEvent: TrackEvent) : TimeTracker {

    override fun trackInterval(intervalEvent: IntervalEvent) {
        trackEvent("tec_feature_load_time", intervalEvent.toTrackEventProperties())
    }

}
