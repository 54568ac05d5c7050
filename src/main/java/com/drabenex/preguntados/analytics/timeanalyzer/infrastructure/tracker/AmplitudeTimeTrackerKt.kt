/*
 * Maps an interval event to string properties: the referral under "feature" and the interval as
 * decimal milliseconds, so 250L becomes "250".
 */
package com.drabenex.preguntados.analytics.timeanalyzer.infrastructure.tracker

import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.tracker.IntervalEvent

fun IntervalEvent.toTrackEventProperties(): Map<String, String> {
    return mapOf(
            "feature" to referral,
            "time_in_millis" to time.toString()
    )
}
