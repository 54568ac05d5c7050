/*
 * Implements the daily question service on top of a remote client. Each operation builds a request
 * from the session's user id and language and tags it with a fresh random request id. It then
 * wraps the client's Single in the shared retry helper, always with the same predicate and
 * arguments, and maps the reply into a domain object. The mapper classes read the factories
 * through package-private fields of this service. Play and replay share the question factory.
 * Answer and time-out share the answer endpoint and differ only in the answer id sent and the
 * factory method used.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerRequestBody;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.PlayRequestBody;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.ReplayRequestBody;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ApiDailyQuestionService implements DailyQuestionService {

    public static final ApiDailyQuestionService$Companion Companion = new ApiDailyQuestionService$Companion(null);
    private final DailyQuestionClient apiClient;
    private final SessionConfiguration sessionConfiguration;
    /**
     * These fields are package-private so the mapper classes in this package can reach the
     * factories after construction.
     */
    final CollectRewardResultFactory collectRewardResultFactory;
    final QuestionFactory questionFactory;
    final AnswerResultFactory answerResultFactory;

    public ApiDailyQuestionService(final DailyQuestionClient apiClient,
                                   final SessionConfiguration sessionConfiguration,
                                   final CollectRewardResultFactory collectRewardResultFactory,
                                   final QuestionFactory questionFactory,
                                   final AnswerResultFactory answerResult) {
        Intrinsics.checkParameterIsNotNull(apiClient, "apiClient");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(collectRewardResultFactory, "collectRewardResultFactory");
        Intrinsics.checkParameterIsNotNull(questionFactory, "questionFactory");
        Intrinsics.checkParameterIsNotNull(answerResult, "answerResult");

        this.apiClient = apiClient;
        this.sessionConfiguration = sessionConfiguration;
        this.collectRewardResultFactory = collectRewardResultFactory;
        this.questionFactory = questionFactory;
        this.answerResultFactory = answerResult;
    }

    @Override
    public Single<Question> play() {
        // Mapping is applied after the retry wrapper, so a failure thrown inside a mapper or
        // factory is not subject to the retry.
        return RetryExtensionsKt.retry(apiClient.play(sessionConfiguration.getUserId(),
                new PlayRequestBody(sessionConfiguration.getLanguage()), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new PlayMapper(this));
    }

    @Override
    public Single<Question> replay() {
        return RetryExtensionsKt.retry(apiClient.replay(sessionConfiguration.getUserId(),
                new ReplayRequestBody(sessionConfiguration.getLanguage()), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new ReplayMapper(this));
    }

    @Override
    public Single<CollectRewardResult> collect() {
        // Collect sends no request body, only the user id and the request id.
        return RetryExtensionsKt.retry(apiClient.collect(sessionConfiguration.getUserId(), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new CollectMapper(this));
    }

    @Override
    public Single<AnswerResult> answer(final long questionId, final long answerId) {
        // The answerId goes into both the request body and the mapper, so a correct reply can
        // report the chosen answer without the server naming it.
        return RetryExtensionsKt.retry(apiClient.answer(sessionConfiguration.getUserId(),
                new AnswerRequestBody(questionId, answerId), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new AnswerMapper(this, answerId));
    }

    /**
     * Uses the same endpoint as answer, but the mapped result is always TIME_OUT whatever the
     * reply says about correctness.
     */
    @Override
    public Single<AnswerResult> timeOut(long questionId) {
        // No answer is sent when the time runs out
        return RetryExtensionsKt.retry(apiClient.answer(sessionConfiguration.getUserId(),
                new AnswerRequestBody(questionId, null), newRequestId()),
                retryPredicate(), 3L, 1L)
                .map(new TimeOutMapper(this));
    }

    // Only I/O errors and timeouts are retried
    private Function1<Throwable, Boolean> retryPredicate() {
        return RetryablePredicate.INSTANCE;
    }

    /**
     * Makes a new random UUID string for each operation call. It is computed once before the
     * client call, so every resubscription of that same Single carries the same id.
     */
    private String newRequestId() {
        final String requestId = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(requestId, "UUID.randomUUID().toString()");
        return requestId;
    }
}
