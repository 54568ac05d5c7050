package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import g.b.a0;

import h.g0.d.m;

/**
 * Thin action over DailyQuestionService. Collecting the reward is left entirely to the service.
 */
public final class CollectReward {

    private final DailyQuestionService dailyQuestionService;

    public CollectReward(DailyQuestionService dailyQuestionService) {
        m.b(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    public final a0<CollectRewardResult> invoke() {
        // Each call asks the service again; nothing is kept here.
        return dailyQuestionService.collect();
    }
}
