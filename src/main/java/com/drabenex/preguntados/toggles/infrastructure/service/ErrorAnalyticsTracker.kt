/*
 * Tracker that records the enabled toggles as the "toggles" experiment in ErrorTracker and ignores
 * request timing.
 */
package com.drabenex.preguntados.toggles.infrastructure.service

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker

internal class ErrorAnalyticsTracker : AnalyticsTracker {

    override fun trackToggles(toggles: Toggles) {
        // toSet collapses any duplicate names into one entry.
        ErrorTracker.addExperiment("toggles", toggles.enabledToggles.toSet())
    }

    override fun trackTogglesRequestCompleted(startTime: Time, source: String) {
        // do nothing
    }
}
