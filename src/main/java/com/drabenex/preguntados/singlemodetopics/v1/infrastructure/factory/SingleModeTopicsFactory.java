/*
 * Wires the single-mode topics feature together: each public builder assembles a presenter from
 * API clients, repositories, actions, analytics and economy services, and hands it back for its
 * view. All of the work lives in the nested Companion, and the static methods of the outer class
 * only forward to it. Most collaborators are built fresh on every call, but some are shared.
 * InMemorySummaryRepository.INSTANCE backs the summary, goal lookup and progress-reset actions,
 * and the question repository, game controller and answers store are fetched from InstanceCache by
 * class. Per-user local data sits in SharedPreferences files whose names end in the user id read
 * when the builder runs.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.drabenex.ads.AdsModule;
import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.IsProgressReset;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.IsTimeToNotify;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.FinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.RewardService;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.ServerClock;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.economy.TopicsEconomyService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.GamesClientV3;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.RewardClient;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.SharedPreferencesLastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.local.SharedPreferencesFinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services.ApiRewardService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services.ApiSendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services.ApiSummaryService;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.CollectRewardContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.CollectRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.CollectRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.CollectEventRewardDialogContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.CollectEventRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal.CollectGoalRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.presenter.MainPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view.SingleModeTopicsActivity;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeTopicsPowerUpView;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.GameController;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.SingleModeTopicsQuestionPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.SingleModeSummaryContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter.SummaryPresenter;
import com.drabenex.preguntados.singlemodetopics.v2.core.actions.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v2.core.actions.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.ApiPlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.PlayerAttemptsTranslator;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.PlayerAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.service.ApiRenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SingleModeSummaryContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SingleModeSummaryContract$View;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SummaryContract;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import org.joda.time.Period;

/**
 * Keeps no state besides the Companion singleton, so a caller gets the same wiring through a
 * static forwarder or through Companion directly.
 */
public final class SingleModeTopicsFactory {
    /**
     * The single Companion instance that every static forwarder at the end of the class calls
     * into.
     */
    public static final Companion Companion = new Companion();

    /**
     * Stateless builder with no fields. Each call rebuilds its collaborators, except those fetched
     * through InstanceCache and singletons such as InMemorySummaryRepository.INSTANCE.
     */
    public static final class Companion {
        /**
         * Private, so the Companion field above is the only instance.
         */
        private Companion() {
        }

        /**
         * Explicit intent naming SingleModeTopicsActivity. The context only resolves the
         * component's package, and nothing is started here.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, SingleModeTopicsActivity.class);
        }

        /**
         * The dashboard button's presenter. Besides the toggles service and v1 analytics, it
         * receives IsTimeToNotify over this user's last-notification preferences with a one-day
         * period, the feature service's cached status observable, and the dashboard updates
         * source.
         */
        public final SingleModeTopicsButtonContract.Presenter createSingleModeButtonPresenter(SingleModeTopicsButtonContract.View view, Context applicationContext) {
            SoundPlayer soundPlayer = new SoundPlayer(null, 1, null);
            return new SingleModeTopicsButtonPresenter(view, soundPlayer, TogglesModule.Companion.getTogglesService(), createSingleModeAnalytics(), createTimeToNotify(applicationContext), FeaturesServiceFactory.create().getCachedFeatureStatusObservable(), DashboardUpdatesFactory.create());
        }

        /**
         * The v1 summary presenter. Its GetSummary, FindGoalByCategory and IsProgressReset all
         * work on InMemorySummaryRepository.INSTANCE, so the three share one in-memory summary
         * store. Game creation goes through the v1 games repository on GamesClientV3.
         */
        public final SingleModeSummaryContract.Presenter createInfoPresenter(SingleModeSummaryContract.View view, SingleModeMainContract.View mainView, Context context) {
            MainPresenter createMainPresenter = createMainPresenter(mainView);
            createCreateGameV1(context);
            CreateGame createGamesRepositoryV1 = createCreateGameV1(context);
            ExceptionLogger logger = ExceptionLoggerFactory.provide();
            return new SummaryPresenter(view, createMainPresenter, createGamesRepositoryV1, logger, createGetSummary(InMemorySummaryRepository.INSTANCE, context), createFindGoalByCategory(InMemorySummaryRepository.INSTANCE), createSingleModeAnalytics(), new CollectGoalRewardObserver(), createProgressReset(context));
        }

        /**
         * Builds the question screen's presenter. ApiSendAnswersService gets the user id as a
         * plain long read now, so an already-built presenter does not follow a later change of
         * account. Questions come from the repository fetched through InstanceCache, which is the
         * same call CreateGame uses when it builds games.
         */
        public final SingleModeQuestionContract.Presenter createQuestionPresenter(SingleModeQuestionContract.View view, SingleModeMainContract.View mainView, Context applicationContext) {
            long userId = getUserId();
            QuestionFactory questionFactory = new QuestionFactory(new CategoryParser());
            GameFactory gameFactory = new GameFactory(questionFactory);
            ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
            GamesClientV3 createGamesClientV3 = createGamesClientV3();
            QuestionRepository createQuestionRepository = createQuestionRepository();
            FeatureToggleService createFeatureToggleService = createFeatureToggleService(applicationContext);
            // The send-answers service reuses the games client, question repository and feature
            // toggles built just above. Its GameFactory wraps a QuestionFactory over a
            // CategoryParser.
            SendAnswers presenterBuilder = new SendAnswers(new ApiSendAnswersService(createGamesClientV3, gameFactory, userId, createQuestionRepository, apiRequestFactory, createFeatureToggleService));
            // Two SpendCoins actions, each created with its own tag string: the first for power-up
            // spending and the second for the second-chance purchase. Both have the same type, so
            // if they are swapped in the constructor call below, each spend carries the other's
            // tag.
            SpendCoins createSpendCoins = CoinsEconomyFactory.createSpendCoins("single_mode_topics_power_ups");
            SpendCoins createSpendCoins2 = CoinsEconomyFactory.createSpendCoins("single_mode_topics_second_chance_pro");
            MainPresenter createMainPresenter = createMainPresenter(mainView);
            FindGoalByCategory createFindGoalByCategory = createFindGoalByCategory(InMemorySummaryRepository.INSTANCE);
            // The Preguntados economy service is built from the context passed in. It is separate
            // from the topics EconomyService that the collect and renew builders use.
            PreguntadosEconomyService create = PreguntadosEconomyServiceFactory.create(applicationContext);
            ExceptionLogger logger = ExceptionLoggerFactory.provide();
            // GetQuestion calls createQuestionRepository again instead of reusing the local
            // variable, and both go through InstanceCache under MemoryQuestionsRepository's class.
            // The arguments are positional and several share a type (the two SpendCoins, the
            // right-answer actions), so their order must match the presenter's constructor.
            return new SingleModeTopicsQuestionPresenter(createMainPresenter, view, logger, presenterBuilder, createGameController(), new GetQuestion(createQuestionRepository()), new UseSecondChance(), RightAnswerFactory.createGetRightAnswerBalance(), createSpendCoins, createSpendCoins2, getAppVersion(), createPowerUpsPresenter(view), RightAnswerFactory.INSTANCE.createConsumeRightAnswer(), RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(), new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences), SecondChanceRewardTrackerFactory.Companion.create(applicationContext), AdRewardTrackerFactory.Companion.createWithStatus(applicationContext), createSingleModeAnalytics(), createFindGoalByCategory, create, new DefaultCountDownTimer());
        }

        /**
         * The v2 summary presenter. It uses the same summary, goal and progress-reset actions over
         * the shared in-memory repository as the v1 presenter, plus an attempts summary and a
         * renewal over the player-attempts APIs. It also gets the v2 topics tracker and the ads
         * module's VideoRewardEventNotifier singleton, and it creates games through the v2
         * ApiGamesRepository on GameClient.
         */
        public final SummaryContract.Presenter createSummaryPresenter(SummaryContract.View view, SingleModeMainContract.View mainView, Context context) {
            MainPresenter createMainPresenter = createMainPresenter(mainView);
            CreateGame createGamesRepositoryV2 = createCreateGameV2(context);
            ExceptionLogger logger = ExceptionLoggerFactory.provide();
            return new com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SummaryPresenter(view, createMainPresenter, createGamesRepositoryV2, logger, createGetSummary(InMemorySummaryRepository.INSTANCE, context), createGetAttemptsSummary(), createFindGoalByCategory(InMemorySummaryRepository.INSTANCE), createTopicsTracker(), new CollectGoalRewardObserver(), createProgressReset(context), createRenewAttempts(), VideoRewardEventNotifier.INSTANCE);
        }

        /**
         * The summary's rewarded video provider: the ads module's, for the activity.
         */
        public final VideoProvider createVideoProvider(Activity activity) {
            return AdsModule.getVideoProvider(activity);
        }

        /**
         * The v2 summary of the older contract (SingleModeSummaryContract's split View): the same
         * collaborators as createSummaryPresenter's, with the feature toggles it reads.
         */
        public final SingleModeSummaryContract$Presenter createInfoPresenterV2(SingleModeSummaryContract$View view, SingleModeMainContract.View mainView, Context context) {
            // Here the VideoRewardEventNotifier comes from ads.v2.providers, not the
            // com.drabenex.ads.videoreward one that createSummaryPresenter passes. The v2
            // analytics is built inline rather than through createTopicsTracker.
            return new com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter.SummaryPresenter(view, createMainPresenter(mainView), createCreateGameV2(context), ExceptionLoggerFactory.provide(), createGetSummary(InMemorySummaryRepository.INSTANCE, context), createGetAttemptsSummary(), createFindGoalByCategory(InMemorySummaryRepository.INSTANCE), new com.drabenex.preguntados.singlemodetopics.v2.infrastructure.analytics.SingleModeTopicsAnalytics(AnalyticsFactory.createTrackEventAction(AndroidComponentsFactory.provideApplication())), new CollectGoalRewardObserver(), createProgressReset(context), createFeatureToggleService(context), createRenewAttempts(), com.drabenex.preguntados.ads.v2.providers.VideoRewardEventNotifier.INSTANCE);
        }

        /**
         * Builds a new TopicsEconomyService on each call, so the goal, older and event collect
         * presenters each hold their own instance.
         */
        private final AccreditReward createAccreditReward() {
            return new AccreditReward(createEconomyService());
        }

        /**
         * The power-ups presenter drives the question view itself, received as its
         * SingleModeTopicsPowerUpView, with a fresh view-model factory.
         */
        private final PowerUpsContract.Presenter createPowerUpsPresenter(SingleModeTopicsPowerUpView singleModeTopicsPowerUpView) {
            return new PowerUpsPresenter(singleModeTopicsPowerUpView, new PowerUpsViewModelFactory());
        }

        /**
         * Both CreateGame builders take the cached question repository. They differ only in the
         * games repository: v1 on GamesClientV3 here, v2 on GameClient below.
         */
        private final CreateGame createCreateGameV1(Context context) {
            return new CreateGame(createGamesRepositoryV1(context), createQuestionRepository());
        }

        private final CreateGame createCreateGameV2(Context context) {
            return new CreateGame(createGamesRepositoryV2(context), createQuestionRepository());
        }

        /**
         * Takes the repository as a parameter, though every caller in this class passes
         * InMemorySummaryRepository.INSTANCE.
         */
        private final FindGoalByCategory createFindGoalByCategory(SummaryRepository summaryRepository) {
            return new FindGoalByCategory(summaryRepository);
        }

        /**
         * ClassicGameLanguage is built from AndroidComponentsFactory.provideContext(), not from
         * the context argument, which only reaches the feature toggle service. Each call builds a
         * new Retrofit client, new factories and a new toggle service.
         */
        private final com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ApiGamesRepository createGamesRepositoryV1(Context context) {
            CredentialsManager createCredentialsManager = createCredentialsManager();
            QuestionFactory questionFactory = new QuestionFactory(new CategoryParser());
            GameFactory gameFactory = new GameFactory(questionFactory);
            ClassicGameLanguage classicGameLanguage = new ClassicGameLanguage(AndroidComponentsFactory.provideContext());
            ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
            FeatureToggleService createFeatureToggleService = createFeatureToggleService(context);
            GamesClientV3 createGamesClientV3 = createGamesClientV3();
            return new com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ApiGamesRepository(createGamesClientV3, gameFactory, createCredentialsManager, classicGameLanguage, apiRequestFactory, createFeatureToggleService);
        }

        /**
         * Mirrors createGamesRepositoryV1 step for step, and only the API client differs. A change
         * to the shared wiring, such as language or toggles, has to be made in both.
         */
        private final ApiGamesRepository createGamesRepositoryV2(Context context) {
            CredentialsManager createCredentialsManager = createCredentialsManager();
            QuestionFactory questionFactory = new QuestionFactory(new CategoryParser());
            GameFactory gameFactory = new GameFactory(questionFactory);
            ClassicGameLanguage classicGameLanguage = new ClassicGameLanguage(AndroidComponentsFactory.provideContext());
            ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
            FeatureToggleService createFeatureToggleService = createFeatureToggleService(context);
            GameClient createGameClient = createGameClient();
            return new ApiGamesRepository(createGameClient, gameFactory, createCredentialsManager, classicGameLanguage, apiRequestFactory, createFeatureToggleService);
        }

        /**
         * GetSummary fetches through the summary API. It is given the shared in-memory repository,
         * this user's last-notification preferences, a server clock and the user id read at this
         * moment.
         */
        private final GetSummary createGetSummary(SummaryRepository summaryRepository, Context context) {
            return new GetSummary(createSummaryService(), summaryRepository, createLastNotificationDateRepository(context), createClock(context), getUserId());
        }

        /**
         * IsTimeToNotify receives this user's last-notification date store and a period of one
         * day. Changing Period.days(1) changes that interval for the dashboard button.
         */
        private final IsTimeToNotify createTimeToNotify(Context context) {
            SharedPreferencesLastNotificationDateRepository createLastNotificationDateRepository = createLastNotificationDateRepository(context);
            Period days = Period.days(1);
            return new IsTimeToNotify(createLastNotificationDateRepository, days);
        }

        /**
         * Package-visible rather than private. The answers store is fetched from InstanceCache by
         * class with a lambda that builds it, and createGameController's builder obtains it
         * through this method.
         */
        final InMemoryAnswers createInMemoryAnswers() {
            return InstanceCache.instance(InMemoryAnswers.class, () -> new InMemoryAnswers());
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE. The file name carries the user id, so user 42 reads
         * "topics_last_notification_date_repo_42" and each account on the device keeps its own
         * date.
         */
        private final SharedPreferencesLastNotificationDateRepository createLastNotificationDateRepository(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("topics_last_notification_date_repo_" + getUserId(), 0);
            return new SharedPreferencesLastNotificationDateRepository(sharedPreferences);
        }

        /**
         * Uses the same per-user scheme as the notification store: user 42 gets the private file
         * "topics_finish_date_repo_42".
         */
        private final FinishDateRepository createFinishDateRepository(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("topics_finish_date_repo_" + getUserId(), 0);
            return new SharedPreferencesFinishDateRepository(sharedPreferences);
        }

        /**
         * Judges a progress reset from the shared in-memory summary, the stored finish date, and a
         * server clock built from the same context.
         */
        private final IsProgressReset createProgressReset(Context context) {
            return new IsProgressReset(InMemorySummaryRepository.INSTANCE, createFinishDateRepository(context), createClock(context));
        }

        /**
         * Each call goes to the toggle factory again, and the result is not kept here.
         */
        private final FeatureToggleService createFeatureToggleService(Context context) {
            return FeatureToggleFactory.Companion.createFeatureToggleService(context);
        }

        /**
         * Builds a new ServerClock per call, so GetSummary and IsProgressReset each get their own
         * clock even when they are built from one context.
         */
        private final Clock createClock(Context context) {
            return new ServerClock(context);
        }

        /**
         * The goal popup's presenter. CollectReward claims the reward through ApiRewardService,
         * and AccreditReward credits it through a new TopicsEconomyService; a goal observer, a
         * sound player and v1 analytics complete it.
         */
        public final CollectGoalRewardContract.Presenter createCollectPresenter(CollectGoalRewardContract.View view) {
            return new CollectGoalRewardPresenter(view, createCollectReward(), createAccreditReward(), new CollectGoalRewardObserver(), new SoundPlayer(null, 1, null), createSingleModeAnalytics());
        }

        /**
         * The older collect popup's presenter: the goal's reward collected through the API, then
         * credited, as the goal popup's.
         */
        public final CollectRewardContract.Presenter createCollectPresenter(CollectRewardContract.View view) {
            return new CollectRewardPresenter(view, createCollectReward(), createAccreditReward(), new CollectRewardObserver(), new SoundPlayer(null, 1, null), createSingleModeAnalytics());
        }

        /**
         * The event popup has no CollectReward step. It only accredits through the economy
         * service, with sound and v1 analytics.
         */
        public final CollectEventRewardDialogContract.Presenter createEventCollectPresenter(CollectEventRewardDialogContract.View view) {
            return new CollectEventRewardPresenter(view, new SoundPlayer(null, 1, null), createSingleModeAnalytics(), createAccreditReward());
        }

        /**
         * The reward service it wraps holds the user id read when this runs.
         */
        private final CollectReward createCollectReward() {
            return new CollectReward(createRewardService());
        }

        private final RewardService createRewardService() {
            return new ApiRewardService(createRewardClient(), getUserId());
        }

        /**
         * The Retrofit factory with the default exception mapper returns Object, hence the cast to
         * the requested interface. Every API client in this class is built with this same pattern.
         */
        private final RewardClient createRewardClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), RewardClient.class);
            return (RewardClient) createClient;
        }

        /**
         * Reads the id at call time and passes it on as a plain long. createGetAttemptsSummary and
         * createRenewAttempts instead hand over the credentials manager, or a lambda over it.
         */
        private final long getUserId() {
            return CredentialManagerFactory.provideUserId();
        }

        /**
         * v1 analytics over a track-event action built from the application.
         */
        private final SingleModeTopicsAnalytics createSingleModeAnalytics() {
            Application provideApplication = AndroidComponentsFactory.provideApplication();
            return new SingleModeTopicsAnalytics(AnalyticsFactory.createTrackEventAction(provideApplication));
        }

        /**
         * The v2 class shares its simple name with the v1 SingleModeTopicsAnalytics imported
         * above, so it is written with its full package.
         */
        private final TopicsTracker createTopicsTracker() {
            Application provideApplication = AndroidComponentsFactory.provideApplication();
            return new com.drabenex.preguntados.singlemodetopics.v2.infrastructure.analytics.SingleModeTopicsAnalytics(AnalyticsFactory.createTrackEventAction(provideApplication));
        }

        private final GameClient createGameClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), GameClient.class);
            return (GameClient) createClient;
        }

        private final GamesClientV3 createGamesClientV3() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), GamesClientV3.class);
            return (GamesClientV3) createClient;
        }

        private final SummaryClient createSummaryClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), SummaryClient.class);
            return (SummaryClient) createClient;
        }

        /**
         * The controller is cached by class, and its answers store comes from
         * createInMemoryAnswers, which is also cached. A rebuilt question presenter therefore gets
         * whatever controller InstanceCache holds for that class.
         */
        private final GameController createGameController() {
            Object instance = InstanceCache.instance(GameController.class, () -> new GameController(createInMemoryAnswers()));
            return (GameController) instance;
        }

        /**
         * Cached under MemoryQuestionsRepository's class and returned as the QuestionRepository
         * interface. createCreateGameV1, createCreateGameV2 and the question presenter all ask for
         * it here.
         */
        private final QuestionRepository createQuestionRepository() {
            Object instance = InstanceCache.instance(MemoryQuestionsRepository.class, () -> new MemoryQuestionsRepository());
            return (QuestionRepository) instance;
        }

        /**
         * Summary service over a fresh summary client.
         */
        private final SummaryService createSummaryService() {
            return new ApiSummaryService(createSummaryClient());
        }

        /**
         * Unlike the instance(...) calls in this class, no builder lambda is passed, so this
         * method cannot create an AppVersion itself.
         */
        private final AppVersion getAppVersion() {
            return InstanceCache.get(AppVersion.class);
        }

        private final CredentialsManager createCredentialsManager() {
            return CredentialManagerFactory.provide();
        }

        /**
         * A fresh TopicsEconomyService per call. Both AccreditReward and RenewAttempts are built
         * with one.
         */
        private final EconomyService createEconomyService() {
            return new TopicsEconomyService();
        }

        private final PlayerAttemptsClient createPlayerAttemptsClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), PlayerAttemptsClient.class);
            return (PlayerAttemptsClient) createClient;
        }

        /**
         * Attempts summary over the player-attempts API with a PlayerAttemptsTranslator.
         */
        private final GetAttemptsSummary createGetAttemptsSummary() {
            CredentialsManager credentialsManager = createCredentialsManager();
            // the user id is read lazily from the credentials manager on each request
            return new GetAttemptsSummary(new ApiPlayerAttemptsService(createPlayerAttemptsClient(), () -> credentialsManager.getUserId(), new PlayerAttemptsTranslator()));
        }

        private final RenewAttemptsClient createRenewAttemptsClient() {
            Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), RenewAttemptsClient.class);
            return (RenewAttemptsClient) createClient;
        }

        /**
         * Renewal goes through the renew-attempts API with the credentials manager, and pairs it
         * with a new TopicsEconomyService.
         */
        private final RenewAttempts createRenewAttempts() {
            return new RenewAttempts(new ApiRenewAttempts(createRenewAttemptsClient(), createCredentialsManager()), createEconomyService());
        }

        /**
         * Builds a new MainPresenter on every call, so the info, question and summary presenters
         * each hold their own over the same main view. It gets the right-answer and coins
         * mini-shop checks.
         */
        private final MainPresenter createMainPresenter(SingleModeMainContract.View view) {
            return new MainPresenter(view, RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(), RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(), new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences));
        }
    }

    /**
     * Static forwarders let callers skip Companion, and each passes its arguments through
     * unchanged.
     */
    public static final SingleModeTopicsButtonContract.Presenter createSingleModeButtonPresenter(SingleModeTopicsButtonContract.View view, Context context) {
        return Companion.createSingleModeButtonPresenter(view, context);
    }

    public static final SingleModeSummaryContract.Presenter createInfoPresenter(SingleModeSummaryContract.View view, SingleModeMainContract.View mainView, Context context) {
        return Companion.createInfoPresenter(view, mainView, context);
    }

    public static final SingleModeQuestionContract.Presenter createQuestionPresenter(SingleModeQuestionContract.View view, SingleModeMainContract.View mainView, Context context) {
        return Companion.createQuestionPresenter(view, mainView, context);
    }

    public static final SummaryContract.Presenter createSummaryPresenter(SummaryContract.View view, SingleModeMainContract.View mainView, Context context) {
        return Companion.createSummaryPresenter(view, mainView, context);
    }

    /**
     * One of two createCollectPresenter overloads. The view's contract type picks the goal popup
     * here and the older collect popup further down.
     */
    public static final CollectGoalRewardContract.Presenter createCollectPresenter(CollectGoalRewardContract.View view) {
        return Companion.createCollectPresenter(view);
    }

    public static final SingleModeSummaryContract$Presenter createInfoPresenterV2(SingleModeSummaryContract$View view, SingleModeMainContract.View mainView, Context context) {
        return Companion.createInfoPresenterV2(view, mainView, context);
    }

    /**
     * Returns the ads module's provider for the given activity.
     */
    public static final VideoProvider createVideoProvider(Activity activity) {
        return Companion.createVideoProvider(activity);
    }

    /**
     * Overload for the older collect popup's contract, resolved by the view's type.
     */
    public static final CollectRewardContract.Presenter createCollectPresenter(CollectRewardContract.View view) {
        return Companion.createCollectPresenter(view);
    }

    /**
     * The event popup's presenter, which only accredits and has no API collect step.
     */
    public static final CollectEventRewardDialogContract.Presenter createEventCollectPresenter(CollectEventRewardDialogContract.View view) {
        return Companion.createEventCollectPresenter(view);
    }
}
