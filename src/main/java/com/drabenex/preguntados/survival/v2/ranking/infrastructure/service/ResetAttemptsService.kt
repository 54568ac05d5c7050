/*
 * Delegates attempts reset time persistence to TimeToResetAttemptsRepository, cleaning it or
 * saving a new one.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.ResetTime
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.TimeToResetAttemptsRepository

class ResetAttemptsService(
        private val timeToResetAttemptsRepository: TimeToResetAttemptsRepository
) {

    fun cleanResetTime() {
        timeToResetAttemptsRepository.clean()
    }

    /**
     * Only the time part of ResetTime is saved, not its clock.
     */
    fun updateResetTime(resetTime: ResetTime) {
        timeToResetAttemptsRepository.save(resetTime.time)
    }
}
