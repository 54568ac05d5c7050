/*
 * Turns the game change stream into per-question results for the local player. Only question
 * result and game finished events pass through. For each one, the stored game is looked up again
 * and read for whether the player answered correctly, the correct answer id and any statistics.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.QuestionStatistics
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class ObserveQuestionResult(private val gameChangeEvents: GameChangeEvents,
                            private val gameRepository: GameRepository) {

    /**
     * An empty lookup becomes GameNotCreatedException, which flatMapMaybe passes downstream and
     * which ends the whole stream.
     */
    fun findGame(): Maybe<Game> =
        gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))

    fun isQuestionResultEvent(event: GameChangeEvent) =
        event == GameChangeEvent.QUESTION_RESULT || event == GameChangeEvent.GAME_FINISHED

    operator fun invoke(): Observable<QuestionResult> {
        return gameChangeEvents.observe()
                .filter { isQuestionResultEvent(it) }
                .flatMapMaybe { findGame() }
                .map { game ->
                    val playerAnsweredCorrectly = game.playerAnsweredOk()
                    // If the game has no current correct answer, this throws and the stream
                    // terminates with the error.
                    val correctAnswerId = game.getCurrentCorrectAnswer()!!.answerId
                    val questionStatistics = game.getCurrentQuestionStatistics()

                    QuestionResult(playerAnsweredCorrectly, correctAnswerId, questionStatistics)
                }
    }

    data class QuestionResult(val playerAnsweredCorrectly: Boolean,
                              val correctAnswerId: Long,
                              val questionStatistics: QuestionStatistics? = null)
}
