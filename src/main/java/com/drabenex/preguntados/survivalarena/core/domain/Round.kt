/*
 * Tracks one numbered round for the local player. It stores the player's answer, any elixir or
 * right-answer use, and the correct answer with statistics once finish is called. playerAnsweredOk
 * then combines these into the round's outcome.
 */
package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.survivalarena.core.domain.Game.QuestionAnswer

class Round(val number: Int, val question: Question) {
    var playerAnswer: QuestionAnswer? = null
    var correctAnswer: QuestionAnswer? = null
    var playerUsedElixir: Boolean = false
    var playerUsedRightAnswer: Boolean = false
    var questionStatistics: QuestionStatistics? = null

    fun finish(answerId: Long, questionStatistics: QuestionStatistics?) {
        this.correctAnswer = QuestionAnswer(question.id, answerId)
        this.questionStatistics = questionStatistics
    }

    /**
     * The round has a result only after finish has stored an answer for this round's question.
     */
    fun hasResult() = correctAnswer != null && question.id == correctAnswer?.questionId

    /**
     * Using an elixir or the right-answer helper counts as correct whatever was answered. If no
     * answer was saved and finish has not run, both answers are null, compare equal, and the
     * result is true.
     */
    fun playerAnsweredOk() = playerUsedRightAnswer or playerUsedElixir or (playerAnswer == correctAnswer)

    fun saveElixirUse() {
        playerUsedElixir = true
    }

    fun savePlayerAnswer(answerId: Long) {
        this.playerAnswer = QuestionAnswer(question.id, answerId)
    }

    fun saveRightAnswerUse() {
        playerUsedRightAnswer = true
    }


}
