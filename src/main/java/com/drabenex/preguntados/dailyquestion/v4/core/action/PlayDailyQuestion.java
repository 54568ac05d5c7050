package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import g.b.a0;

import h.g0.d.m;

/**
 * Thin action over DailyQuestionService that starts a daily question.
 */
public final class PlayDailyQuestion {

    private final DailyQuestionService dailyQuestionService;

    public PlayDailyQuestion(DailyQuestionService dailyQuestionService) {
        m.b(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    public final a0<Question> invoke() {
        // Each call asks the service again for the question; nothing is kept here.
        return dailyQuestionService.play();
    }
}
