/*
 * Wires the topics single mode: its screen presenters, their use cases, Retrofit clients,
 * repositories and trackers. All wiring sits in the nested Companion, and the two static methods
 * only delegate to it. Most helpers build fresh objects on every call. Presenters share state only
 * through InstanceCache (question repository, answer repository, game controller, AppVersion) and
 * through the static InMemorySummaryRepository.INSTANCE, which goes to the summary, goal and
 * progress-reset use cases. The user id and the application context are read from other factories
 * whenever an object is built.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.dashboard.infrastructure.service.EventBusEventsNotifier;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.minishop.core.action.ActionFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.attempts.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.timeout.IsProgressReset;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionFactory;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.RewardService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.FinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.ServerClock;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.analytics.DefaultTopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.PlayerAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.RewardClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.economy.TopicsEconomyService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.InMemoryAnswerRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.InMemoryQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.local.SharedPreferencesFinishDateRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.local.SharedPreferencesLastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.ApiPlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.ApiRenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.ApiRewardService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.ApiSendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.ApiSummaryService;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service.PlayerAttemptsTranslator;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.button.TopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.button.TopicsButtonPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.CollectEventRewardDialogContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.CollectEventRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal.CollectGoalRewardContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal.CollectGoalRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.game.GameController;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.PowerUpsPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpView;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.QuestionContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeTopicsQuestionPresenter;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.presenter.SingleModeTopicsQuestionPresenterV2;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.SummaryContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.SummaryPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

/**
 * Provides access to every object inside the v3 of single mode topics module.
 */

public final class SingleModeTopicsFactory {

    /**
     * Name of the preferences file for the last notification date. Unlike the finish date file, it
     * has no user id in it, so it is the same file whichever user is current.
     */
    private static final String TOPICS_LAST_NOTIFICATION_DATE_REPO = "topics_last_notification_date_repo";

    /**
     * Source tag for the coin spender passed to the question presenters in the second-chance slot.
     */
    private static final String SECOND_CHANCE_PRO = "single_mode_topics_second_chance_pro";
    /**
     * Source tag for the coin spender in the power-ups slot. Both question presenters receive the
     * power-ups spender first, then the second-chance one.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_mode_topics_power_ups";
    /**
     * The Companion's constructor is private, and this is the only place one is constructed, so
     * every call and GameControllerCreator go through this one object.
     */
    public static final Companion Companion = new Companion();

    public static final TopicsButtonContract.Presenter createSingleModeButtonPresenter(TopicsButtonContract.View view) {
        // Each call builds a new presenter with its own sound player, tracker and event-bus
        // notifier.
        return Companion.createSingleModeButtonPresenter(view);
    }

    /**
     * Static shortcut for the V2 question screen, which builds its presenter through the class.
     */
    public static final SingleModeQuestionContractV2.Presenter createQuestionPresenter(SingleModeQuestionContractV2.View view,
                                                                                      MainContract.View mainView,
                                                                                      Context context) {
        // The static createQuestionPresenter maps to Companion.createQuestionPresenterV2.
        // Companion.createQuestionPresenter builds the older SingleModeTopicsQuestionPresenter for
        // QuestionContract views instead.
        return Companion.createQuestionPresenterV2(view, mainView, context);
    }

    /**
     * Holds no fields, so anything shared between calls comes from InstanceCache or static
     * instances. The public and package-visible methods are the entry points, and the private ones
     * assemble their dependencies.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The question view is passed as the PowerUpView. Both question view types handed to the
         * presenter methods must therefore be PowerUpView subtypes for this to compile.
         */
        private PowerUpsContract.Presenter createPowerUpsPresenter(PowerUpView view) {
            return new PowerUpsPresenter(view, new PowerUpsViewModelFactory());
        }

        private AppVersion provideAppVersion() {
            // Looks up AppVersion by class. No creator is passed here, unlike the repository and
            // controller lookups.
            return InstanceCache.get(AppVersion.class);
        }

        private CollectReward createCollectReward() {
            // The reward service underneath gets a new RewardClient and the user id read at this
            // moment.
            return new CollectReward(createRewardService());
        }

        private ApiGamesRepository createGamesRepository() {
            CredentialsManager credentialsManager = provideCredentialsManager();
            // Each call assembles a new GameClient, a new GameFactory over QuestionFactory and
            // CategoryParser, the credentials manager, a ClassicGameLanguage and a new
            // ApiRequestFactory.
            return new ApiGamesRepository(createGameClient(),
                    new GameFactory(new QuestionFactory(new CategoryParser())),
                    credentialsManager,
                    createClassicGameLanguage(),
                    new ApiRequestFactory());
        }

        private CredentialsManager provideCredentialsManager() {
            return CredentialManagerFactory.provide();
        }

        private EconomyService createEconomyService() {
            // A new TopicsEconomyService is made per call, so RenewAttempts and AccreditReward
            // never hold the same instance.
            return new TopicsEconomyService();
        }

        private GetAttemptsSummary createGetAttemptsSummary() {
            // The user id is copied into the attempts service as a long when this use case is
            // built. A later change of user id is seen only by use cases built after it.
            return new GetAttemptsSummary(new ApiPlayerAttemptsService(createPlayerAttemptsClient(),
                    getUserId(),
                    new PlayerAttemptsTranslator()),
                    createClassicGameLanguage());
        }

        private ClassicGameLanguage createClassicGameLanguage() {
            // Uses the application context from AndroidComponentsFactory, not a caller's context,
            // which is why helpers with no context parameter can call it.
            return new ClassicGameLanguage(AndroidComponentsFactory.provideContext());
        }

        private PlayerAttemptsClient createPlayerAttemptsClient() {
            // Every client helper follows this pattern: PreguntadosRetrofitFactory with its
            // default exception mapper builds a new client of the given interface against the
            // application context.
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                    AndroidComponentsFactory.provideContext(), PlayerAttemptsClient.class);
        }

        private QuestionRepository createQuestionRepository() {
            // CreateGame, GetQuestion and the answer-sending service all obtain the question
            // repository through this one InstanceCache key and creator. So they get whatever the
            // cache holds for InMemoryQuestionRepository.
            return InstanceCache.instance(InMemoryQuestionRepository.class, QuestionRepositoryCreator.INSTANCE);
        }

        private RenewAttempts createRenewAttempts() {
            // The renewal service gets the credentials manager rather than a user id, and the use
            // case gets its own economy service.
            return new RenewAttempts(new ApiRenewAttemptsService(createRenewAttemptsClient(),
                    provideCredentialsManager()),
                    createEconomyService());
        }

        private RenewAttemptsClient createRenewAttemptsClient() {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                    AndroidComponentsFactory.provideContext(), RenewAttemptsClient.class);
        }

        private RewardClient createRewardClient() {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(), RewardClient.class);
        }

        private RewardService createRewardService() {
            // The user id is fixed inside ApiRewardService at construction.
            return new ApiRewardService(createRewardClient(), getUserId());
        }

        private SummaryClient createSummaryClient() {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(), SummaryClient.class);
        }

        private SummaryService createSummaryService() {
            // A new summary client and service are made for each GetSummary.
            return new ApiSummaryService(createSummaryClient());
        }

        final InMemoryAnswerRepository getAnswersRepository() {
            // Package-visible so GameControllerCreator, in the same package, can fetch the
            // repository it hands to the GameController.
            return InstanceCache.instance(InMemoryAnswerRepository.class, AnswerRepositoryCreator.INSTANCE);
        }

        private long getUserId() {
            // Read from CredentialManagerFactory on every call. Objects that take a long keep the
            // value they were built with.
            return CredentialManagerFactory.provideUserId();
        }

        private TopicsTracker createTopicsTracker() {
            Application application = AndroidComponentsFactory.provideApplication();

            // Built the same way as provideAnalytics. Only the summary presenter's tracker comes
            // from here.
            return new DefaultTopicsTracker(AnalyticsFactory.createTrackEventAction(application));
        }

        public final CollectGoalRewardContract.Presenter createCollectPresenter(CollectGoalRewardContract.View view) {
            // Gets both CollectReward (API) and AccreditReward (economy service), plus a new
            // CollectGoalRewardObserver. The summary presenter receives a separate observer
            // instance of its own.
            return new CollectGoalRewardPresenter(view,
                    createCollectReward(),
                    createAccreditReward(),
                    new CollectGoalRewardObserver(),
                    new SoundPlayer(), provideAnalytics());
        }

        public final CollectEventRewardDialogContract.Presenter createEventCollectPresenter(CollectEventRewardDialogContract.View view) {
            // Event rewards use AccreditReward only, with no CollectReward call, alongside a new
            // sound player and tracker.
            return new CollectEventRewardPresenter(view,
                    new SoundPlayer(), provideAnalytics(), createAccreditReward());
        }

        private CreateGame createCreateGame() {
            // The question repository comes from the same InstanceCache key that GetQuestion and
            // the answer service use in the question presenters.
            return new CreateGame(createGamesRepository(), createQuestionRepository());
        }

        private GameClient createGameClient() {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                    AndroidComponentsFactory.provideContext(), GameClient.class);
        }

        private GameModeButtonNotifier createGameModeButtonNotifier() {
            // Wraps the event bus from EventBusModule, so the button presenter's notifications go
            // out on that bus.
            return new GameModeButtonNotifier(new EventBusEventsNotifier(EventBusModule.INSTANCE.getEventBus()));
        }

        private GameClient createAnswersGameClient() {
            // A separate GameClient for ApiSendAnswersService, built like createGameClient. Each
            // question presenter gets a new one.
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
                    AndroidComponentsFactory.provideContext(), GameClient.class);
        }

        private GameController createGameController() {
            // When InstanceCache calls GameControllerCreator.run, it pulls the answer repository
            // through getAnswersRepository.
            return InstanceCache.instance(GameController.class, GameControllerCreator.INSTANCE);
        }

        /**
         * The argument order must match the presenter constructor. The two createSpendCoins calls
         * differ only by source tag, so swapping them would still compile but create each spender
         * under the other's tag.
         */
        public final QuestionContract.Presenter createQuestionPresenter(QuestionContract.View view,
                                                                        MainContract.View mainView,
                                                                        Context applicationContext) {
            // Read once so the answer service is built with the id that is current now.
            long userId = getUserId();

            // createQuestionRepository is called twice below, once for ApiSendAnswersService and
            // once for GetQuestion, both through the same InstanceCache key. applicationContext
            // feeds the two reward trackers and the economy service, while the clients use
            // AndroidComponentsFactory's context.
            return new SingleModeTopicsQuestionPresenter(createMainPresenter(mainView),
                    view,
                    ExceptionLoggerFactory.provide(),
                    new SendAnswers(new ApiSendAnswersService(
                            createAnswersGameClient(),
                            new GameFactory(new QuestionFactory(new CategoryParser())),
                            userId,
                            createQuestionRepository(),
                            new ApiRequestFactory()
                    )),
                    createGameController(),
                    new GetQuestion(createQuestionRepository()),
                    new UseSecondChance(),
                    RightAnswerFactory.createGetRightAnswerBalance(),
                    CoinsEconomyFactory.createSpendCoins(POWER_UPS_COINS_SOURCE),
                    CoinsEconomyFactory.createSpendCoins(SECOND_CHANCE_PRO),
                    provideAppVersion(),
                    createPowerUpsPresenter(view),
                    RightAnswerFactory.INSTANCE.createConsumeRightAnswer(),
                    RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
                    new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences),
                    SecondChanceRewardTrackerFactory.Companion.create(applicationContext),
                    AdRewardTrackerFactory.Companion.createWithStatus(applicationContext),
                    provideAnalytics(),
                    createFindGoalByCategory(InMemorySummaryRepository.INSTANCE),
                    PreguntadosEconomyServiceFactory.create(applicationContext),
                    new DefaultCountDownTimer()
            );
        }

        /**
         * The V2 question screen's presenter, wired as createQuestionPresenter wires the first one.
         */
        public final SingleModeQuestionContractV2.Presenter createQuestionPresenterV2(SingleModeQuestionContractV2.View view,
                                                                                   MainContract.View mainView,
                                                                                   Context applicationContext) {
            // As in createQuestionPresenter, the user id is read once for the answer service.
            long userId = getUserId();
            // This argument list matches createQuestionPresenter item for item; only the presenter
            // class and view type differ. A dependency change in one usually belongs in both.
            return new SingleModeTopicsQuestionPresenterV2(createMainPresenter(mainView),
                    view,
                    ExceptionLoggerFactory.provide(),
                    new SendAnswers(new ApiSendAnswersService(
                            createAnswersGameClient(),
                            new GameFactory(new QuestionFactory(new CategoryParser())),
                            userId,
                            createQuestionRepository(),
                            new ApiRequestFactory()
                    )),
                    createGameController(),
                    new GetQuestion(createQuestionRepository()),
                    new UseSecondChance(),
                    RightAnswerFactory.createGetRightAnswerBalance(),
                    CoinsEconomyFactory.createSpendCoins(POWER_UPS_COINS_SOURCE),
                    CoinsEconomyFactory.createSpendCoins(SECOND_CHANCE_PRO),
                    provideAppVersion(),
                    createPowerUpsPresenter(view),
                    RightAnswerFactory.INSTANCE.createConsumeRightAnswer(),
                    RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
                    new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences),
                    SecondChanceRewardTrackerFactory.Companion.create(applicationContext),
                    AdRewardTrackerFactory.Companion.createWithStatus(applicationContext),
                    provideAnalytics(),
                    createFindGoalByCategory(InMemorySummaryRepository.INSTANCE),
                    PreguntadosEconomyServiceFactory.create(applicationContext),
                    new DefaultCountDownTimer()
            );
        }

        public final TopicsButtonContract.Presenter createSingleModeButtonPresenter(TopicsButtonContract.View view) {
            // Passes the cached feature-status observable from a new
            // FeaturesServiceFactory.create() result, along with a fresh sound player, tracker and
            // notifier.
            return new TopicsButtonPresenter(view,
                    new SoundPlayer(),
                    provideAnalytics(),
                    FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                    createGameModeButtonNotifier());
        }

        public final SummaryContract.Presenter createSummaryPresenter(SummaryContract.View view,
                                                                      MainContract.View mainView,
                                                                      Context context) {
            // GetSummary, FindGoalByCategory and IsProgressReset all get
            // InMemorySummaryRepository.INSTANCE. The question presenters' goal lookup uses that
            // instance too. The context given here is used for preferences and the server clock.
            return new SummaryPresenter(view, createMainPresenter(mainView),
                    createCreateGame(),
                    ExceptionLoggerFactory.provide(),
                    createGetSummary(InMemorySummaryRepository.INSTANCE, context),
                    createGetAttemptsSummary(),
                    createFindGoalByCategory(InMemorySummaryRepository.INSTANCE),
                    createTopicsTracker(),
                    new CollectGoalRewardObserver(),
                    createIsProgressReset(context),
                    createRenewAttempts(),
                    VideoRewardEventNotifier.INSTANCE
            );
        }

        public final TopicsTracker provideAnalytics() {
            Application application = AndroidComponentsFactory.provideApplication();
            // Each call builds a new DefaultTopicsTracker from the current Application's
            // track-event action.
            return new DefaultTopicsTracker(AnalyticsFactory.createTrackEventAction(application));
        }

        private MainPresenter createMainPresenter(MainContract.View view) {
            // Every presenter built here gets its own MainPresenter over the given view.
            // MustShowCoinsMiniShop reads the same MiniShopFactory.featurePreferences field that
            // SetMustShowCoinsMiniShop is given in the question presenters.
            return new MainPresenter(view, RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                    RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                    new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences), ActionFactory.createIsRightAnswerMinishopV2Enabled());
        }

        private IsProgressReset createIsProgressReset(Context context) {
            // Combines the shared summary repository, the per-user finish date preferences and a
            // new server clock.
            return new IsProgressReset(InMemorySummaryRepository.INSTANCE, createFinishDateRepository(context),
                    createServerClock(context));
        }

        private SharedPreferencesLastNotificationDateRepository createLastNotificationDateRepository(Context context) {
            // MODE_PRIVATE keeps the file private to the app. Android returns the same preferences
            // for the same name, so repeated calls see the same stored values.
            SharedPreferences sharedPreferences = context.getSharedPreferences(TOPICS_LAST_NOTIFICATION_DATE_REPO,
                    Context.MODE_PRIVATE);
            return new SharedPreferencesLastNotificationDateRepository(sharedPreferences);
        }

        private GetSummary createGetSummary(SummaryRepository repository, Context context) {
            // The only caller passes InMemorySummaryRepository.INSTANCE. The user id and the
            // language object are fixed when the use case is built.
            return new GetSummary(createSummaryService(), repository, createLastNotificationDateRepository(context),
                    createClassicGameLanguage(),
                    createServerClock(context), getUserId());
        }

        private Clock createServerClock(Context context) {
            // A new ServerClock is made per call, so GetSummary and IsProgressReset each hold
            // their own.
            return new ServerClock(context);
        }

        private FindGoalByCategory createFindGoalByCategory(SummaryRepository repository) {
            // Whichever repository is passed is used; every caller here passes
            // InMemorySummaryRepository.INSTANCE.
            return new FindGoalByCategory(repository);
        }

        private AccreditReward createAccreditReward() {
            // Gets its own economy service, separate from the one in RenewAttempts.
            return new AccreditReward(createEconomyService());
        }

        private FinishDateRepository createFinishDateRepository(Context context) {
            // The file name ends with the user id read now, so each user keeps a separate finish
            // date. For user id 42, the file is topics_finish_date_repo_42.
            SharedPreferences preferences = context.getSharedPreferences("topics_finish_date_repo_" + getUserId(),
                    Context.MODE_PRIVATE);
            return new SharedPreferencesFinishDateRepository(preferences);
        }
    }

}
