/*
 * Turns game change events into question outcomes. Question-result and game-finished events each
 * trigger a lookup of the stored game, and its current state is packed into a QuestionResult. The
 * event itself carries no data, so every answer detail is read from the repository when the event
 * arrives.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class ObserveQuestionResult(private val gameChangeEvents: GameChangeEvents,
                            private val gameRepository: GameRepository) {

    operator fun invoke(): Observable<QuestionResult> {
        return gameChangeEvents.observe()
            .filter { event -> isQuestionResultEvent(event) }
            .flatMapMaybe { findGame() }
            .map { game ->
                QuestionResult(
                    game.playerAnsweredOk(),
                    game.currentCorrectAnswer!!.answerId,
                    game.currentQuestionStatistics
                )
            }
    }

    private fun findGame(): Maybe<Game> =
        gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))

    private fun isQuestionResultEvent(event: GameChangeEvent) =
        event == GameChangeEvent.QUESTION_RESULT || event == GameChangeEvent.GAME_FINISHED

    /**
     * Statistics are optional and default to null when omitted.
     */
    data class QuestionResult(val playerAnsweredCorrectly: Boolean,
                              val correctAnswerId: Long,
                              val questionStatistics: QuestionStatistics? = null)
}
