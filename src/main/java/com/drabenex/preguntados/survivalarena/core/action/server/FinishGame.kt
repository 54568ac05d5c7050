/*
 * Marks the stored game as finished, calling game.finish() only when the returned Completable is
 * subscribed. If no game is stored, it fails with GameNotFoundException instead. The game object
 * is changed in place, with no put call here.
 */
package com.drabenex.preguntados.survivalarena.core.action.server

import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.exception.GameNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class FinishGame(
    private val gameRepository: GameRepository
) {

    operator fun invoke(): Completable =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotFoundException()))
            .flatMapCompletable(this::completeGame)

    private fun completeGame(game: Game) =
        Completable.fromAction { finishGame(game) }

    private fun finishGame(game: Game) {
        game.finish()
    }
}
