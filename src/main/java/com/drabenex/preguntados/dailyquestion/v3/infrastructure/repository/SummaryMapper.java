/*
 * RxJava mapping function that converts one SummaryResponse into a Summary, using the factories of
 * the repository that owns it.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.repository;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.SummaryResponse;

import kotlin.jvm.internal.Intrinsics;
final class SummaryMapper implements Function<SummaryResponse, Summary> {

    final ApiDailyQuestionRepository repository;

    SummaryMapper(ApiDailyQuestionRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Summary apply(SummaryResponse summaryResponse) {
        Intrinsics.checkParameterIsNotNull(summaryResponse, "it");
        // Rewards and replay price go through the repository's factories; the availability flag
        // and next-available value are passed through unchanged, in that argument order.
        return new Summary(this.repository.rewardFactory.create(summaryResponse.getRewards()), summaryResponse.isAvailable(), this.repository.replayPriceFactory.create(summaryResponse.getReplayPrice()), summaryResponse.getNextAvailable());
    }
}
