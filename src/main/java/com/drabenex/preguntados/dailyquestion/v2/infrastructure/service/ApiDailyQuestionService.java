/*
 * Talks to the daily-question API for the session user: play fetches a question, answer and
 * timeOut submit the outcome for a question, and collect claims rewards. Every call takes the user
 * id from SessionConfiguration and attaches a fresh random request id. It then wraps the client's
 * Single in the shared retry helper with RetryableErrorPredicate. Finally it maps the response
 * through a small mapper class that reaches back into the package-visible factory fields here.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerRequestBody;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.PlayRequestBody;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import kotlin.jvm.functions.Function1;

import java.util.UUID;

public final class ApiDailyQuestionService implements DailyQuestionService {
    public static final ApiDailyQuestionService.Companion Companion = new ApiDailyQuestionService.Companion();
    private final DailyQuestionClient apiClient;
    private final SessionConfiguration sessionConfiguration;
    /**
     * These fields are package-visible so the mapper classes in this package can call the
     * factories through their service reference.
     */
    final CollectRewardResultFactory collectRewardResultFactory;
    final QuestionFactory questionFactory;
    final AnswerResultFactory answerResultFactory;

    public ApiDailyQuestionService(DailyQuestionClient apiClient, SessionConfiguration sessionConfiguration, CollectRewardResultFactory collectRewardResultFactory, QuestionFactory questionFactory, AnswerResultFactory answerResultFactory) {
        this.apiClient = apiClient;
        this.sessionConfiguration = sessionConfiguration;
        this.collectRewardResultFactory = collectRewardResultFactory;
        this.questionFactory = questionFactory;
        this.answerResultFactory = answerResultFactory;
    }

    @Override
    public Single<Question> play() {
        // The request id and language are read once, when play() builds the chain. The client call
        // is therefore created with that one id, and any resubscription by the retry helper reuses
        // it.
        return RetryExtensionsKt.retry(this.apiClient.play(this.sessionConfiguration.getUserId(), new PlayRequestBody(this.sessionConfiguration.getLanguage()), this.createRequestId()), this.retryErrorCheck(), 3L, 1L).map(new QuestionMapper(this));
    }

    @Override
    public Single<CollectRewardResult> collect() {
        // Only errors the predicate accepts, I/O failures and timeouts, are marked retryable. All
        // four calls pass the same arguments 3 and 1 to the helper.
        return RetryExtensionsKt.retry(this.apiClient.collect(this.sessionConfiguration.getUserId(), this.createRequestId()), this.retryErrorCheck(), 3L, 1L).map(new CollectRewardResultMapper(this));
    }

    @Override
    public Single<AnswerResult> answer(long questionId, long answer) {
        // The answer goes to the mapper as well as the request body, because a correct response is
        // reported with this value.
        return RetryExtensionsKt.retry(this.apiClient.answer(this.sessionConfiguration.getUserId(), new AnswerRequestBody(questionId, answer), this.createRequestId()), this.retryErrorCheck(), 3L, 1L).map(new AnswerResultMapper(this, answer));
    }

    @Override
    public Single<AnswerResult> timeOut(long questionId) {
        // A timed-out question is sent without an answer.
        return RetryExtensionsKt.retry(this.apiClient.answer(this.sessionConfiguration.getUserId(), new AnswerRequestBody(questionId, (Long)null), this.createRequestId()), this.retryErrorCheck(), 3L, 1L).map(new TimeOutResultMapper(this));
    }

    private final Function1<Throwable, Boolean> retryErrorCheck() {
        return RetryableErrorPredicate.INSTANCE;
    }

    /**
     * Each call gets its own random UUID string, so separate requests carry different ids.
     */
    private final String createRequestId() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
