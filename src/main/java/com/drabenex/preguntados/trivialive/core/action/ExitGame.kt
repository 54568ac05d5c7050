/*
 * Delegates leaving to the game service and returns its Completable unchanged.
 */
package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.core.service.GameService
import io.reactivex.Completable

/**
 * Leaves the live game.
 */
class ExitGame(private val gameService: GameService) {
    operator fun invoke(): Completable = gameService.exit()
}
