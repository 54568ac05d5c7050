/*
 * Same flow as the free collection but passes Type.PREMIUM, so the service handles the premium
 * reward, and the Single is returned exactly as the service builds it.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
public final class CollectPremiumReward {
    private final DailyQuestionService dailyQuestionService;

    public CollectPremiumReward(DailyQuestionService dailyQuestionService) {
        this.dailyQuestionService = dailyQuestionService;
    }

    public final Single<CollectRewardResult> invoke() {
        return this.dailyQuestionService.collect(DailyQuestionService.Type.PREMIUM);
    }
}
