/*
 * Use case that starts the daily question by calling DailyQuestionService.play. Unlike the summary
 * lookup, it goes through the service, not the repository.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action for playing the daily question.
 */
public final class PlayDailyQuestion {

    private final DailyQuestionService dailyQuestionService;

    public PlayDailyQuestion(DailyQuestionService dailyQuestionService) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    /**
     * Play the daily question.
     * @return The question.
     */
    public final Single<Question> invoke() {
        // Returns the service's Single unchanged, so subscribing runs whatever the service
        // implementation defines.
        return dailyQuestionService.play();
    }
}
