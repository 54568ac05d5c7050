/*
 * Wires the daily question feature: each public create method builds its use case on top of a
 * newly built client, service or repository and the response factories they need. Nothing is
 * cached, so two calls yield two independent object graphs, each with its own DailyQuestionClient.
 * The summary lookup goes through ApiDailyQuestionRepository, while play, answer, time-out and
 * reward collection use ApiDailyQuestionService. Callers reach the factory through the INSTANCE
 * singleton, which the static initializer creates once.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.dailyquestion.v2.analytics.DailyQuestionAnalytics;
import com.drabenex.preguntados.dailyquestion.v2.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v2.core.action.AnswerDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v2.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v2.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v2.core.action.PlayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v2.core.action.QuestionTimeOut;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.repository.ApiDailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory.RewardFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.service.ApiDailyQuestionService;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for using daily question feature.
 */
public final class DailyQuestionFactory {

    /**
     * The single shared instance, assigned in the static block when the class loads.
     */
    public static final DailyQuestionFactory INSTANCE;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DailyQuestionFactory() {
    }

    public final FindDailyQuestion createFindDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        // The only use case built on the repository rather than the service.
        return new FindDailyQuestion(createDailyQuestionRepository(context, configuration));
    }

    public final CollectReward createCollectReward(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        // Builds a full service graph on every call: a new client, a new
        // CollectRewardResultFactory with its own RewardFactory, a new QuestionFactory and a new
        // AnswerResultFactory.
        return new CollectReward(createDailyQuestionService(context, configuration));
    }

    public final PlayDailyQuestion createPlayDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new PlayDailyQuestion(createDailyQuestionService(context, configuration));
    }

    public final AnswerDailyQuestion createAnswerDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new AnswerDailyQuestion(createDailyQuestionService(context, configuration));
    }

    public final QuestionTimeOut createQuestionTimeOut(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        // Uses the same per-call service graph as createCollectReward.
        return new QuestionTimeOut(createDailyQuestionService(context, configuration));
    }

    /**
     * Public, and also used by createDailyQuestionService; each call wraps a new RewardFactory.
     */
    public final CollectRewardResultFactory createCollectRewardResultFactory() {
        return new CollectRewardResultFactory(createRewardFactory());
    }

    public final DailyQuestionAnalyticsContract createAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Analytics wraps the track-event action from AnalyticsFactory and needs only the context,
        // not the session configuration.
        return new DailyQuestionAnalytics(AnalyticsFactory.createTrackEventAction(context));
    }

    private final DailyQuestionRepository createDailyQuestionRepository(Context context, SessionConfiguration
            sessionConfiguration) {
        // The repository takes the configuration first and the client second, the reverse of the
        // service constructor below; keep that order when editing either call.
        return new ApiDailyQuestionRepository(sessionConfiguration, createDailyQuestionClient(context), createRewardFactory
                ());
    }

    private final DailyQuestionService createDailyQuestionService(Context context, SessionConfiguration
            sessionConfiguration) {
        // The service receives the client, the configuration and the three response factories, in
        // this order.
        return new ApiDailyQuestionService(createDailyQuestionClient(context), sessionConfiguration, createCollectRewardResultFactory(), createQuestionFactory(), createAnswerResultFactory());
    }

    private final DailyQuestionClient createDailyQuestionClient(Context context) {
        // Every call creates a new client from PreguntadosRetrofitFactory, using its default
        // exception mapper.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, DailyQuestionClient.class);
        // Fails fast if the factory returned null, before the cast to DailyQuestionClient.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…estionClient::class.java)");
        return (DailyQuestionClient) client;
    }

    private final RewardFactory createRewardFactory() {
        return new RewardFactory();
    }

    private final QuestionFactory createQuestionFactory() {
        return new QuestionFactory();
    }

    private final AnswerResultFactory createAnswerResultFactory() {
        return new AnswerResultFactory();
    }

    static {
        // Runs once at class load, so INSTANCE is set before any caller can read it.
        DailyQuestionFactory instance = new DailyQuestionFactory();
        INSTANCE = instance;
    }
}
