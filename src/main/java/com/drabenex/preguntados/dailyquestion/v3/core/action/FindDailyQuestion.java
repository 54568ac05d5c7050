/*
 * Use case that fetches the daily question summary from the repository, with no extra logic.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.repository.DailyQuestionRepository;

public final class FindDailyQuestion {

    private final DailyQuestionRepository repository;

    public FindDailyQuestion(DailyQuestionRepository dailyQuestionRepository) {
        this.repository = dailyQuestionRepository;
    }

    public final Single<Summary> invoke() {
        // Any repository error reaches the subscriber unchanged.
        return this.repository.find();
    }

}
