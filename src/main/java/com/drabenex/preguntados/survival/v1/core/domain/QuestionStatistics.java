/*
 * Wraps per-answer user counts for one question and requires exactly four entries, one per answer
 * slot.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

import java.util.List;

public final class QuestionStatistics {
    private final List<AnswerStatistics> userAnswers;

    public QuestionStatistics(List<AnswerStatistics> userAnswers) {
        this.userAnswers = userAnswers;
        // A list of any other size throws IllegalStateException. A null list throws
        // NullPointerException first.
        if (userAnswers.size() != 4) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final List<AnswerStatistics> getUserAnswers() {
        return userAnswers;
    }


}
