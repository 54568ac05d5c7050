package com.drabenex.preguntados.dailyquestion.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case for collecting a reward.
 */
public final class CollectReward {

    private final DailyQuestionService dailyQuestionService;

    public CollectReward(DailyQuestionService dailyQuestionService) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    /**
     * Collects a reward.
     * @return The result of collecting a reward.
     */
    public final Single<CollectRewardResult> invoke() {
        // Takes no arguments, so the service alone picks the reward collected. Any result always
        // carries exactly five remaining rewards, or construction throws.
        return dailyQuestionService.collect();
    }
}
