/*
 * Hand-wired dependency graph for the daily-question feature, reached through the single INSTANCE.
 * Each public create method builds one action or helper from fresh collaborators: network-backed
 * actions get a new ApiDailyQuestionService or ApiDailyQuestionRepository, which in turn get a new
 * Retrofit-backed DailyQuestionClient and new response factories. Nothing is cached, so two calls
 * to the same method never share a client or factory. SessionConfiguration is passed unchanged to
 * every network-backed piece, and it supplies the user id the repository queries with.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.dailyquestion.v3.analytics.DailyQuestionAnalytics;
import com.drabenex.preguntados.dailyquestion.v3.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v3.core.action.AnswerDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v3.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.action.PlayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.action.QuestionTimeOut;
import com.drabenex.preguntados.dailyquestion.v3.core.action.ReplayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.repository.ApiDailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.ReplayPriceFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory.RewardFactory;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.service.ApiDailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.service.DailyQuestionEconomyV2Service;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionFactory {

    /**
     * Only instance; the private constructor keeps other code from creating more.
     */
    public static final DailyQuestionFactory INSTANCE = new DailyQuestionFactory();

    private DailyQuestionFactory() {
    }

    /**
     * Finding the summary goes through the repository, not the service, so it uses the reward and
     * replay-price factories rather than the question and answer ones.
     */
    public final FindDailyQuestion createFindDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new FindDailyQuestion(createDailyQuestionRepository(context, configuration));
    }

    public final CollectReward createCollectReward(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new CollectReward(createDailyQuestionService(context, configuration));
    }

    public final PlayDailyQuestion createPlayDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new PlayDailyQuestion(createDailyQuestionService(context, configuration));
    }

    /**
     * Replay is the only action here that also receives an EconomyV2Service, alongside the network
     * service.
     */
    public final ReplayDailyQuestion createReplayDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new ReplayDailyQuestion(createDailyQuestionService(context, configuration), createEconomyService());
    }

    public final AnswerDailyQuestion createAnswerDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new AnswerDailyQuestion(createDailyQuestionService(context, configuration));
    }

    public final QuestionTimeOut createQuestionTimeOut(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new QuestionTimeOut(createDailyQuestionService(context, configuration));
    }

    /**
     * Public, and also used internally by createDailyQuestionService; each call comes with its own
     * new RewardFactory.
     */
    public final CollectRewardResultFactory createCollectRewardResultFactory() {
        return new CollectRewardResultFactory(createRewardFactory());
    }

    /**
     * Analytics depend only on the Android context, not on the session configuration.
     */
    public final DailyQuestionAnalyticsContract createAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new DailyQuestionAnalytics(AnalyticsFactory.createTrackEventAction(context));
    }

    /**
     * Every call creates a new client and new factories; the repository takes the configuration
     * first, unlike the service, whose first argument is the client.
     */
    private final DailyQuestionRepository createDailyQuestionRepository(Context context, SessionConfiguration configuration) {
        return new ApiDailyQuestionRepository(configuration, createDailyQuestionClient(context), createRewardFactory(), createReplayPriceFactory());
    }

    /**
     * Wires the service with a fresh client and fresh collect-reward, question and answer-result
     * factories; the argument order differs from the repository's.
     */
    private final DailyQuestionService createDailyQuestionService(Context context, SessionConfiguration configuration) {
        return new ApiDailyQuestionService(createDailyQuestionClient(context), configuration, createCollectRewardResultFactory(), createQuestionFactory(), createAnswerResultFactory());
    }

    /**
     * Takes no context or configuration, so it can be called on its own; each call returns a new
     * DailyQuestionEconomyV2Service.
     */
    public final EconomyV2Service createEconomyService() {
        return new DailyQuestionEconomyV2Service();
    }

    /**
     * Asks PreguntadosRetrofitFactory, through withDefaultExceptionMapper, to create an
     * implementation of DailyQuestionClient for this context.
     */
    private final DailyQuestionClient createDailyQuestionClient(Context context) {
        Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, DailyQuestionClient.class);
        // createClient returns Object, so the result is checked non-null before the cast; a null
        // would throw here rather than later inside an action.
        Intrinsics.checkExpressionValueIsNotNull(createClient, "PreguntadosRetrofitFacto…estionClient::class.java)");
        return (DailyQuestionClient) createClient;
    }

    /**
     * The factories below take no constructor arguments and are recreated on every use rather than
     * shared.
     */
    private final RewardFactory createRewardFactory() {
        return new RewardFactory();
    }

    private final QuestionFactory createQuestionFactory() {
        return new QuestionFactory();
    }

    private final AnswerResultFactory createAnswerResultFactory() {
        return new AnswerResultFactory();
    }

    private final ReplayPriceFactory createReplayPriceFactory() {
        return new ReplayPriceFactory();
    }
}
