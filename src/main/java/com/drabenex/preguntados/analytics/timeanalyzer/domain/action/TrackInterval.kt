/*
 * Reports the time since a referral's recorded start to the tracker, as an event holding the
 * referral and the milliseconds.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.action

import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.tracker.IntervalEvent
import com.drabenex.preguntados.analytics.timeanalyzer.domain.service.TimeAnalyzerService
import com.drabenex.preguntados.analytics.timeanalyzer.domain.tracker.TimeTracker

class TrackInterval(private val analyzerService: TimeAnalyzerService, private val tracker: TimeTracker) {
    operator fun invoke(referral: String) {
        // Any RuntimeException is swallowed, so no event is sent and the caller goes on. This
        // covers a missing start, a non-positive interval and a tracker failure.
        try {
            analyzerService.solveIntervalTimeFor(referral).let { time ->
                tracker.trackInterval(IntervalEvent(referral, time))
            }
        } catch (ex: RuntimeException) {
        }
    }
}
