/*
 * Moves the server clock to the time reported in the stored game config response, then saves a new
 * GameConfig built on that clock, as a Completable that runs when subscribed.
 */
package com.drabenex.preguntados.survival.v2.core.action.server

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigResponseRepository
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ServerClock
import io.reactivex.rxjava3.core.Completable

class SyncGameClock(
    private val gameConfigResponseRepository: GameConfigResponseRepository,
    private val gameConfigRespository: GameConfigRepository,
    private val serverClock: ServerClock
) {

    operator fun invoke(): Completable {
        return gameConfigResponseRepository.find()
            .map {
                // This runs before GameConfig is constructed, so the config saved below is built
                // from a clock already moved to the reported server time.
                serverClock.adjustTime(it.serverTimeInMillis)
                GameConfig(serverClock)
            }
            .flatMapCompletable {
                gameConfigRespository.put(it)
            }
    }

}
