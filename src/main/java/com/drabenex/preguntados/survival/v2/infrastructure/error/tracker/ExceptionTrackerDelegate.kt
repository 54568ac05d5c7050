/*
 * Implements ExceptionTracker by sending the mapped error code to analytics.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.tracker

import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.ErrorCodeMapper

class ExceptionTrackerDelegate(private val analytics: SurvivalAnalytics) : ExceptionTracker {

    override fun trackError(throwable: Throwable) {
        val errorCode = ErrorCodeMapper.map(throwable)

        errorCode?.let {
            // The code is sent as text, and a throwable with no mapping is not tracked.
            analytics.trackError(it.code.toString())
        }
    }
}
