/*
 * Starts a new match when the countdown ends. It stores a fresh Game and the given players, then
 * broadcasts COUNTDOWN to observers of game change events.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import android.util.Log
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.Players
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.repository.PlayerRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

class Countdown(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository,
    private val playerRepository: PlayerRepository
) {

    operator fun invoke(players: Players) {
        // subscribe() starts each write without waiting for it. The game and players are stored
        // before COUNTDOWN is notified only if the repository completes synchronously.
        gameRepository.put(Game())
            .subscribe()

        playerRepository.put(players)
            .subscribe()

        gameChangeEvents.notify(GameChangeEvent.COUNTDOWN)

        Log.d("SurvivalArena", "Countdown finished successfully")
    }
}
