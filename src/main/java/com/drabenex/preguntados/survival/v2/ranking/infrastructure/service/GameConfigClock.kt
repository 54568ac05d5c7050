/*
 * Reads the game clock from the stored game config and stores a new config when the game time is
 * set. The clock getter blocks the calling thread until the repository's find emits or completes.
 * If nothing is stored, it falls back to a plain client clock.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ClientClock
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ServerClock
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock
import com.drabenex.preguntados.time.Time

class GameConfigClock(private val gameConfigRepository: GameConfigRepository) : GameClock {

    // Falls back to the local client clock when no game config is stored
    override val clock: Clock
        get() = gameConfigRepository.find().map(GameConfigServerClockExtractor).defaultIfEmpty(ClientClock()).blockingGet()

    override fun setGameTime(gameTime: Time) {
        // Builds a server clock on top of the client clock and adjusts it to the given millis. It
        // is then saved fire-and-forget with logOnError, so the clock getter may still return the
        // old value until the put finishes.
        val clock = ServerClock(ClientClock())
        clock.adjustTime(gameTime.timeInMillis)
        gameConfigRepository.put(GameConfig(clock)).logOnError().subscribe()
    }
}
