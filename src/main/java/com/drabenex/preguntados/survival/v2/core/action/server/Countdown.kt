/*
 * Stores a freshly constructed Game and waits for the save to finish before notifying listeners
 * with a COUNTDOWN event.
 */
package com.drabenex.preguntados.survival.v2.core.action.server

import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents

class Countdown(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository
) {

    operator fun invoke() {
        gameRepository.put(Game())
            .blockingAwait()
        // Runs only after blockingAwait returns, so a failed save throws before any event is sent.
        gameChangeEvents.notify(GameChangeEvent.COUNTDOWN)
    }

}
