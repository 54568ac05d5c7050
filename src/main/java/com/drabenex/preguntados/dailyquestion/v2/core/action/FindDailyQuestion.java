/*
 * Use case that fetches the daily question summary by delegating to a DailyQuestionRepository. It
 * keeps no state of its own, and the returned Single does whatever work the repository put into
 * it.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.repository.DailyQuestionRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case for finding daily question.
 */
public final class FindDailyQuestion {

    private final DailyQuestionRepository dailyQuestionRepository;

    public FindDailyQuestion(DailyQuestionRepository dailyQuestionRepository) {
        // A null repository is rejected here, at construction.
        Intrinsics.checkParameterIsNotNull(dailyQuestionRepository, "dailyQuestionRepository");
        this.dailyQuestionRepository = dailyQuestionRepository;
    }

    /**
     * Finds daily question.
     * @return Daily question summary.
     */
    public final Single<Summary> invoke() {
        return dailyQuestionRepository.find();
    }
}
