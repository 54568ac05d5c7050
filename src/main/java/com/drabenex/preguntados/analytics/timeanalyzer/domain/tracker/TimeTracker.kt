/*
 * Sends one measured interval event to an analytics destination.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.tracker

import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.tracker.IntervalEvent

interface TimeTracker {
    fun trackInterval(event: IntervalEvent)
}
