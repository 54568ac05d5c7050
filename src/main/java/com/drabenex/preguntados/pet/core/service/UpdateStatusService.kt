/*
 * Reads and writes the stored pet status and decides when it is stale by comparing the clock with
 * the status's timeToUpdate.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.repository.StatusRepository

class UpdateStatusService(
    private val statusRepository: StatusRepository,
    private val petAnalytics: PetAnalytics,
    private val clock: Clock
) {

    fun lastUpdatedStatus(): Status? {
        return statusRepository.find()
    }

    fun needsToUpdate(): Boolean {
        // No stored status means an update is needed, while a stored one without timeToUpdate
        // never expires.
        val currentState = statusRepository.find() ?: return true
        val version = currentState.timeToUpdate ?: return false
        // isAfter is strict, so at the exact instant of timeToUpdate this still returns false.
        if (clock.now().isAfter(version)) {
            return true
        }
        return false
    }

    fun update(status: Status) {
        // Each status is tracked in analytics before it is stored, even if it repeats the previous
        // one.
        petAnalytics.trackStatus(status.statusType)
        statusRepository.put(status)
    }
}
