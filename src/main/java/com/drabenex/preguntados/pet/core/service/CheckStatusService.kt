/*
 * Answers whether the player has a pet and whether it is currently active, reading the cached
 * status from the repository first; hasPet falls back to the status service when nothing is
 * cached, while isActive never does.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import io.reactivex.rxjava3.core.Single

class CheckStatusService(private val statusRepository: StatusRepository, private val statusService: StatusService) {

    fun hasPet(): Single<Boolean> {
        val cachedStatusType = statusRepository.find()
        // A cached status answers at once: GONE still counts as having a pet, while COMING and
        // ARRIVED do not.
        return if (cachedStatusType != null) {
            when (cachedStatusType.statusType) {
                StatusType.HAPPY,
                StatusType.HUNGRY,
                StatusType.STARVING,
                StatusType.GONE -> Single.just(true)

                StatusType.COMING,
                StatusType.ARRIVED -> Single.just(false)
            }
        } else {
            // With no cached status the fetched one decides with the same mapping, and it is not
            // written to the repository here.
            statusService.findStatus().map {
                when (it.statusType) {
                    StatusType.HAPPY,
                    StatusType.HUNGRY,
                    StatusType.STARVING,
                    StatusType.GONE -> true

                    StatusType.COMING,
                    StatusType.ARRIVED -> false
                }
            }
        }
    }

    fun isActive(): Boolean {
        // Without a cached status this returns false and never queries the status service.
        val status = statusRepository.find() ?: return false
        return when (status.statusType) {
            StatusType.HAPPY,
            StatusType.HUNGRY,
            StatusType.STARVING -> true

            // A GONE pet still counts for hasPet but is not active here.
            StatusType.GONE,
            StatusType.COMING,
            StatusType.ARRIVED -> false
        }
    }
}
