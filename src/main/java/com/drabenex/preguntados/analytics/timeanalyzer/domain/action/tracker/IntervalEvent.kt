/*
 * Carries a referral and its measured interval, in milliseconds, to a tracker.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.action.tracker

data class IntervalEvent(val referral:String, val time: Long)
