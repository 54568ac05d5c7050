/*
 * Applies a server-side question result for any player. When the result belongs to the local
 * player, the game records it and the latest result is saved to the answered-questions repository.
 * The next question is then installed, the outcome is tracked and NEW_QUESTION is notified. For
 * every result, a points event is stored and POINTS_UPDATED is notified. The game is changed in
 * place on the instance the repository returned, and a missing game ends the Completable with
 * GameNotCreatedException.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.server

import com.drabenex.preguntados.teamrush.v1.core.domain.Game
import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsStatus
import com.drabenex.preguntados.teamrush.v1.core.domain.Question
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository
import com.drabenex.preguntados.teamrush.v1.core.repository.PlayerAnsweredQuestionsRepository
import com.drabenex.preguntados.teamrush.v1.core.repository.PointsEventRepository
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import io.reactivex.Completable
import io.reactivex.Maybe

class NewQuestionResult(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository,
    private val pointsEventRepository: PointsEventRepository,
    private val playerInfoService: PlayerInfoService,
    private val analytics: Analytics,
    private val playerAnsweredQuestionsRepository: PlayerAnsweredQuestionsRepository
) {

    /**
     * The body runs only when the Maybe emits, so every side effect happens on subscription. An
     * exception thrown by any step becomes the Completable's error.
     */
    fun invoke(actionData: ActionData): Completable = findGame().flatMapCompletable { game ->
        with(actionData) {
            if (isAnswerFromPlayer(this)) {
                // recordQuestionResult must come before storeQuestionResult, which reads
                // lastQuestionResult, and before trackQuestionResult, which reads
                // lastAnswerStatus.
                recordQuestionResult(game, this)
                storeQuestionResult(game)
                applyNewQuestion(game, this)
                trackQuestionResult(game, this)
                notifyNewQuestion()
            }
            // This also runs for other players' results; for example, a teammate's correct answer
            // still yields a CORRECT points event.
            storePointsEvent(this)
            notifyPointsUpdated()
            Completable.complete()
        }
    }

    private fun trackQuestionResult(game: Game, data: ActionData) {
        // Statuses other than CORRECT or INCORRECT map to null, so nothing is tracked for them.
        game.toAnalyticsResult()?.let {
            analytics.trackQuestionResultReceived(data.questionId, data.nextQuestion.id, it)
        }
    }

    private fun Game.toAnalyticsResult(): Analytics.QuestionResult? = when (lastAnswerStatus()) {
        Game.AnswerStatus.INCORRECT -> Analytics.QuestionResult.INCORRECT
        Game.AnswerStatus.CORRECT -> Analytics.QuestionResult.CORRECT
        else -> null
    }

    private fun recordQuestionResult(game: Game, data: ActionData) = with(data) {
        game.questionResult(Game.NewQuestionResult(questionId, correctAnswer))
    }

    private fun notifyPointsUpdated() = gameChangeEvents.notify(GameChangeEvent.POINTS_UPDATED)

    private fun notifyNewQuestion() = gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION)

    private fun applyNewQuestion(game: Game, data: ActionData) {
        game.newQuestion(data.nextQuestion)
    }

    private fun storeQuestionResult(game: Game) {
        game.lastQuestionResult()?.let { playerAnsweredQuestionsRepository.put(it) }
    }

    private fun storePointsEvent(data: ActionData) = with(data) {
        // isCorrect comes straight from the server data and is not derived by comparing
        // correctAnswer with any stored answer.
        val pointsEventStatus = if (isCorrect) PointsStatus.CORRECT else PointsStatus.INCORRECT
        pointsEventRepository.put(PointsEvent(playerId, pointsEventStatus))
    }

    /**
     * Compares the local id with the raw value inside the PlayerId wrapper.
     */
    private fun isAnswerFromPlayer(data: ActionData) = playerInfoService.playerId == data.playerId.value

    private fun findGame() = gameRepository.find()?.let { Maybe.just(it) } ?: Maybe.error(GameNotCreatedException())

    data class ActionData(
        val playerId: PlayerId,
        val questionId: Long,
        val correctAnswer: Long,
        val nextQuestion: Question,
        val isCorrect: Boolean
    )
}
