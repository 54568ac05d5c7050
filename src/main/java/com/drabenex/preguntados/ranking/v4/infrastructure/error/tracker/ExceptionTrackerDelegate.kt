/*
 * Implements error tracking by turning a throwable into an error code through ErrorCodeMapper and
 * sending that code's numeric value, as a string, to the ranking analytics.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker

import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorCodeMapper

class ExceptionTrackerDelegate(private val analytics: RankingAnalytics) : ExceptionTracker {

    override fun trackError(throwable: Throwable) {
        val code = ErrorCodeMapper.map(throwable)
        analytics.trackError(code.code.toString())
    }
}
