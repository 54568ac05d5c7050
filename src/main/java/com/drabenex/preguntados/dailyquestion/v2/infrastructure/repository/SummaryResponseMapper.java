/*
 * Converts one summary response into a Summary. Its reward responses become domain rewards through
 * the repository's RewardFactory, and the availability flag and next-available value are copied as
 * they are.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.repository;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.SummaryResponse;

final class SummaryResponseMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionRepository repository;

    @Override
    public Object apply(Object summaryResponse) {
        return toSummary((SummaryResponse) summaryResponse);
    }

    public final Summary toSummary(SummaryResponse summaryResponse) {
        return new Summary(this.repository.rewardFactory.create(summaryResponse.getRewards()), summaryResponse.isAvailable(), summaryResponse.getNextAvailable());
    }

    SummaryResponseMapper(ApiDailyQuestionRepository repository) {
        this.repository = repository;
    }
}
