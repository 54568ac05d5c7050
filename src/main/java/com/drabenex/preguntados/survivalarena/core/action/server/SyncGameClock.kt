/*
 * Adjusts the server clock to a given time and stores a game config built from that clock.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.repository.GameConfigRepository
import com.drabenex.preguntados.survivalarena.infrastructure.clock.ServerClock
import io.reactivex.rxjava3.core.Completable

class SyncGameClock(private val gameConfigRepository: GameConfigRepository,
                    private val serverClock: ServerClock) {

    operator fun invoke(time: Long): Completable {
        // This runs as soon as invoke is called, so the clock is adjusted even if the returned
        // Completable is never subscribed.
        val config = createConfig(time)
        return gameConfigRepository.put(config)
    }

    private fun createConfig(time: Long): GameConfig {
        serverClock.adjustTime(time)
        return GameConfig(serverClock)
    }

}
