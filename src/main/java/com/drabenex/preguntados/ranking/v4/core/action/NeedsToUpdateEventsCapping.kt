/*
 * Reports whether the stored classic-game cap has expired at the current clock time. With no
 * stored cap the answer is false.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.ranking.v4.core.domain.event.cap.ClassicGameCap
import com.drabenex.preguntados.ranking.v4.core.repository.ClassicGameCapRepository

class NeedsToUpdateEventsCapping(
    private val classicGameCapRepository: ClassicGameCapRepository,
    private val clockService: ClockService
) {

    operator fun invoke(): Boolean {
        return invokeIfNotNull(
            clockService.clock,
            classicGameCapRepository.find()
        )
    }

    /**
     * A missing cap yields false, so an absent cap never asks for a capping update.
     */
    private fun invokeIfNotNull(clock: Clock, capping: ClassicGameCap?): Boolean {
        return capping?.isExpired(clock) ?: false
    }
}
