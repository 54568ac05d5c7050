/*
 * Adapts summary mapping to an RxJava Function, turning each summary response into a Summary whose
 * rewards go through the repository's RewardFactory.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.repository;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.SummaryResponse;

import kotlin.jvm.internal.Intrinsics;
final class SummaryMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionRepository repository;

    SummaryMapper(ApiDailyQuestionRepository apiDailyQuestionRepository) {
        this.repository = apiDailyQuestionRepository;
    }

    public final Summary toSummary(SummaryResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The availability flag is passed through as reported; only the rewards are converted.
        return new Summary(this.repository.rewardFactory.create(it.getRewards()), it.isAvailable());
    }

    @Override
    public Object apply(Object summaryResponse) {
        return toSummary((SummaryResponse) summaryResponse);
    }
}
