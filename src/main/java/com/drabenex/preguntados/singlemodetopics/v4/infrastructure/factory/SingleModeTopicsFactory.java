/*
 * Builds the presenters for the single-mode topics screens (question, summary, reward collection
 * and the dashboard button) and wires each one from Retrofit clients, repositories and actions,
 * all reached through the static Companion. The public builders are the entry points. They call
 * private helpers, and each helper makes a fresh client or action per call. Question, answer and
 * game-controller objects come from InstanceCache, keyed by class, while the backup, summary and
 * image repositories come from shared INSTANCE fields. CreateGame on the summary side and
 * GetQuestion, SendAnswers and the next-question lookups on the question side all take whatever
 * the cache holds for the InMemoryQuestionRepository key. The user id, feature flags and contexts
 * are read once, when a presenter is built.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.button.TopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.button.TopicsButtonPresenter;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetCurrentQuestionIndex;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts.GetAttemptsSummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts.RenewAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.FindExtraChanceIterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.FindNextQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.FindNextQuestionInBatch;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.GetQuestionPreviewDefault;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.SaveNextQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.UseExtraChance;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Clock;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions.BackupQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionFactory;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionImagesRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.RewardService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.InMemoryQuestionImagesRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.ServerClock;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.analytics.DefaultTopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.ExtraChanceClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.PlayerAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.RenewAttemptsClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.RewardClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.economy.TopicsEconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance.ExtraChanceTopics;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance.ExtraChanceTopicsFactory;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ApiIterationPriceRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.BackupQuestionParser;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryAnswerRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryBackupQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.local.SharedPreferencesLastNotificationDateRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.DeviceDisplay;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolutionResolver;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.ApiPlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.ApiRenewAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.ApiRewardService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.ApiSendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.ApiSummaryService;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.PlayerAttemptsTranslator;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.QuestionImageUrlResolver;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.VideoRewardStatusEventBusFactory;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.CollectEventRewardDialogContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.CollectEventRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal.CollectGoalRewardContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal.CollectGoalRewardObserver;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal.CollectGoalRewardPresenter;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.game.GameController;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainPresenter;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.PowerUpsPresenter;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpView;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.QuestionContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.QuestionPresenter;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.SummaryContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.SummaryPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.subjects.Subject;

/**
 * Holds only constants and the Companion, so the class carries no instance state of its own.
 */
public final class SingleModeTopicsFactory {

    /**
     * This is the one Companion object, and every factory method is called on it.
     * GameControllerCreator, for example, calls
     * SingleModeTopicsFactory.Companion.getAnswerRepository().
     */
    public static final Companion Companion = new Companion();
    /**
     * Source label for coins spent on the pro second chance. It goes to
     * CoinsEconomyFactory.createSpendCoins, so the question presenter gets a SpendCoins for this
     * label that is separate from the power-up one.
     */
    private static final String SECOND_CHANCE_PRO = "single_mode_topics_second_chance_pro";
    /**
     * Source label for coins spent on power-ups. It is passed as the spendCoins argument of the
     * question presenter.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_mode_topics_power_ups";
    /**
     * Name of the SharedPreferences file that createLastNotificationDateRepository opens in
     * private mode. The field is public, so other code can open the same file by name.
     */
    public static final String TOPICS_LAST_NOTIFICATION_DATE_REPO =
            "topics_last_notification_date_repo";

    /**
     * The private constructor plus the static field keep this to a single Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Built the same way as provideAnalytics: each call makes a new DefaultTopicsTracker
         * around a track-event action created from the application. The summary presenter gets its
         * tracker from here.
         */
        private final TopicsTracker createTopicsTracker() {
            Application application = AndroidComponentsFactory.provideApplication();
            TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(application);
            return new DefaultTopicsTracker(trackEvent);
        }

        /**
         * Pairs a freshly built API games repository with the question repository from the cache.
         * The new game therefore reaches CreateGame through the same key that the question
         * presenter's GetQuestion and GetCurrentQuestionIndex read.
         */
        private final CreateGame createGameAction() {
            ApiGamesRepository apiGamesRepository = createApiGamesRepository();
            return new CreateGame(apiGamesRepository, getQuestionRepository());
        }

        /**
         * Each call asks the Retrofit factory with the default exception mapper for a new
         * ExtraChanceClient, using the application context. The result feeds the iteration-price
         * repository.
         */
        private final ExtraChanceClient createExtraChanceClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(),
                                    ExtraChanceClient.class);
            return (ExtraChanceClient) createClient;
        }

        /**
         * Client for ApiGamesRepository, built through the same Retrofit factory as the other
         * clients here.
         */
        private final GameClient createGameClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(), GameClient.class);
            return (GameClient) createClient;
        }

        /**
         * Built exactly like createGameClient, but it is a separate call, so ApiSendAnswersService
         * gets its own GameClient object rather than the games repository's.
         */
        private final GameClient createQuestionGameClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(), GameClient.class);
            return (GameClient) createClient;
        }

        /**
         * Package-private, not private, because GameControllerCreator calls it while building the
         * controller. The cache receives the class as key and AnswerRepositoryCreator as the way
         * to build a missing entry.
         */
        final InMemoryAnswerRepository getAnswerRepository() {
            return InstanceCache.instance(
                    InMemoryAnswerRepository.class, AnswerRepositoryCreator.INSTANCE);
        }

        /**
         * Every question-side action built here takes its repository from this method: CreateGame,
         * GetQuestion, GetCurrentQuestionIndex, FindNextQuestion and ApiSendAnswersService. They
         * all share whatever the cache holds for this key.
         */
        private final QuestionRepository getQuestionRepository() {
            Object instance =
                    InstanceCache.instance(
                            InMemoryQuestionRepository.class, QuestionRepositoryCreator.INSTANCE);
            return (QuestionRepository) instance;
        }

        /**
         * The controller comes from the cache under its own class key. When GameControllerCreator
         * builds it, the controller receives the answer repository from getAnswerRepository.
         */
        private final GameController getGameController() {
            Object instance =
                    InstanceCache.instance(
                            GameController.class, GameControllerCreator.INSTANCE);
            return (GameController) instance;
        }

        /**
         * Each call wraps a new TopicsEconomyService. Both collect presenters use this, so each
         * presenter accredits rewards through its own service object.
         */
        private final AccreditReward createAccreditReward() {
            return new AccreditReward(createEconomyService());
        }

        /**
         * Uses InstanceCache.get, which, unlike the instance(...) calls in this class, is given no
         * creator to build the value.
         */
        private final AppVersion getAppVersion() {
            return InstanceCache.get(AppVersion.class);
        }

        /**
         * Combines two ways of finding the next question: FindNextQuestion reads the cached
         * question repository, and FindNextQuestionInBatch works through the given SendAnswers and
         * GameController. createQuestionPresenter passes the same two objects it hands to
         * QuestionPresenter, so both lookups act on the presenter's own sender and controller.
         */
        private final GetQuestionPreviewDefault createQuestionPreviewDefault(
                SendAnswers sendAnswers,
                GameController gameController) {
            return new GetQuestionPreviewDefault(
                    new FindNextQuestion(getQuestionRepository()),
                    new FindNextQuestionInBatch(sendAnswers, gameController)
            );
        }

        /**
         * Read at the moment of the call. Every builder that needs the id stores it as a plain
         * long, so a presenter keeps the id that was current when it was created.
         */
        private final long getUserId() {
            return CredentialManagerFactory.provideUserId();
        }

        /**
         * The reward-collecting action goes through ApiRewardService, which is built from a new
         * RewardClient and the current user id.
         */
        private final CollectReward createCollectReward() {
            return new CollectReward(createRewardService());
        }

        /**
         * The chain is CategoryParser, then QuestionFactory, then GameFactory. The same
         * questionFactory also feeds BackupQuestionParser, so games from the API and from the
         * shared backup repository build their questions through one factory instance.
         */
        private final ApiGamesRepository createApiGamesRepository() {
            CredentialsManager credentialsManager = getCredentialsManager();
            CategoryParser categoryParser = new CategoryParser();
            QuestionFactory questionFactory = new QuestionFactory(categoryParser);
            GameFactory gameFactory = new GameFactory(questionFactory);
            ClassicGameLanguage classicGameLanguage = createClassicGameLanguage();
            ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
            GameClient gameClient = createGameClient();
            return new ApiGamesRepository(
                    gameClient,
                    gameFactory,
                    credentialsManager,
                    classicGameLanguage,
                    apiRequestFactory,
                    InMemoryBackupQuestionRepository.INSTANCE,
                    new BackupQuestionParser(questionFactory)
            );
        }

        /**
         * The same singleton is handed to ApiGamesRepository and to ApiSendAnswersService, so all
         * three share one backup store.
         */
        private final BackupQuestionRepository getBackupQuestionRepository() {
            return InMemoryBackupQuestionRepository.INSTANCE;
        }

        /**
         * Credentials for the games repository and for renewing attempts, taken from
         * CredentialManagerFactory.
         */
        private final CredentialsManager getCredentialsManager() {
            return CredentialManagerFactory.provide();
        }

        /**
         * The downloader writes into the shared InMemoryQuestionImagesRepository, which is the
         * same object the question presenter gets from getQuestionImagesRepository. Image URLs are
         * resolved for the display of the given context.
         */
        private final DownloadQuestionImages createDownloadQuestionImages(Context context) {
            return new DownloadQuestionImages(
                    context,
                    InMemoryQuestionImagesRepository.INSTANCE,
                    createQuestionImageUrlResolver(context));
        }

        /**
         * Returns a new TopicsEconomyService each time. RenewAttempts and AccreditReward therefore
         * never share an instance through this method.
         */
        private final EconomyService createEconomyService() {
            return new TopicsEconomyService();
        }

        /**
         * Both presenters pass InMemorySummaryRepository.INSTANCE, so goal lookups read the same
         * summary store that GetSummary is given.
         */
        private final FindGoalByCategory createFindGoalByCategory(SummaryRepository summaryRepository) {
            return new FindGoalByCategory(summaryRepository);
        }

        /**
         * The attempts service pairs a new PlayerAttemptsClient with the current user id and a
         * translator. GetAttemptsSummary also receives the classic-game language.
         */
        private final GetAttemptsSummary createGetAttemptsSummary() {
            ApiPlayerAttemptsService service = new ApiPlayerAttemptsService(
                    createPlayerAttemptsClient(),
                    getUserId(),
                    new PlayerAttemptsTranslator());
            return new GetAttemptsSummary(service, createClassicGameLanguage());
        }

        /**
         * Gathers six collaborators for GetSummary: the API summary service, the given summary
         * repository, a last-notification-date store in private preferences, the game language, a
         * ServerClock and the user id. Only the preferences and the clock use the caller's
         * context.
         */
        private final GetSummary createGetSummary(SummaryRepository summaryRepository, Context context) {
            return new GetSummary(
                    createSummaryService(),
                    summaryRepository,
                    createLastNotificationDateRepository(context),
                    createClassicGameLanguage(),
                    createClock(context),
                    getUserId()
            );
        }

        /**
         * Uses the application context from AndroidComponentsFactory rather than any context
         * passed by the caller.
         */
        private final ClassicGameLanguage createClassicGameLanguage() {
            return new ClassicGameLanguage(AndroidComponentsFactory.provideContext());
        }

        private final SharedPreferencesLastNotificationDateRepository
        createLastNotificationDateRepository(Context context) {
            // Context.MODE_PRIVATE makes the file readable only by this app. The file name is the
            // public TOPICS_LAST_NOTIFICATION_DATE_REPO constant.
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    TOPICS_LAST_NOTIFICATION_DATE_REPO, Context.MODE_PRIVATE);
            return new SharedPreferencesLastNotificationDateRepository(sharedPreferences);
        }

        /**
         * New client per call, used only by the player-attempts service in
         * createGetAttemptsSummary.
         */
        private final PlayerAttemptsClient createPlayerAttemptsClient() {
            Object createClient = PreguntadosRetrofitFactory
                    .withDefaultExceptionMapper()
                    .createClient(
                            AndroidComponentsFactory.provideContext(),
                            PlayerAttemptsClient.class);

            return (PlayerAttemptsClient) createClient;
        }

        /**
         * createQuestionPresenter passes its QuestionContract.View here as the PowerUpView, so the
         * question view type must also be a PowerUpView for that call to compile.
         */
        private final PowerUpsContract.Presenter createPowerUpsPresenter(PowerUpView view) {
            return new PowerUpsPresenter(view, new PowerUpsViewModelFactory());
        }

        private final QuestionImageUrlResolver
        createQuestionImageUrlResolver(Context context) {
            // The resolver chain is DeviceDisplay, then MediaResolutionResolver, then
            // QuestionImageUrlResolver, so the image size chosen depends on the display behind the
            // given context.
            return new QuestionImageUrlResolver(new MediaResolutionResolver(new DeviceDisplay(context)));
        }

        /**
         * The same singleton that createDownloadQuestionImages writes into.
         */
        private final QuestionImagesRepository getQuestionImagesRepository() {
            return InMemoryQuestionImagesRepository.INSTANCE;
        }

        /**
         * Renewal goes through the API service, which holds the renew client and credentials, and
         * through a fresh economy service. The summary presenter receives the result.
         */
        private final RenewAttempts createRenewAttempts() {
            RenewAttemptsClient renewAttemptsClient = createRenewAttemptsClient();
            CredentialsManager credentialsManager = getCredentialsManager();
            ApiRenewAttemptsService apiRenewAttemptsService =
                    new ApiRenewAttemptsService(renewAttemptsClient, credentialsManager);
            EconomyService economyService = createEconomyService();
            return new RenewAttempts(apiRenewAttemptsService, economyService);
        }

        /**
         * New client per call, used only by ApiRenewAttemptsService.
         */
        private final RenewAttemptsClient createRenewAttemptsClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(),
                                    RenewAttemptsClient.class);
            return (RenewAttemptsClient) createClient;
        }

        /**
         * New client per call, used only by the reward service.
         */
        private final RewardClient createRewardClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(),
                                    RewardClient.class);
            return (RewardClient) createClient;
        }

        /**
         * The user id is read when the service is built and stays fixed inside it.
         */
        private final RewardService createRewardService() {
            return new ApiRewardService(createRewardClient(), getUserId());
        }

        /**
         * Each GetSummary gets its own ServerClock, built on the caller's context.
         */
        private final Clock createClock(Context context) {
            return new ServerClock(context);
        }

        /**
         * Each screen gets its own MainPresenter, so the question and summary presenters never
         * share one. The coins mini-shop check reads MiniShopFactory.featurePreferences, the same
         * preferences object that the question presenter's SetMustShowCoinsMiniShop receives.
         */
        private final MainPresenter createMainPresenter(MainContract.View view) {
            MustShowRightAnswerMiniShop createMustShowRightAnswerMiniShop =
                    RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
            SetAsShownRightAnswerMiniShop createSetAsShownRightAnswerMiniShop =
                    RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
            MustShowCoinsMiniShop createMustShowCoinsMiniShop =
                    new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
            return new MainPresenter(view, createMustShowRightAnswerMiniShop,
                    createSetAsShownRightAnswerMiniShop, createMustShowCoinsMiniShop);
        }

        /**
         * New client per call, wrapped by ApiSummaryService.
         */
        private final SummaryClient createSummaryClient() {
            Object createClient =
                    PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                            .createClient(
                                    AndroidComponentsFactory.provideContext(),
                                    SummaryClient.class);
            return (SummaryClient) createClient;
        }

        private final SummaryService createSummaryService() {
            return new ApiSummaryService(createSummaryClient());
        }

        /**
         * Builds the goal-reward dialog presenter. Collecting goes through the reward API, and
         * accrediting goes through a new economy service.
         */
        public final CollectGoalRewardContract.Presenter createCollectPresenter(
                CollectGoalRewardContract.View view) {
            CollectReward collectReward = createCollectReward();
            AccreditReward accreditReward = createAccreditReward();
            // This is a new observer object, separate from the CollectGoalRewardObserver that
            // createSummaryPresenter builds.
            CollectGoalRewardObserver goalRewardObserver = new CollectGoalRewardObserver();
            SoundPlayer soundPlayer = new SoundPlayer(null, 1, null);
            TopicsTracker analytics = provideAnalytics();
            return new CollectGoalRewardPresenter(
                    view,
                    collectReward,
                    accreditReward,
                    goalRewardObserver,
                    soundPlayer,
                    analytics);
        }

        /**
         * Builds the event-reward dialog presenter. Unlike the goal version it only accredits,
         * with no CollectReward step.
         */
        public final CollectEventRewardDialogContract.Presenter createEventCollectPresenter(
                CollectEventRewardDialogContract.View view) {
            return new CollectEventRewardPresenter(
                    view,
                    new SoundPlayer(null, 1, null),
                    provideAnalytics(),
                    createAccreditReward());
        }

        public final QuestionContract.Presenter createQuestionPresenter(QuestionContract.View view,
                                                                        MainContract.View mainView,
                                                                        Context applicationContext) {
            // The id is read once and reused later as userId, so the send-answers service and the
            // presenter always hold the same value.
            long sendAnswersUserId = getUserId();
            CategoryParser categoryParser = new CategoryParser();
            QuestionFactory questionFactory = new QuestionFactory(categoryParser);
            GameFactory gameFactory =
                    new GameFactory(questionFactory);

            // SendAnswers uses its own GameClient and GameFactory but shares the cached question
            // repository and the backup repository singleton with the rest of this class. Its
            // BackupQuestionParser uses this method's questionFactory.
            SendAnswers sendAnswers = new SendAnswers(
                    new ApiSendAnswersService(
                            createQuestionGameClient(),
                            gameFactory,
                            sendAnswersUserId,
                            getQuestionRepository(),
                            new ApiRequestFactory(),
                            InMemoryBackupQuestionRepository
                                    .INSTANCE, new BackupQuestionParser(questionFactory))
            );
            long userId = sendAnswersUserId;
            // Two SpendCoins objects differ only in their source label. One is for power-ups and
            // one is for the pro second chance.
            SpendCoins spendCoins = CoinsEconomyFactory.createSpendCoins(POWER_UPS_COINS_SOURCE);
            SpendCoins spendSecondChanceCoins =
                    CoinsEconomyFactory.createSpendCoins(SECOND_CHANCE_PRO);
            // A new MainPresenter is built around the main view that the caller passes in.
            MainPresenter mainPresenter = createMainPresenter(mainView);
            // Reads the same summary singleton that the summary presenter's GetSummary uses.
            FindGoalByCategory findGoalByCategory =
                    createFindGoalByCategory(InMemorySummaryRepository.INSTANCE);
            // Built from the caller's applicationContext, which is also used for the reward
            // trackers, the image URL resolver and the image downloader.
            PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(applicationContext);
            // This controller instance goes both into the next-question preview and directly into
            // QuestionPresenter.
            GameController gameController = getGameController();
            GetQuestionPreviewDefault questionApiRepositoryDefault =
                    createQuestionPreviewDefault(sendAnswers, gameController);
            SaveNextQuestion saveNextQuestion = ExtraChanceTopics.INSTANCE.createSaveNextQuestion();
            ExtraChanceClient extraChanceClient = createExtraChanceClient();
            // The extra-chance iteration price is fetched through the API, using this method's own
            // ExtraChanceClient.
            ApiIterationPriceRepository apiIterationPriceRepository =
                    new ApiIterationPriceRepository(extraChanceClient);
            FindExtraChanceIterationPrice findExtraChanceIterationPrice =
                    new FindExtraChanceIterationPrice(apiIterationPriceRepository);
            Subject<ExtraChanceEvent> extraChanceSubject =
                    ExtraChanceFactory.getExtraChanceSubject();
            ExceptionLogger provide = ExceptionLoggerFactory.provide();
            // The arguments are positional, so the order must match the QuestionPresenter
            // constructor. createQuestionImageUrlResolver runs twice: once as a direct argument
            // and once inside createDownloadQuestionImages, giving two separate resolvers.
            // isTopicsNextQuestionEnabled is read only now, so later changes to it don't reach an
            // existing presenter.
            return new QuestionPresenter(
                    mainPresenter,
                    view,
                    provide,
                    sendAnswers,
                    gameController,
                    new GetQuestion(getQuestionRepository()),
                    new UseSecondChance(),
                    RightAnswerFactory.createGetRightAnswerBalance(),
                    spendCoins,
                    spendSecondChanceCoins,
                    getAppVersion(),
                    createPowerUpsPresenter(view),
                    RightAnswerFactory.INSTANCE.createConsumeRightAnswer(),
                    RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
                    new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences),
                    SecondChanceRewardTrackerFactory.Companion.create(applicationContext),
                    AdRewardTrackerFactory.Companion.createWithStatus(applicationContext),
                    provideAnalytics(),
                    findGoalByCategory,
                    economyService,
                    new DefaultCountDownTimer(),
                    getQuestionImagesRepository(),
                    getBackupQuestionRepository(),
                    createQuestionImageUrlResolver(applicationContext),
                    new GetCurrentQuestionIndex(getQuestionRepository()),
                    createDownloadQuestionImages(applicationContext),
                    ExtraChanceTopicsFactory.isTopicsNextQuestionEnabled(),
                    questionApiRepositoryDefault,
                    findExtraChanceIterationPrice,
                    userId,
                    saveNextQuestion,
                    extraChanceSubject,
                    new UseExtraChance());
        }

        /**
         * Builds the summary presenter. Its CreateGame shares the question repository key with
         * createQuestionPresenter, and the summary and goal lookups share
         * InMemorySummaryRepository.INSTANCE.
         */
        public final SummaryContract.Presenter createSummaryPresenter(SummaryContract.View view,
                                                                      MainContract.View mainView,
                                                                      Context context) {
            MainPresenter createMainPresenter = createMainPresenter(mainView);
            CreateGame createGame = createGameAction();
            ExceptionLogger provide = ExceptionLoggerFactory.provide();
            return new SummaryPresenter(
                    view,
                    createMainPresenter,
                    createGame,
                    provide,
                    createGetSummary(InMemorySummaryRepository.INSTANCE, context),
                    createGetAttemptsSummary(),
                    createFindGoalByCategory(InMemorySummaryRepository.INSTANCE),
                    createTopicsTracker(),
                    new CollectGoalRewardObserver(),
                    createRenewAttempts(),
                    VideoRewardEventNotifier.INSTANCE,
                    createDownloadQuestionImages(context),
                    VideoRewardStatusEventBusFactory.INSTANCE.getVideoRewardStatusPublisher());
        }

        /**
         * Public tracker builder used by every presenter except the summary one. Each call returns
         * a new DefaultTopicsTracker.
         */
        public final TopicsTracker provideAnalytics() {
            Application application = AndroidComponentsFactory.provideApplication();
            TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(application);
            return new DefaultTopicsTracker(trackEvent);
        }

        /**
         * The dashboard's topics button (TopicsButtonView): shown from the cached feature status,
         * badge updates through the dashboard's notifier.
         */
        public final TopicsButtonContract.Presenter createSingleModeButtonPresenter(TopicsButtonContract.View view) {
            // Unlike the collect presenters, this uses the no-argument SoundPlayer constructor.
            // The notifier wraps the events notifier provided by DashboardModule.INSTANCE.
            return new TopicsButtonPresenter(view,
                    new SoundPlayer(),
                    provideAnalytics(),
                    FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                    DashboardUpdatesFactory.create(),
                    new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier()));
        }
    }
}
