/*
 * Declares analytics hooks that report a toggle set, or a finished toggle request's start time and
 * path.
 */
package com.drabenex.preguntados.toggles.domain.service

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggles

interface AnalyticsTracker {

    fun trackToggles(toggles: Toggles)

    fun trackTogglesRequestCompleted(startTime: Time, path: String)
}
