package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.Round
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import ht.d0_2
import ht.l_2

internal class GetCurrentRound(
    private val gameRepository: GameRepository
) {

    /**
     * Fails with GameNotCreatedException when no game is found and with
     * CurrentQuestionNotFoundException when the game has no current round.
     */
    operator fun invoke(): d0_2<Round> =
        gameRepository.find()
            .M(l_2.n(GameNotCreatedException()))
            .t { game -> roundFor(game) }
            .S()

    /**
     * A null currentRound becomes an error instead of an empty result.
     */
    private fun roundFor(game: Game): d0_2<Round> =
        game.currentRound?.let { currentRound ->
            d0_2.y(currentRound)
        } ?: d0_2.n(CurrentQuestionNotFoundException())
}
