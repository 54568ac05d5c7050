/*
 * Exposes reward collection as a single invoke call that hands back the service's collect Single
 * as it is, adding no logic of its own.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;
public final class CollectReward {

    private final DailyQuestionService service;

    /**
     * A null service is rejected here at construction rather than on first use.
     */
    public CollectReward(DailyQuestionService dailyQuestionService) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionService, "dailyQuestionService");
        service = dailyQuestionService;
    }

    public final Single<CollectRewardResult> invoke() {
        return service.collect();
    }

}
