/*
 * Fetches the current daily-question Summary by returning the repository's find Single as is,
 * leaving scheduling and errors to the repository.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionRepository;

import io.reactivex.Single;
public final class FindDailyQuestion {
    private final DailyQuestionRepository dailyQuestionRepository;

    public FindDailyQuestion(DailyQuestionRepository dailyQuestionRepository) {
        this.dailyQuestionRepository = dailyQuestionRepository;
    }

    public final Single<Summary> invoke() {
        return this.dailyQuestionRepository.find();
    }
}
