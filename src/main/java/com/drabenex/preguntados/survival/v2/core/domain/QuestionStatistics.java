/*
 * Per-question answer breakdown that requires exactly four AnswerStatistics entries.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuestionStatistics {
    private final List<AnswerStatistics> userAnswers;

    public QuestionStatistics(List<AnswerStatistics> userAnswers) {
        Intrinsics.checkNotNullParameter(userAnswers, "userAnswers");
        this.userAnswers = userAnswers;
        // Checked only here, after the reference is stored. A list of 3 or 5 entries throws
        // IllegalStateException, and later changes to the caller's list are not rechecked.
        if (!(this.userAnswers.size() == 4)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public final List<AnswerStatistics> getUserAnswers() {
        return this.userAnswers;
    }
}
