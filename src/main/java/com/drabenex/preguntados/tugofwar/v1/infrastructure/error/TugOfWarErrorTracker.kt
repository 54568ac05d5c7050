/*
 * Sends every mapped Error's code to analytics. Only errors carrying the mapper's unknown code
 * also go to the external error tracker, together with their throwable.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.error

import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorTracker

class TugOfWarErrorTracker(private val analytics: Analytics) : ErrorTracker {

    override fun track(error: Error) {
        analytics.trackError(error.code.toInt())
        // Only unmatched throwables reach this branch, so known errors never reach the external
        // tracker. The breadcrumb is left before the throwable is tracked.
        if (error.code == TugOfWarErrorMapper.UNKNOWN_ERROR_CODE) {
            com.drabenex.errortracker.ErrorTracker.leaveBreadcrumb("TugOfWar unknown Error")
            com.drabenex.errortracker.ErrorTracker.track(error.throwable)
        }
    }
}
