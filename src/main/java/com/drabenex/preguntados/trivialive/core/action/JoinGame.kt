package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.core.domain.GameEvent
import com.drabenex.preguntados.trivialive.core.service.GameService
import io.reactivex.Observable

/**
 * Joins the live game: the events of the game until it ends.
 */
class JoinGame(private val gameService: GameService) {
    operator fun invoke(): Observable<GameEvent> = gameService.join()
}
