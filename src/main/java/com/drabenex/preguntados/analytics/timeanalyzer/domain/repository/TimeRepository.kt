/*
 * Stores start times, in milliseconds, keyed by referral; get returns null when a key is absent.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.domain.repository

interface TimeRepository {
    fun put(referral: String, time: Long)
    fun get(referral: String): Long?
    fun remove(referral: String)
}
