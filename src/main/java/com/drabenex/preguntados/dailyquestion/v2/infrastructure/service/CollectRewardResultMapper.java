/*
 * Maps a collect response to a CollectRewardResult for ApiDailyQuestionService.collect by
 * delegating to the service's CollectRewardResultFactory. apply casts its raw input, so a value
 * that is not a CollectResponse fails with a ClassCastException.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.CollectResponse;

final class CollectRewardResultMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionService service;

    @Override
    public Object apply(Object collectResponse) {
        return toCollectRewardResult((CollectResponse) collectResponse);
    }

    public final CollectRewardResult toCollectRewardResult(CollectResponse it) {
        return this.service.collectRewardResultFactory.create(it);
    }

    CollectRewardResultMapper(ApiDailyQuestionService service) {
        this.service = service;
    }
}
