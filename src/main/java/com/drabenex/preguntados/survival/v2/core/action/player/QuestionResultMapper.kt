/*
 * Maps a Game into the QuestionResult that an RxJava stream emits; as a stateless singleton
 * Function, it can be passed straight to map.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.Game

import io.reactivex.functions.Function

internal object QuestionResultMapper : Function<Game, ObserveQuestionResult.QuestionResult> {

    /**
     * The game must already have a current correct answer, or the !! throws a NullPointerException
     * and the stream fails.
     */
    override fun apply(game: Game): ObserveQuestionResult.QuestionResult =
        ObserveQuestionResult.QuestionResult(
            playerAnsweredCorrectly = game.playerAnsweredOk(),
            correctAnswerId = game.currentCorrectAnswer!!.answerId,
            questionStatistics = game.currentQuestionStatistics
        )

}
