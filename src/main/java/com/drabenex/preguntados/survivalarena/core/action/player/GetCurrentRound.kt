/*
 * Loads the stored game and emits its current round. It fails with GameNotCreatedException when no
 * game is stored and with CurrentQuestionNotFoundException when the game has no current round.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.Round
import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class GetCurrentRound(private val gameRepository: GameRepository) {

    /**
     * The final toSingle never meets an empty Maybe, because switchIfEmpty has already turned the
     * empty case into an error.
     */
    operator fun invoke(): Single<Round> =
            gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException())).flatMapSingle {
                currentRoundOrError(it)
            }.toSingle()

    private fun currentRoundOrError(game: Game): Single<Round> =
            game.getCurrentRound()?.let { Single.just(it) } ?: Single.error(CurrentQuestionNotFoundException())

}
