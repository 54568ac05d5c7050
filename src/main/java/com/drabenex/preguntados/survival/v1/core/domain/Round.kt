package com.drabenex.preguntados.survival.v1.core.domain

import com.drabenex.preguntados.survival.v1.core.domain.Game.QuestionAnswer

/**
 * One question of a survival game: the server's correct answer and statistics (once its result
 * arrives), the player's answer and whether the player used a right answer.
 */
class Round(private val question: Question) {

    private var correctAnswer: QuestionAnswer? = null
    private var playerAnswer: QuestionAnswer? = null
    private var statistics: QuestionStatistics? = null
    private var usedRightAnswer: Boolean = false

    fun question(): Question = question

    fun correctAnswer(): QuestionAnswer? = correctAnswer

    fun playerAnswer(): QuestionAnswer? = playerAnswer

    fun statistics(): QuestionStatistics? = statistics

    fun setPlayerAnswer(answerId: Long) {
        playerAnswer = QuestionAnswer(question.id, answerId)
    }

    fun setQuestionResult(answerId: Long, statistics: QuestionStatistics?) {
        correctAnswer = QuestionAnswer(question.id, answerId)
        this.statistics = statistics
    }

    fun useRightAnswer() {
        usedRightAnswer = true
    }

    /** The question's result has arrived. */
    fun isAnswered(): Boolean = correctAnswer != null

    /** A used right answer counts as correct; otherwise the player's answer must be the correct one. */
    fun isPlayerAnsweredOk(): Boolean = usedRightAnswer || (correctAnswer != null && playerAnswer == correctAnswer)
}
