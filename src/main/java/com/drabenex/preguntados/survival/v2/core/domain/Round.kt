/*
 * Holds one question's state: the player's answer, the correct answer set when the round finishes,
 * optional statistics, and whether a right-answer aid was used.
 */
package com.drabenex.preguntados.survival.v2.core.domain

import com.drabenex.preguntados.survival.v2.core.domain.Game.QuestionAnswer

class Round(val number: Int, val question: Question) {

    var correctAnswer: QuestionAnswer? = null
    var playerAnswer: QuestionAnswer? = null

    var questionStatistics: QuestionStatistics? = null
    var playerUsedRightAnswer: Boolean = false

    fun finish(
        answerId: Long,
        questionStatistics: QuestionStatistics?
    ) {
        correctAnswer = QuestionAnswer(
            questionId = question.id,
            answerId = answerId
        )

        this.questionStatistics = questionStatistics
    }

    fun hasResult(): Boolean {
        val correctAnswer = correctAnswer
        // A result counts only when the stored correct answer refers to this round's question,
        // which finish always sets.
        return correctAnswer != null && (question.id == correctAnswer.questionId)
    }

    /**
     * Using the right-answer aid counts as correct on its own; otherwise both the question id and
     * the answer id must match.
     */
    fun playerAnsweredOk(): Boolean = playerUsedRightAnswer or (playerAnswer == correctAnswer)

    fun savePlayerAnswer(answerId: Long) {
        playerAnswer = QuestionAnswer(questionId = question.id, answerId = answerId)
    }

    fun saveRightAnswerUse() {
        playerUsedRightAnswer = true
    }

}
