/*
 * Collects the free daily-question reward by calling DailyQuestionService.collect with Type.FREE
 * and returns that Single, with its result or error, unchanged.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
public final class CollectFreeReward {
    private final DailyQuestionService dailyQuestionService;

    public CollectFreeReward(DailyQuestionService dailyQuestionService) {
        this.dailyQuestionService = dailyQuestionService;
    }

    public final Single<CollectRewardResult> invoke() {
        return this.dailyQuestionService.collect(DailyQuestionService.Type.FREE);
    }
}
