/*
 * Records the player's answer to the current question and reports it. The stored game is looked
 * up, given the answer, written back to the repository, and then the answer is sent and tracked,
 * in that order. Every step works on the same Game instance, which saveAnswer changes in place.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class AnswerQuestion(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService,
    private val analytics: Analytics
) {

    /**
     * findGame() runs as soon as invoke is called, not on subscription. If no game is stored, the
     * chain fails with GameNotCreatedException before anything is saved. Tracking starts only
     * after the send completes, so a send error skips it.
     */
    operator fun invoke(actionData: ActionData): Completable =
        findGame()
            .map { game -> saveAnswer(game, actionData) }
            .flatMapSingle(::storeGame)
            .flatMapCompletable { game ->
                sendAnswer(game)
                    .andThen(trackAnswerAction(game, actionData))
            }

    private fun findGame(): Maybe<Game> {
        return gameRepository.find()?.let { Maybe.just(it) }
            ?: Maybe.error(GameNotCreatedException())
    }

    /**
     * Returns the same instance it was given. The mutation is what reaches storeGame and
     * sendAnswer.
     */
    private fun saveAnswer(game: Game, actionData: ActionData): Game {
        val questionAnswer = Game.QuestionAnswer(game.currentQuestion.id, actionData.answerId)
        game.savePlayerAnswer(questionAnswer)

        return game
    }

    /**
     * The put happens as soon as flatMapSingle calls this, before the answer is sent.
     */
    private fun storeGame(game: Game): Single<Game> {
        gameRepository.put(game)
        return Single.just(game)
    }

    /**
     * The !! assumes currentPlayerAnswer is set; in invoke this runs only after saveAnswer.
     */
    private fun sendAnswer(game: Game): Completable = sendAnswerService.send(game.currentPlayerAnswer!!)

    /**
     * fromAction defers the analytics call until the send has completed.
     */
    private fun trackAnswerAction(game: Game, actionData: ActionData): Completable =
        Completable.fromAction { trackAnswer(game, actionData) }

    private fun trackAnswer(game: Game, actionData: ActionData) =
        analytics.trackAnswer(game.currentQuestion.id, actionData.answerId)

    data class ActionData(
        val answerId: Long
    )
}
