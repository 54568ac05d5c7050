/*
 * Turns game change events into question results for the player. Each QUESTION_RESULT or
 * GAME_FINISHED event triggers a fresh read of the stored game. Whether the player answered
 * correctly, the correct answer id and the statistics are then taken from that game.
 */
package com.drabenex.preguntados.survival.v1.core.action.player

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v1.core.domain.Game
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v1.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents

import io.reactivex.Maybe
import io.reactivex.Observable

class ObserveQuestionResult(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository
) {

    operator fun invoke(): Observable<QuestionResult> =
        gameChangeEvents.observe()
            .filter(::isQuestionResult)
            .flatMapMaybe { findGame() }
            .map {
                QuestionResult(
                    it.playerAnsweredOk(),
                    it.currentCorrectAnswer!!.answerId,
                    it.currentQuestionStatistics
                )
            }

    private fun isQuestionResult(event: GameChangeEvent): Boolean {
        // Only these two events pass; GAME_FINISHED yields a result just as QUESTION_RESULT does.
        return event in listOf(GameChangeEvent.QUESTION_RESULT, GameChangeEvent.GAME_FINISHED)
    }

    private fun findGame(): Maybe<Game> {
        return gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
    }

    data class QuestionResult(
        val playerAnsweredCorrectly: Boolean,
        val correctAnswerId: Long,
        val questionStatistics: QuestionStatistics? = null
    )
}
