package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.CollectResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the factory from the service when apply runs, not when the mapper is built.
 */
final class CollectMapper implements Function<CollectResponse, CollectRewardResult> {

    final ApiDailyQuestionService service;

    CollectMapper(final ApiDailyQuestionService service) {
        this.service = service;
    }

    @Override
    public final CollectRewardResult apply(final CollectResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return service.collectRewardResultFactory.create(it);
    }
}
