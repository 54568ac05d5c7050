/*
 * Tracker given to ErrorModule: each tracked error is logged through the throwable extension, then
 * sent to analytics with its code as a string.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.error

import com.drabenex.preguntados.error.core.service.ErrorTracker
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics

class SurvivalArenaErrorTracker(private val analytics: SurvivalArenaAnalytics) : ErrorTracker {

    override fun track(code: Long, throwable: Throwable) {
        throwable.log(code)
        analytics.trackError(code.toString())
    }

}
