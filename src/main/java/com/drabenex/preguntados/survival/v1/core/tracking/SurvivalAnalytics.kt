/*
 * Declares the survival game's analytics calls: answers and their question IDs, game end with
 * reward and position, button and countdown events, new questions, and errors with an optional
 * message.
 */
package com.drabenex.preguntados.survival.v1.core.tracking

import com.drabenex.preguntados.survival.v1.core.domain.Reward

interface SurvivalAnalytics {

    fun trackAnswer(questionId: Long, isRight: Boolean)

    fun trackFinishGame(isWinner: Boolean, reward: Reward, position: Int)

    fun trackRightAnswer()

    fun trackPlayButtonClick()

    fun trackShowButton()

    fun trackButtonClick()

    fun trackCountDown()

    fun trackNewQuestion(questionId: Long)

    fun trackError(error: String, message: String? = null)

}
