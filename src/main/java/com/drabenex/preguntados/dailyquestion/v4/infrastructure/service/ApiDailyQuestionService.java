/*
 * Carries out the daily-question actions (answer, time-out, collect, play, replay) as client calls
 * for the configured user. Each call gets a fresh random request id and is wrapped in
 * RetryExtensionsKt.retry with the shared RetryableErrorCheck predicate and the class's retry
 * constants. Each successful response is then mapped into a domain object by the factory for that
 * action. The session configuration supplies the user id and, for play and replay, the language.
 * The methods keep no state between calls.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionClient;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.AnswerRequestBody;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.AnswerResponse;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.CollectResponse;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.PlayRequestBody;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.QuestionResponse;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.ReplayRequestBody;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.TypeBody;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import java.util.UUID;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ApiDailyQuestionService implements DailyQuestionService {

    public static final Companion Companion = new Companion();
    /**
     * Delay value handed to every retry call alongside RETRY_TIMES.
     */
    private static final long DELAY_IN_SECONDS = 1;
    /**
     * Retry count handed to every retry call; both constants are shared by all five actions.
     */
    private static final long RETRY_TIMES = 3;

    private final DailyQuestionClient apiClient;
    private final SessionConfiguration sessionConfiguration;
    private final CollectRewardResultFactory collectRewardResultFactory;
    private final QuestionFactory questionFactory;
    /**
     * Named answerResult, but it holds the AnswerResultFactory used for both answers and
     * time-outs.
     */
    private final AnswerResultFactory answerResult;

    public ApiDailyQuestionService(DailyQuestionClient dailyQuestionClient,
                                   SessionConfiguration sessionConfiguration,
                                   CollectRewardResultFactory collectRewardResultFactory,
                                   QuestionFactory questionFactory,
                                   AnswerResultFactory answerResultFactory) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionClient, "apiClient");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(collectRewardResultFactory, "collectRewardResultFactory");
        Intrinsics.checkParameterIsNotNull(questionFactory, "questionFactory");
        Intrinsics.checkParameterIsNotNull(answerResultFactory, "answerResult");
        this.apiClient = dailyQuestionClient;
        this.sessionConfiguration = sessionConfiguration;
        this.collectRewardResultFactory = collectRewardResultFactory;
        this.questionFactory = questionFactory;
        this.answerResult = answerResultFactory;
    }

    @Override
    public Single<AnswerResult> timeOut(long questionId) {
        // A time-out is sent as an answer with a null answer id and the FREE type, whatever type
        // the question was played with.
        Single<AnswerResult> result =
                RetryExtensionsKt.retry(
                        this.apiClient.answer(
                                this.sessionConfiguration.getUserId(),
                                new AnswerRequestBody(questionId, null, DailyQuestionService.Type.FREE),
                                newRequestId()),
                        retryCondition(),
                        RETRY_TIMES,
                        DELAY_IN_SECONDS)
                        .map((AnswerResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return this.answerResult.createForTimeOut(it);
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.answer(session…lt.createForTimeOut(it) }");
        return result;
    }

    @Override
    public Single<AnswerResult> answer(long questionId, long answerId, DailyQuestionService.Type type) {
        // Unlike timeOut, the caller's type goes in the request body, and the answer id is boxed
        // since the body allows null.
        Single<AnswerResult> result =
                RetryExtensionsKt.retry(
                        this.apiClient.answer(
                                this.sessionConfiguration.getUserId(),
                                new AnswerRequestBody(questionId, Long.valueOf(answerId), type),
                                newRequestId()),
                        retryCondition(),
                        RETRY_TIMES,
                        DELAY_IN_SECONDS)
                        .map((AnswerResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // answerId is captured so a correct verdict can report the player's
                            // own choice as the correct answer.
                            return this.answerResult.createForAnswer(it, answerId);
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.answer(session…ForAnswer(it, answerId) }");
        return result;
    }

    @Override
    public Single<CollectRewardResult> collect(DailyQuestionService.Type type) {
        // type is null-checked only here, because collect calls type.name() and would otherwise
        // fail with a bare NullPointerException.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Single<CollectRewardResult> result =
                RetryExtensionsKt.retry(
                        this.apiClient.collect(
                                this.sessionConfiguration.getUserId(),
                                newRequestId(),
                                new TypeBody(type.name())),
                        retryCondition(),
                        RETRY_TIMES,
                        DELAY_IN_SECONDS)
                        .map((CollectResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return this.collectRewardResultFactory.create(it);
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.collect(sessio…esultFactory.create(it) }");
        return result;
    }

    @Override
    public Single<Question> play(DailyQuestionService.Type type) {
        Single<Question> result =
                RetryExtensionsKt.retry(
                        this.apiClient.play(
                                this.sessionConfiguration.getUserId(),
                                new PlayRequestBody(this.sessionConfiguration.getLanguage(), type),
                                newRequestId()),
                        retryCondition(),
                        RETRY_TIMES,
                        DELAY_IN_SECONDS)
                        .map((QuestionResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return this.questionFactory.create(it);
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.play(sessionCo…stionFactory.create(it) }");
        return result;
    }

    @Override
    public Single<Question> replay() {
        Single<Question> result =
                RetryExtensionsKt.retry(
                        this.apiClient.replay(
                                this.sessionConfiguration.getUserId(),
                                new ReplayRequestBody(this.sessionConfiguration.getLanguage()),
                                newRequestId()),
                        retryCondition(),
                        RETRY_TIMES,
                        DELAY_IN_SECONDS)
                        .map((QuestionResponse it) -> {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return this.questionFactory.create(it);
                        });
        Intrinsics.checkExpressionValueIsNotNull(result, "apiClient.replay(session…stionFactory.create(it) }");
        return result;
    }

    /**
     * A new random UUID per action lets separate calls be told apart, while retries of one call
     * keep the same id.
     */
    private String newRequestId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }

    private Function1<Throwable, Boolean> retryCondition() {
        // Returns the shared singleton, so no predicate object is allocated per request.
        return RetryableErrorCheck.INSTANCE;
    }

    /**
     * Has no members; its only instance is the static Companion field, and the private constructor
     * prevents others.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
