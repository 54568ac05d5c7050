/*
 * Records the local player's answer to the current question. The stored game gets the answer
 * attached and is written back to the repository, then the answer is sent. Only after a successful
 * send is the answer tracked. A missing game ends the chain with GameNotCreatedException.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player

import com.drabenex.preguntados.teamrush.v1.core.domain.Game
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository
import com.drabenex.preguntados.teamrush.v1.core.service.SendAnswerService
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class AnswerQuestion(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService,
    private val analytics: Analytics
) {

    /**
     * The repository lookup runs as soon as invoke is called. Saving, storing, sending and
     * tracking wait until the returned Completable is subscribed, and a failed send skips
     * tracking.
     */
    operator fun invoke(actionData: ActionData): Completable = findGame()
        .map { it.saveAnswer(actionData) }
        .flatMapSingle { it.store() }
        .flatMapCompletable { sendAnswer(it).andThen(trackAnswer(it, actionData)) }

    private fun trackAnswer(game: Game, data: ActionData) = Completable.fromAction {
        analytics.trackSendAnswer(game.currentQuestion.id, data.answerId)
    }

    private fun Game.saveAnswer(data: ActionData) = apply {
        savePlayerAnswer(Game.QuestionAnswer(currentQuestion.id, data.answerId))
    }

    private fun Game.store(): Single<Game> {
        gameRepository.put(this)
        return Single.just(this)
    }

    /**
     * This runs after saveAnswer in the chain, and the non-null assertion depends on that order.
     */
    private fun sendAnswer(game: Game) = sendAnswerService.send(game.currentPlayerAnswer!!)

    private fun findGame() = gameRepository.find()?.let { Maybe.just(it) } ?: Maybe.error(GameNotCreatedException())

    data class ActionData(val answerId: Long)
}
