/*
 * Answer outcomes; withCorrectAnswer pairs one with the correct answer's id in an AnswerResult.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

public enum AnswerResultStatus {
    CORRECT,
    INCORRECT,
    TIME_OUT;

    public final AnswerResult withCorrectAnswer(long correctAnswer) {
        return new AnswerResult(this, correctAnswer);
    }
}
