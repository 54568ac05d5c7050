/*
 * Thrown by TimeAnalyzerService when an elapsed interval is zero or negative.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.exception

class InvalidIntervalTimeException(invalidTime: Long) : RuntimeException("$invalidTime is an invalid interval")
