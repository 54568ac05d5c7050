/*
 * Handles a server message that carries the outcome of a question and the next question to show.
 * `invoke` loads the stored game, and the returned Completable fails with GameNotCreatedException
 * when there is none. If the message's player id matches the local player, the steps from
 * `applyQuestionResult` to `notifyNewQuestion` run in order: record the result, store it, switch
 * to the next question, track it, then announce NEW_QUESTION. `updatePlayerScore` runs for every
 * message, whichever player it names, so the scores of other players in the teams are kept up to
 * date as well.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.server

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsStatus
import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.core.domain.Score
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.repository.PlayerAnsweredQuestionsRepository
import com.drabenex.preguntados.tugofwar.v1.core.repository.PointsEventRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class NewQuestionResult(private val gameChangeEvents: GameChangeEvents,
                        private val gameRepository: GameRepository,
                        private val pointsEventRepository: PointsEventRepository,
                        private val playerInfoService: PlayerInfoService,
                        private val analytics: Analytics,
                        private val playerAnsweredQuestionsRepository: PlayerAnsweredQuestionsRepository) {
    fun findGame(): Maybe<Game> {
        // `find()` returns a nullable game; null becomes an error Maybe rather than an empty one,
        // so the caller's chain fails instead of silently completing.
        return gameRepository.find()?.let { Maybe.just(it) } ?: Maybe.error(GameNotCreatedException())
    }

    fun toAnalyticsResult(game: Game): Analytics.QuestionResult? {
        // Only CORRECT and INCORRECT map to an analytics value; ANSWERED, NOT_ANSWERED or a null
        // status yield null, which makes `trackQuestionResult` skip tracking.
        return when (game.lastAnswerStatus()) {
            Game.AnswerStatus.CORRECT -> Analytics.QuestionResult.CORRECT
            Game.AnswerStatus.INCORRECT -> Analytics.QuestionResult.INCORRECT
            Game.AnswerStatus.ANSWERED, Game.AnswerStatus.NOT_ANSWERED, null -> null
        }
    }

    /**
     * Compares the local player id with the raw `value` inside the message's PlayerId wrapper.
     */
    fun isActionForPlayer(data: ActionData) = playerInfoService.playerId == data.playerId.value

    fun notifyNewQuestion() {
        gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION)

    }

    fun applyNewQuestion(game: Game, data: ActionData) {
        return game.newQuestion(data.nextQuestion)
    }

    fun saveLastQuestionResult(game: Game) {
        // When the game has no last question result, nothing is stored.
        game.lastQuestionResult()?.let { questionResult ->
            playerAnsweredQuestionsRepository.put(questionResult)
        }
    }


    fun trackQuestionResult(game: Game, data: ActionData) {
        toAnalyticsResult(game)?.let {
            // The event carries both the id of the answered question and the id of the question
            // that replaces it.
            analytics.trackQuestionResultReceived(data.questionId, data.nextQuestion.id, it)
        }
    }

    fun updatePlayerScore(game: Game, data: ActionData) {
        val playerId = data.playerId
        // A player id not found in any team is ignored, so no score, points event or notification
        // is produced.
        game.teams.findPlayer(playerId)?.apply {
            // The amount comes from the game's points configuration. With a current score of 2 and
            // an incorrect-answer value of -5, the check below gives 2 + (-5) = -3, so the change
            // is rejected entirely rather than clamped to zero.
            val score = if (data.isCorrect) Score(game.pointsConfiguration.correctAnswer)
            else Score(game.pointsConfiguration.incorrectAnswer)

            // A player's score never drops below zero
            if (this.score.value + score.value >= 0) {
                addScore(score)
                // The points event is stored and POINTS_UPDATED is sent only when the score was
                // actually changed.
                pointsEventRepository.put(PointsEvent(playerId, if (data.isCorrect) PointsStatus.CORRECT else PointsStatus.INCORRECT, score))
                gameChangeEvents.notify(GameChangeEvent.POINTS_UPDATED)
            }
        }
    }

    fun applyQuestionResult(game: Game, data: ActionData) {
        game.questionResult(Game.NewQuestionResult(data.questionId, data.correctAnswer))
    }

    operator fun invoke(actionData: ActionData): Completable {
        return findGame().flatMapCompletable { game ->
            if (isActionForPlayer(actionData)) {
                // The result must be applied before `saveLastQuestionResult` reads the game's last
                // question result.
                applyQuestionResult(game, actionData)
                saveLastQuestionResult(game)
                applyNewQuestion(game, actionData)
                trackQuestionResult(game, actionData)
                notifyNewQuestion()
            }
            updatePlayerScore(game, actionData)
            Completable.complete()
        }
    }


    /**
     * `questionId` and `correctAnswer` describe the question just answered, `nextQuestion` is the
     * one to show, and `isCorrect` selects the points to award to `playerId`.
     */
    data class ActionData(val playerId: PlayerId, val questionId: Long, val correctAnswer: Long, val nextQuestion: Question, val isCorrect: Boolean)

}
