package com.drabenex.preguntados.dailyquestion.v2.core.domain

/**
 * The outcome of an answer: right, wrong, or no answer before time ran out.
 */
enum class AnswerResultStatus {
    CORRECT,
    INCORRECT,
    TIME_OUT;

    /** Pairs this status with the id of the correct answer. */
    fun withCorrectAnswer(correctAnswer: Long) = AnswerResult(this, correctAnswer)
}
