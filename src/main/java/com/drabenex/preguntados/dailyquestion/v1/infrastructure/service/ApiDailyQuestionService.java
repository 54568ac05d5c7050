/*
 * Implements the daily question collect operation on top of the API client. collect sends the
 * session's user id and a fresh random request id, wraps the resulting Single with the shared
 * retry extension, and uses RetryPredicate to decide which errors are retried. Each response is
 * then mapped to a CollectRewardResult through CollectRewardMapper, which reads the factory field.
 * That is why factory is package-private rather than private. The Companion field carries no
 * state.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import kotlin.jvm.functions.Function1;

import java.util.UUID;

public final class ApiDailyQuestionService implements DailyQuestionService {
    public static final ApiDailyQuestionService$Companion Companion = new ApiDailyQuestionService$Companion(null);

    private final DailyQuestionClient apiClient;

    private final SessionConfiguration sessionConfiguration;

    final CollectRewardResultFactory factory;

    public ApiDailyQuestionService(DailyQuestionClient apiClient,
                                   SessionConfiguration sessionConfiguration,
                                   CollectRewardResultFactory factory) {
        this.apiClient = apiClient;
        this.sessionConfiguration = sessionConfiguration;
        this.factory = factory;
    }

    @Override
    public Single<CollectRewardResult> collect() {
        // The client call and newRequestId run when collect is invoked, not on subscription, so
        // the retry wrapper gets one Single whose user id and request id stay fixed for that call.
        return RetryExtensionsKt.retry(apiClient.collect(sessionConfiguration.getUserId(), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new ApiDailyQuestionService$CollectRewardMapper(this));
    }

    private Function1<Throwable, Boolean> retryPredicate() {
        return ApiDailyQuestionService$RetryPredicate.INSTANCE;
    }

    private String newRequestId() {
        // Yields a new random UUID string on each call, so every collect call gets its own id.
        return UUID.randomUUID().toString();
    }
}
