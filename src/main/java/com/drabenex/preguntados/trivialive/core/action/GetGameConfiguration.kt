package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration
import com.drabenex.preguntados.trivialive.core.domain.configuration.Prize
import com.drabenex.preguntados.trivialive.infrastructure.repository.GameClient
import io.reactivex.Observable
import org.joda.time.DateTime

/**
 * The next game's configuration as the server schedules it (its `game` path): the pre-show and start dates and the
 * prize. No scheduled game ends the stream without a value.
 */
class GetGameConfiguration(private val gameClient: GameClient) {
    operator fun invoke(): Observable<GameConfiguration> =
            gameClient.game.map {
                GameConfiguration(it.gameId, DateTime(it.startPreShowDate), DateTime(it.startDate), Prize(it.reward.amount))
            }.toObservable()
}
