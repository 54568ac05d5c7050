/*
 * Exposes the daily question lookup as a single invoke call that returns the repository's find
 * Single unchanged, so any caching or errors come from the repository.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.repository.DailyQuestionRepository;

import kotlin.jvm.internal.Intrinsics;
public final class FindDailyQuestion {

    private final DailyQuestionRepository repository;

    /**
     * A null repository is rejected at construction.
     */
    public FindDailyQuestion(DailyQuestionRepository dailyQuestionRepository) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionRepository, "dailyQuestionRepository");
        repository = dailyQuestionRepository;
    }
    
    public final Single<Summary> invoke() {
        return repository.find();
    }

}
