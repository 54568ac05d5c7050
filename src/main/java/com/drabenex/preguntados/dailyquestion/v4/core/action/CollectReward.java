/*
 * Collects the daily question reward for the FREE type by delegating to
 * DailyQuestionService.collect. The class only fixes the type and holds the service, and the
 * constructor rejects a null service.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class CollectReward {

    private final DailyQuestionService dailyQuestionService;

    public CollectReward(DailyQuestionService dailyQuestionService) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    /**
     * The Single, including any error it signals, comes straight from the service unchanged.
     */
    public final Single<CollectRewardResult> invoke() {
        return dailyQuestionService.collect(DailyQuestionService.Type.FREE);
    }
}
