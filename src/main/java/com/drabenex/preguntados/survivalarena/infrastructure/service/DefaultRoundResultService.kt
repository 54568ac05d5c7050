/*
 * Handles the outcome of each question. processResult turns the status data into NewQuestionResult
 * action data and sends it. It then either ends the game, when the current player was eliminated
 * this round or the status says finished, or publishes QUESTION_RESULT. Ending the game subscribes
 * to FinishGame, and the rewards from GetPlayerRewards are accredited to the economy service only
 * when that call completes. Errors from both calls are logged and passed to the error handler.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.GetPlayerRewards
import com.drabenex.preguntados.survivalarena.core.action.server.FinishGame
import com.drabenex.preguntados.survivalarena.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survivalarena.core.domain.AnswerStatistics
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.QuestionStatistics
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.core.service.RoundResultService
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.GameStatusHandler
import io.reactivex.rxjava3.kotlin.subscribeBy

class DefaultRoundResultService(
    private val questionResult: NewQuestionResult,
    private val finishGame: FinishGame,
    private val playerInfoService: PlayerInfoService,
    private val getPlayerRewards: GetPlayerRewards,
    private val economyService: EconomyService,
    private val gameEvents: GameChangeEvents,
    private val errorHandler: ErrorHandler
) : RoundResultService {

    override fun processResult(gameStatusData: GameStatusHandler.GameStatusData) {
        val data = gameStatusData.toActionData()
        // The result is sent in both branches and is not awaited before the game-over check.
        sendQuestionResult(data)
        if (isGameOver(data.eliminatedThisRound, gameStatusData)) {
            endGame()
        } else {
            notifyQuestionResult()
        }
    }

    private fun isGameOver(eliminatedThisRound: List<Long>, gameStatusData: GameStatusHandler.GameStatusData) =
        eliminatedThisRound.containsPlayer() || gameStatusData.isFinished

    private fun List<Long>.containsPlayer() = contains(playerInfoService.playerId)

    /**
     * The eliminated position is narrowed with toInt().
     */
    private fun GameStatusHandler.GameStatusData.toActionData() = NewQuestionResult.ActionData(
        correctAnswer,
        eliminatedPosition.toInt(),
        eliminatedThisRound,
        isFinished,
        answerStats.toQuestionStatistics()
    )

    /**
     * Null answer stats give null statistics, while an empty list gives QuestionStatistics over an
     * empty list.
     */
    private fun List<GameStatusHandler.AnswerStatData>?.toQuestionStatistics() =
        this?.map { AnswerStatistics(it.id, it.count) }?.let { QuestionStatistics(it) }

    private fun sendQuestionResult(data: NewQuestionResult.ActionData) {
        // subscribeBy takes the error handler first and an empty completion handler second.
        questionResult(data).logOnError().subscribeBy({ errorHandler.notify(it) }, {})
    }

    private fun endGame() {
        // rewards are accredited once the game finish is confirmed
        finishGame().logOnError().subscribeBy({ errorHandler.notify(it) }, {
            accreditRewards()
        })

        // GAME_FINISHED is published right after subscribing, so listeners can hear it before the
        // finish call completes and before any rewards are accredited.
        gameEvents.notify(GameChangeEvent.GAME_FINISHED)
    }

    private fun accreditRewards() {
        // GetPlayerRewards is read synchronously, and each reward is accredited separately; an
        // empty list accredits nothing.
        getPlayerRewards()
            .rewards
            .forEach { economyService.accredit(it) }
    }

    private fun notifyQuestionResult() {
        gameEvents.notify(GameChangeEvent.QUESTION_RESULT)
    }

}
