/*
 * Serves the stored clock, or a new ClientClock when the repository is empty. setGameTime replaces
 * it with a server clock aligned to the given game time.
 */
package com.drabenex.preguntados.ranking.v4.clock.infrastructure

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.clock.domain.ClientClock
import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.ranking.v4.clock.domain.ServerClock
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.time.Time

class ConfigClockService(private val clockRepository: ClockRepository) : ClockService {

    /**
     * Every read blocks the caller on the repository and fetches anew, so it picks up clocks
     * stored since the last read.
     */
    override val clock: Clock
        get() = clockRepository
            .find()
            .defaultIfEmpty(ClientClock())
            .blockingGet()

    override fun setGameTime(gameTime: Time) {
        val serverClock = ServerClock(ClientClock())
        serverClock.adjustTime(gameTime.timeInMillis)
        // Subscribed without waiting, so the store may finish after setGameTime returns unless put
        // runs synchronously.
        clockRepository.put(serverClock).logOnError().subscribe()
    }

}
