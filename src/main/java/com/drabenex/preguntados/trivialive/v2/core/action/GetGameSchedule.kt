package com.drabenex.preguntados.trivialive.v2.core.action

import com.drabenex.preguntados.trivialive.v2.core.domain.model.GameSchedule
import com.drabenex.preguntados.trivialive.v2.infrastructure.repository.GameClient
import io.reactivex.Maybe
import org.joda.time.DateTime

/**
 * The next live game as the server schedules it (its `game` path); none when no game is scheduled.
 */
class GetGameSchedule(private val gameClient: GameClient) {
    fun execute(): Maybe<GameSchedule> = gameClient.game.map { GameSchedule(it.gameId, DateTime(it.startDate)) }
}
