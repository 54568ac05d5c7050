/*
 * Immutable value holding one question's rating: its question id, language and rate string.
 * RateQuestionAction copies each field into a RateRequest in the same role.
 */
package com.drabenex.preguntados.classic.single.domain.model;

public final class QuestionRate {
    private final long questionId;
    private final String language;
    private final String rate;

    public QuestionRate(long questionId, String language, String rate) {
        this.questionId = questionId;
        this.language = language;
        this.rate = rate;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getQuestionId() {
        return this.questionId;
    }

    public final String getRate() {
        return this.rate;
    }
}
