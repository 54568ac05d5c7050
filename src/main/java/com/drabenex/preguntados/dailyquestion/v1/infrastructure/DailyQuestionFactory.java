/*
 * Builds the daily question actions and their collaborators by hand. Each public create method
 * wires a new object graph from a Context and a SessionConfiguration. Finding goes
 * FindDailyQuestion to ApiDailyQuestionRepository to the Retrofit client, with a RewardFactory
 * mapping responses. Collecting goes CollectReward to ApiDailyQuestionService to the client, with
 * a CollectRewardResultFactory mapping responses. Nothing is cached: every call asks for a client
 * again and builds new factories, so actions built separately share no instances made here.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.dailyquestion.v1.analytics.DailyQuestionAnalytics;
import com.drabenex.preguntados.dailyquestion.v1.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v1.core.action.CollectReward;
import com.drabenex.preguntados.dailyquestion.v1.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v1.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.repository.ApiDailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory.RewardFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.service.ApiDailyQuestionService;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionFactory {

    /**
     * Sole instance; the private constructor below stops any other from being made.
     */
    public static final DailyQuestionFactory INSTANCE = new DailyQuestionFactory();

    private DailyQuestionFactory() {
    }

    /**
     * The context is used only to build the HTTP client; the configuration is kept so the user id
     * can be read later, when find runs.
     */
    public final FindDailyQuestion createFindDailyQuestion(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new FindDailyQuestion(createDailyQuestionRepository(context, configuration));
    }

    /**
     * Same wiring as the finder, but through the service, whose result factory rejects any
     * response that does not carry five remaining rewards.
     */
    public final CollectReward createCollectReward(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        return new CollectReward(createDailyQuestionService(context, configuration));
    }

    /**
     * Each call returns a new factory backed by a new RewardFactory.
     */
    public final CollectRewardResultFactory createCollectRewardResultFactory() {
        return new CollectRewardResultFactory(createRewardFactory());
    }

    /**
     * Analytics needs only the context-based track event action and no session.
     */
    public final DailyQuestionAnalyticsContract createAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TrackEvent event = AnalyticsFactory.createTrackEventAction(context);
        return new DailyQuestionAnalytics(event);
    }

    private DailyQuestionRepository createDailyQuestionRepository(Context context, SessionConfiguration configuration) {
        return new ApiDailyQuestionRepository(configuration, createClient(context), createRewardFactory());
    }

    private DailyQuestionService createDailyQuestionService(Context context, SessionConfiguration configuration) {
        return new ApiDailyQuestionService(createClient(context), configuration, createCollectRewardResultFactory());
    }

    /**
     * Builds the Retrofit client with the default exception mapper; a null result fails at the
     * check that follows.
     */
    private DailyQuestionClient createClient(Context context) {
        DailyQuestionClient client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, DailyQuestionClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026estionClient::class.java)");
        return client;
    }

    /**
     * RewardFactory has no fields, so a new instance per use changes nothing about mapping.
     */
    private RewardFactory createRewardFactory() {
        return new RewardFactory();
    }

}
