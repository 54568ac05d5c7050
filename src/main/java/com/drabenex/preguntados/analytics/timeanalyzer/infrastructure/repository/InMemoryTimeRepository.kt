/*
 * Keeps start times in a plain mutable map that lives as long as this instance. put replaces an
 * existing key, and remove does nothing when the key is absent.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.infrastructure.repository

import com.drabenex.preguntados.analytics.timeanalyzer.domain.repository.TimeRepository

class InMemoryTimeRepository : TimeRepository {

    private val timesByReferral = mutableMapOf<String, Long>()

    override fun put(referral: String, time: Long) {
        timesByReferral.put(referral, time)
    }

    override fun get(referral: String): Long? = timesByReferral[referral]

    override fun remove(referral: String) {
        timesByReferral.remove(referral)
    }
}
