/*
 * Defines the closed set of stages the Trivia Live presentation can be in, each carrying the data
 * it needs: a schedule, a round, a round result or a final game result. Because Stage is sealed, a
 * when over it can cover every case without an else branch.
 */
package com.drabenex.preguntados.trivialive.v3.presentation

import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule

sealed class Stage {
    /**
     * Teaser accepts a null schedule, but PreShow requires one.
     */
    data class Teaser(val gameConfiguration: GameSchedule?) : Stage()
    data class PreShow(val gameConfiguration: GameSchedule) : Stage()
    data class NewRound(
        val round: StartNewRound.Round,
        val gameConfiguration: GameSchedule
    ) : Stage()

    data class CorrectAnswerTransition(val roundResult: FinishRound.RoundResult) : Stage()
    data class SpectatorModeTransition(val roundResult: FinishRound.RoundResult) : Stage()
    /**
     * FinalRoundTransition and Late are singletons that carry no data.
     */
    object FinalRoundTransition : Stage()
    object Late : Stage()
    data class IncorrectAnswerTransition(val roundResult: FinishRound.RoundResult) : Stage()
    data class GameWon(val gameResult: GameResult) : Stage()
    data class GameLost(val gameResult: GameResult) : Stage()
}
