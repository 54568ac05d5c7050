/*
 * Thrown by TimeAnalyzerService when no start time is stored for a referral.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.exception

class NoInitialTimeSetException(referral: String) : RuntimeException("Missing initial time for $referral")
