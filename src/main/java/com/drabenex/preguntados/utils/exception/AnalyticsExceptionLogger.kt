/*
 * Adapts an ExceptionLogger so exceptions tagged through AnalyticsLogger are forwarded unchanged
 * to log.
 */
package com.drabenex.preguntados.utils.exception

import com.drabenex.tools.logging.AnalyticsLogger

class AnalyticsExceptionLogger(private val logger: ExceptionLogger) : AnalyticsLogger.IAnalyticsLogger {

    override fun tagException(throwable: Throwable) {
        logger.log(throwable)
    }
}
