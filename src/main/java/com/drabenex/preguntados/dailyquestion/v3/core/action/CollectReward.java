/*
 * Use case that collects the daily question reward by delegating to the service's collect call.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;

public final class CollectReward {

    private final DailyQuestionService service;

    public CollectReward(DailyQuestionService dailyQuestionService) {
        this.service = dailyQuestionService;
    }

    public final Single<CollectRewardResult> invoke() {
        // Takes no arguments, so only the service decides what is collected; its Single is
        // returned unchanged.
        return this.service.collect();
    }

}
