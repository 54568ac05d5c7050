/*
 * Reads the current round of the stored game as a Single, with a separate error for each way the
 * round can be missing.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.Round
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

class GetCurrentRound(
    private val gameRepository: GameRepository
) {

    /**
     * An empty repository already fails with GameNotCreatedException, so toSingle never meets an
     * empty source; a game without a current round fails with CurrentQuestionNotFoundException.
     */
    operator fun invoke(): Single<Round> =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
            .flatMapSingle { game -> roundFor(game) }
            .toSingle()

    private fun roundFor(game: Game): Single<Round> =
        game.currentRound?.let { currentRound ->
            Single.just(currentRound)
        } ?: Single.error(CurrentQuestionNotFoundException())
}
