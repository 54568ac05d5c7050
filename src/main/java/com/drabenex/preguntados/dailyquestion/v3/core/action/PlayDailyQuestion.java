/*
 * Use case that starts the daily question by returning the service's play result.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;

public final class PlayDailyQuestion {

    private final DailyQuestionService service;

    public PlayDailyQuestion(DailyQuestionService dailyQuestionService) {
        this.service = dailyQuestionService;
    }

    public final Single<Question> invoke() {
        // Nothing is cached; each call asks the service again.
        return this.service.play();
    }
}
