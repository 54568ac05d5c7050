/*
 * Builds the daily question feature's objects by hand from a single static instance: each public
 * creator returns one use-case action wired to a service or repository. Most creators build fresh
 * collaborators on every call, asking the Retrofit factory for a client each time, so two actions
 * do not share a service through this class. Two objects are shared: the in-memory last-play-type
 * repository, made lazily once and given to the free play, premium play and replay actions, and
 * the shop service, made on the first createShopService call and returned on every later one.
 * Public action creators check their arguments for null before building anything.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalytics;
import com.drabenex.preguntados.dailyquestion.v4.analytics.DailyQuestionAnalyticsContract;
import com.drabenex.preguntados.dailyquestion.v4.core.action.AnswerDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.CollectFreeReward;
import com.drabenex.preguntados.dailyquestion.v4.core.action.CollectPremiumReward;
import com.drabenex.preguntados.dailyquestion.v4.core.action.FindDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.PlayDailyQuestionFree;
import com.drabenex.preguntados.dailyquestion.v4.core.action.QuestionTimeOut;
import com.drabenex.preguntados.dailyquestion.v4.core.action.ReplayDailyQuestion;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.AnswerDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.BuyDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.FindDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.FindDailyQuestionPremiumPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.PlayDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPremiumRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionPremiumProductService;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.ProductsService;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository.ApiDailyQuestionPremiumRepository;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository.ApiDailyQuestionRepository;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository.InMemoryDailyQuestionPlayRepository;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.AnswerResultFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.CollectRewardResultFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.QuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.ReplayPriceFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory.RewardFactory;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.service.ApiDailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.service.DailyQuestionEconomyService;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.service.DailyQuestionPremiumShopService;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionFactory {
    /**
     * Lazy holder for the shared play repository; the provider runs on the first getValue and the
     * same instance is returned afterwards. Kotlin's lazy with no mode argument is synchronized,
     * so concurrent first calls still produce one repository.
     */
    private static final Lazy lastPlayTypeRepository$delegate = LazyKt.lazy(InMemoryPlayRepositoryProvider.INSTANCE);
    /**
     * Sole instance; the constructor is private, so callers reach every creator through INSTANCE.
     */
    public static final DailyQuestionFactory INSTANCE = new DailyQuestionFactory();
    /**
     * Cached shop service, null until createShopService first runs, and never reset by this class.
     */
    private static DailyQuestionPremiumProductService shopService;

    private DailyQuestionFactory() {
    }

    private final AnswerResultFactory createAnswerResultFactory() {
        return new AnswerResultFactory();
    }

    /**
     * Called once per service or repository built here; the Object from createClient gets a
     * non-null assertion and is then cast to the client interface.
     */
    private final DailyQuestionClient createDailyQuestionClient(Context context) {
        Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, DailyQuestionClient.class);
        Intrinsics.checkNotNullExpressionValue(createClient, "PreguntadosRetrofitFacto\u2026estionClient::class.java)");
        return (DailyQuestionClient) createClient;
    }

    /**
     * Builds the API-backed service from a client, the session configuration and three response
     * factories; it is public but, unlike the action creators, does not null-check its parameters
     * itself.
     */
    public final DailyQuestionService createDailyQuestionService(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiDailyQuestionService(createDailyQuestionClient(context), sessionConfiguration, createCollectRewardResultFactory(), createQuestionFactory(), createAnswerResultFactory());
    }

    /**
     * Premium summary repository over the same client type, given its own new RewardFactory.
     */
    private final DailyQuestionPremiumRepository createPremiumRepository(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiDailyQuestionPremiumRepository(sessionConfiguration, createDailyQuestionClient(context), createRewardFactory());
    }

    private final QuestionFactory createQuestionFactory() {
        return new QuestionFactory();
    }

    private final ReplayPriceFactory createReplayPriceFactory() {
        return new ReplayPriceFactory();
    }

    /**
     * Daily question summary repository, given both a reward factory and a replay price factory
     * alongside the client.
     */
    private final DailyQuestionRepository createDailyQuestionRepository(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiDailyQuestionRepository(sessionConfiguration, createDailyQuestionClient(context), createRewardFactory(), createReplayPriceFactory());
    }

    private final RewardFactory createRewardFactory() {
        return new RewardFactory();
    }

    /**
     * Wraps the analytics track-event action for this context in the feature's analytics object.
     */
    public final DailyQuestionAnalyticsContract createAnalytics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DailyQuestionAnalytics(AnalyticsFactory.createTrackEventAction(context));
    }

    /**
     * The action creators below follow one pattern: null-check both arguments, then build a fresh
     * service or repository for that one action. The configuration check reports the parameter
     * name as configuration, not sessionConfiguration.
     */
    public final AnswerDailyQuestion createAnswerDailyQuestion(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new AnswerDailyQuestion(createDailyQuestionService(context, sessionConfiguration));
    }

    public final AnswerDailyQuestionPremium createAnswerDailyQuestionPremium(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        // Uses the same service class as the free answer action; the premium case differs only
        // because the action passes PREMIUM as the type.
        return new AnswerDailyQuestionPremium(createDailyQuestionService(context, sessionConfiguration));
    }

    public final BuyDailyQuestionPremium createBuyDailyQuestionPremium(ProductsService productsService) {
        Intrinsics.checkNotNullParameter(productsService, "productsService");
        // Goes through createShopService, so purchase and price actions share the cached shop
        // service; the productsService passed here is ignored once the cache is filled.
        return new BuyDailyQuestionPremium(createShopService(productsService));
    }

    public final CollectFreeReward createCollectFreeReward(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new CollectFreeReward(createDailyQuestionService(context, sessionConfiguration));
    }

    public final CollectPremiumReward createCollectPremiumReward(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new CollectPremiumReward(createDailyQuestionService(context, sessionConfiguration));
    }

    /**
     * Public, and makes a new RewardFactory on each call, like the other factory creators here.
     */
    public final CollectRewardResultFactory createCollectRewardResultFactory() {
        return new CollectRewardResultFactory(createRewardFactory());
    }

    /**
     * Takes no dependencies; a new economy service on each call.
     */
    public final EconomyService createEconomyService() {
        return new DailyQuestionEconomyService();
    }

    /**
     * Returns the event bus held by EventBusModule rather than building one.
     */
    public final EventBus createEventBus() {
        return EventBusModule.getEventBus();
    }

    public final FindDailyQuestion createFindDailyQuestion(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new FindDailyQuestion(createDailyQuestionRepository(context, sessionConfiguration));
    }

    /**
     * Despite its name, this builds the premium summary finder over the premium repository.
     */
    public final FindDailyQuestionPremium createFindPremiumConfiguration(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new FindDailyQuestionPremium(createPremiumRepository(context, sessionConfiguration));
    }

    public final FindDailyQuestionPremiumPrice createFindPremiumPrice(ProductsService productsService) {
        Intrinsics.checkNotNullParameter(productsService, "productsService");
        // Same cached shop service as the purchase action, so price lookups and purchases go
        // through one instance.
        return new FindDailyQuestionPremiumPrice(createShopService(productsService));
    }

    public final PlayDailyQuestionFree createPlayDailyQuestion(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        // The free play action receives the shared last-play-type repository, the same instance
        // the premium play and replay actions get.
        return new PlayDailyQuestionFree(createDailyQuestionService(context, sessionConfiguration), getLastPlayTypeRepository());
    }

    public final PlayDailyQuestionPremium createPlayDailyQuestionPremium(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        // Because the repository is shared, the PREMIUM type recorded by this action is held in
        // the same object the free play and replay actions hold.
        return new PlayDailyQuestionPremium(createDailyQuestionService(context, sessionConfiguration), getLastPlayTypeRepository());
    }

    public final QuestionTimeOut createQuestionTimeOut(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        return new QuestionTimeOut(createDailyQuestionService(context, sessionConfiguration));
    }

    public final ReplayDailyQuestion createReplayDailyQuestion(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionConfiguration, "configuration");
        // Combines three collaborators: a fresh service, a fresh economy service and the shared
        // play-type repository.
        return new ReplayDailyQuestion(createDailyQuestionService(context, sessionConfiguration), createEconomyService(), getLastPlayTypeRepository());
    }

    public final DailyQuestionPremiumProductService createShopService(ProductsService productsService) {
        Intrinsics.checkNotNullParameter(productsService, "productsService");
        // Example: a first call with products A builds the shop service around A; a later call
        // with products B returns that same service, still built around A.
        if (shopService == null) {
            shopService = new DailyQuestionPremiumShopService(productsService);
        }
        DailyQuestionPremiumProductService dailyQuestionPremiumProductService = shopService;
        // Reached only when the field is still null here; Intrinsics.throwNpe raises a
        // NullPointerException, so the throw after it does not run.
        if (dailyQuestionPremiumProductService != null) {
            return dailyQuestionPremiumProductService;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns the single lazily made in-memory repository; the first call runs
     * InMemoryPlayRepositoryProvider, later calls return the same object.
     */
    public final InMemoryDailyQuestionPlayRepository getLastPlayTypeRepository() {
        return (InMemoryDailyQuestionPlayRepository) lastPlayTypeRepository$delegate.getValue();
    }
}
