/*
 * Wires the single-player mode: the Companion assembles each screen's presenter (main, question,
 * V2 question, score, info and dashboard button) from API clients, repositories, economy actions
 * and trackers, and the outer class's static methods forward to it. Many collaborators are built
 * anew on each call. Some are shared: two static in-memory repositories for attempts and info, the
 * question repository, answers and GameController looked up through InstanceCache, and two lazily
 * built streams for event updates and attempts errors. init registers the attempts module under
 * referral, the same key by which the lazy suppliers read that module's bus and error stream.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import android.app.Application;
import android.content.Context;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.attempts.AttemptsProvider;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.singlemode.v3.core.actions.CreateGame;
import com.drabenex.preguntados.singlemode.v3.core.actions.GetInfo;
import com.drabenex.preguntados.singlemode.v3.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemode.v3.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemode.v3.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.core.domain.CategoryParser;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemode.v3.core.services.AttemptsService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.analytics.SingleModeAnalyticsV2;
import com.drabenex.preguntados.singlemode.v3.infrastructure.analytics.SingleModeAttemptsTracker;
import com.drabenex.preguntados.singlemode.v3.infrastructure.economy.SingleModeEconomyService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.notifier.SingleModeRxEventUpdates;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiInfoRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.GamesClientV3;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAttemptsRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository;
import com.drabenex.preguntados.singlemode.v3.core.clock.Clock;
import com.drabenex.preguntados.singlemode.v3.infrastructure.clock.SynchronizedClock;
import com.drabenex.clock.ClockModule;
import com.drabenex.preguntados.singlemode.v3.presentation.button.SingleModeButtonContract;
import com.drabenex.preguntados.singlemode.v3.presentation.button.SingleModeButtonPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InfoClient;
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.ApiAttemptsConnectionService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.ApiAttemptsService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.ApiSendAnswersService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.AttemptsClient;
import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v3.presentation.info.presenter.SingleModeInfoPresenter;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemode.v3.presentation.main.presenter.SingleModeMainPresenter;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModePowerUpView;
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContractV2;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.SingleModeQuestionPresenterV2;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.GameController;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.SingleModeQuestionPresenter;
import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.singlemode.v3.presentation.score.presenter.SingleModeScorePresenter;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleModeFactory {


    /**
     * Key for the attempts module in init. AttemptsErrorsSupplier and EventUpdatesSupplier repeat
     * this literal instead of reading the field, so a change here must be made in both of them as
     * well.
     */
    private static final String referral = "single_mode";
    /**
     * Created once with the class and passed to each GetInfo that provideGetInfo builds, so every
     * info and score presenter works against this same attempts store.
     */
    private static final InMemoryAttemptsRepository inMemoryAttemptsRepository = new InMemoryAttemptsRepository();
    /**
     * Shared in the same way: each GetInfo and the connection service from
     * provideAttemptsConnectionService get this one instance, and getInMemoryInfoRepository
     * returns it to outside callers.
     */
    private static final InMemoryInfoRepository inMemoryInfoRepository = new InMemoryInfoRepository();
    /**
     * Source tag for the SpendCoins that pays for the second chance, used by both question
     * presenters so spends from either screen carry the same tag.
     */
    private static final String SECOND_CHANCE_PRO = "single_player_second_chance_pro";
    /**
     * Source tag for the SpendCoins that pays for power-ups, shared by both question presenters in
     * the same way.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_player_power_ups";

    /**
     * Kotlin's lazy in its default mode runs EventUpdatesSupplier at most once, under a lock, on
     * the first getUpdates call. Every later call returns that same SingleModeRxEventUpdates, so
     * the bus subscription made in the supplier is opened only once through this field.
     */
    private static final Lazy updates$delegate = LazyKt.lazy(EventUpdatesSupplier.INSTANCE);
    /**
     * Also built once, on the first getAttemptsErrors call, by AttemptsErrorsSupplier. All callers
     * then receive the same converted Observable.
     */
    private static final Lazy attemptsErrors$delegate = LazyKt.lazy(AttemptsErrorsSupplier.INSTANCE);

    /**
     * Created with a null marker through the public constructor below. Each static method of the
     * outer class delegates to this instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up AppVersion by class in InstanceCache without supplying a creator.
         * createQuestionPresenter checks that the result is non-null before it uses it.
         */
        private final AppVersion appVersion() {
            return InstanceCache.get(AppVersion.class);
        }

        /**
         * Builds a new main presenter on each call. It links the main view to the right-answer
         * mini shop checks and to a coins mini shop check that reads
         * MiniShopFactory.featurePreferences. The question, V2 question, score and info presenters
         * each get their own main presenter from here.
         */
        private final SingleModeMainPresenter createMainPresenter(SingleModeMainContract.View mainView) {
            MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
            SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
            MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
            Intrinsics.checkNotNullExpressionValue(mustShowCoinsMiniShop, "MiniShopFactory.createMustShowCoinsMiniShop()");
            return new SingleModeMainPresenter(mainView, mustShowRightAnswerMiniShop, setAsShownRightAnswerMiniShop, mustShowCoinsMiniShop);
        }

        /**
         * The question view is also the power-ups view here, and each presenter gets a fresh
         * PowerUpsViewModelFactory.
         */
        private final PowerUpsContract.Presenter createPowerUpsPresenter(SingleModePowerUpView view) {
            return new PowerUpsPresenter(view, new PowerUpsViewModelFactory());
        }

        /**
         * Repository that creates games over the API. It combines a new games client, a
         * GameFactory whose QuestionFactory parses categories, the credentials manager, a
         * ClassicGameLanguage read from the app context and an ApiRequestFactory.
         */
        private final ApiGamesRepository provideGamesRepository() {
            CredentialsManager credentialsManager = CredentialManagerFactory.provide();
            GameFactory gameFactory = new GameFactory(new QuestionFactory(new CategoryParser()));
            Context context = AndroidComponentsFactory.provideContext();
            ClassicGameLanguage classicGameLanguage = new ClassicGameLanguage(context);
            ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
            GamesClientV3 gamesClient = provideGamesClient();
            // The credentials check comes after the other collaborators are built, so a null
            // manager fails here and never reaches the repository.
            Intrinsics.checkNotNullExpressionValue(credentialsManager, "credentialsManager");
            return new ApiGamesRepository(gamesClient, gameFactory, credentialsManager, classicGameLanguage, apiRequestFactory);
        }

        /**
         * Info over the API: a new Retrofit InfoClient, a new InfoFactory and the credentials
         * manager, which is checked for null first.
         */
        private final ApiInfoRepository provideInfoRepository() {
            InfoClient infoClient = provideInfoClient();
            InfoFactory infoFactory = new InfoFactory();
            CredentialsManager credentialsManager = CredentialManagerFactory.provide();
            Intrinsics.checkNotNullExpressionValue(credentialsManager, "CredentialManagerFactory.provide()");
            return new ApiInfoRepository(infoClient, infoFactory, credentialsManager);
        }

        /**
         * Attempts over the API, authenticated through the credentials manager, with a new
         * Retrofit AttemptsClient created on each call.
         */
        private final AttemptsService provideAttemptsService() {
            AttemptsClient attemptsClient = provideAttemptsClient();
            CredentialsManager credentialsManager = CredentialManagerFactory.provide();
            Intrinsics.checkNotNullExpressionValue(credentialsManager, "CredentialManagerFactory.provide()");
            return new ApiAttemptsService(attemptsClient, credentialsManager);
        }

        /**
         * The connection service that init hands to the attempts module. It gets the shared static
         * inMemoryInfoRepository together with newly built API info and attempts services.
         */
        private final ApiAttemptsConnectionService provideAttemptsConnectionService() {
            return new ApiAttemptsConnectionService(inMemoryInfoRepository, provideInfoRepository(), provideAttemptsService());
        }

        /**
         * Retrofit client for info calls, made with the default exception mapper against the app
         * context. createClient returns Object, so the result is null-checked and then cast.
         */
        private final InfoClient provideInfoClient() {
            Object create = PreguntadosRetrofitFactory
                    .withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(), InfoClient.class);
            Intrinsics.checkNotNullExpressionValue(create, "PreguntadosRetrofitFacto…, InfoClient::class.java)");
            return (InfoClient) create;
        }

        /**
         * Goes through InstanceCache under MemoryQuestionsRepository.class, with
         * MemoryQuestionsFactory as the creator, and is returned as the QuestionRepository
         * interface. CreateGame, GetQuestion and ApiSendAnswersService all receive their
         * repository through this same lookup.
         */
        private final QuestionRepository provideQuestionRepository() {
            Object instance = InstanceCache.instance(MemoryQuestionsRepository.class, MemoryQuestionsFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(instance, "InstanceCache.instance(M…ryQuestionsRepository() }");
            return (QuestionRepository) instance;
        }

        /**
         * TrackEvent for the attempts tracker registered in init, built from the app context.
         * provideAnalyticsTracker builds its own from the Application instead.
         */
        private final TrackEvent provideTrackEventAction() {
            Context context = AndroidComponentsFactory.provideContext();
            Intrinsics.checkNotNullExpressionValue(context, "AndroidComponentsFactory.provideContext()");
            return AnalyticsFactory.createTrackEventAction(context);
        }

        /**
         * Package-private so that GameControllerFactory can call it. It looks up InMemoryAnswers
         * by class, with InMemoryAnswersFactory as the creator.
         */
        final InMemoryAnswers getAnswersRepository() {
            return InstanceCache.instance(InMemoryAnswers.class, InMemoryAnswersFactory.INSTANCE);
        }

        /**
         * A new SingleModeAnalyticsV2 on each call, over a TrackEvent made from the Application,
         * so each presenter holds its own tracker.
         */
        private final SingleModeAnalyticsTracker provideAnalyticsTracker() {
            Application application = AndroidComponentsFactory.provideApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(application);
            return new SingleModeAnalyticsV2(trackEvent);
        }

        /**
         * Same Retrofit setup as provideInfoClient, here typed to AttemptsClient; the Object
         * result is checked, then cast.
         */
        private final AttemptsClient provideAttemptsClient() {
            Object create = PreguntadosRetrofitFactory
                    .withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(), AttemptsClient.class);
            Intrinsics.checkNotNullExpressionValue(create, "PreguntadosRetrofitFacto…temptsClient::class.java)");
            return (AttemptsClient) create;
        }

        /**
         * CreateGame over a new API games repository and the question repository from the
         * InstanceCache lookup. The score and info presenters each build one.
         */
        private final CreateGame provideCreateGame() {
            ApiGamesRepository gamesRepository = provideGamesRepository();
            QuestionRepository questionRepository = provideQuestionRepository();

            return new CreateGame(gamesRepository, questionRepository);
        }

        /**
         * Each GetInfo gets a new API info repository plus the two static in-memory repositories,
         * so every GetInfo built here shares the same attempts and info stores.
         */
        private final GetInfo provideGetInfo() {
            ApiInfoRepository infoRepository = provideInfoRepository();
            InMemoryAttemptsRepository attemptsRepository = inMemoryAttemptsRepository;
            // The local variable has the same name as the field; the qualified name reads the
            // static field.
            InMemoryInfoRepository inMemoryInfoRepository = SingleModeFactory.inMemoryInfoRepository;
            return new GetInfo(infoRepository, attemptsRepository, inMemoryInfoRepository);
        }

        /**
         * Retrofit client for game creation and for sending answers, built the same way as the
         * info and attempts clients.
         */
        private final GamesClientV3 provideGamesClient() {
            Object create = PreguntadosRetrofitFactory
                    .withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(), GamesClientV3.class);
            Intrinsics.checkNotNullExpressionValue(create, "PreguntadosRetrofitFacto…amesClientV3::class.java)");
            return (GamesClientV3) create;
        }

        /**
         * GameController taken from InstanceCache under its class, with GameControllerFactory as
         * the creator. Both question presenters receive it.
         */
        private final GameController provideGameController() {
            Object instance = InstanceCache.instance(GameController.class, GameControllerFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(instance, "InstanceCache.instance(G…getAnswersRepository()) }");
            return (GameController) instance;
        }

        /**
         * Builds the question screen presenter. A null view, main view or context throws at the
         * top, before any client is built. The method assembles the send-answers pipeline, two
         * SpendCoins tagged with the power-ups and second-chance sources, the economy service, its
         * own main and power-ups presenters, the right-answer and coins mini shop actions, two
         * reward trackers and a DefaultCountDownTimer. It then passes them all in the order of the
         * presenter's constructor.
         */
        public final SingleModeQuestionContract.Presenter createQuestionPresenter(SingleModeQuestionContract.View view, SingleModeMainContract.View mainView, Context applicationContext) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(mainView, "mainView");
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            // Read once per presenter and passed to ApiSendAnswersService as a plain long, so the
            // service keeps the id from the moment the presenter is built.
            long userId = CredentialManagerFactory.provideUserId();

            GameFactory gameFactory = new GameFactory(new QuestionFactory(new CategoryParser()));
            ApiRequestFactory requestFactory = new ApiRequestFactory();
            GamesClientV3 gamesClient = provideGamesClient();
            QuestionRepository questionRepository = provideQuestionRepository();

            // Sends answers through the games client, tagged with this user id, and reads
            // questions from the repository lookup above.
            ApiSendAnswersService sendAnswersService = new ApiSendAnswersService(gamesClient, gameFactory, userId, questionRepository, requestFactory);
            SendAnswers sendAnswers = new SendAnswers(sendAnswersService);
            // Two separate SpendCoins, so each spend is recorded under its own source: power-ups
            // or second chance.
            SpendCoins spendCoins = CoinsEconomyFactory.createSpendCoins(POWER_UPS_COINS_SOURCE);
            SpendCoins spendSecondChanceCoins = CoinsEconomyFactory.createSpendCoins(SECOND_CHANCE_PRO);
            PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(applicationContext);
            SingleModeMainPresenter mainPresenter = createMainPresenter(mainView);
            ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
            Intrinsics.checkNotNullExpressionValue(exceptionLogger, "ExceptionLoggerFactory.provide()");
            GameController gameController = provideGameController();
            // A second lookup of the question repository, this one for GetQuestion. It goes
            // through the same InstanceCache call as the lookup used for sending answers.
            QuestionRepository questionRepository2 = provideQuestionRepository();
            GetQuestion getQuestion = new GetQuestion(questionRepository2);
            UseSecondChance useSecondChance = new UseSecondChance();
            GetRightAnswerBalance getRightAnswerBalance = RightAnswerFactory.INSTANCE.createGetRightAnswerBalance();
            Intrinsics.checkNotNullExpressionValue(spendCoins, "spendCoins");
            Intrinsics.checkNotNullExpressionValue(spendSecondChanceCoins, "spendSecondChanceCoins");
            AppVersion version = appVersion();
            Intrinsics.checkNotNullExpressionValue(version, "appVersion()");
            PowerUpsContract.Presenter powerUpsPresenter = createPowerUpsPresenter(view);
            SingleModeAnalyticsTracker provideAnalyticsTracker = provideAnalyticsTracker();
            ConsumeRightAnswer consumeRightAnswer = RightAnswerFactory.INSTANCE.createConsumeRightAnswer();
            SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop();
            MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
            SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
            SetMustShowCoinsMiniShop setMustShowCoinsMiniShop = new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
            Intrinsics.checkNotNullExpressionValue(setMustShowCoinsMiniShop, "MiniShopFactory.createSetMustShowCoinsMiniShop()");
            MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
            Intrinsics.checkNotNullExpressionValue(mustShowCoinsMiniShop, "MiniShopFactory.createMustShowCoinsMiniShop()");
            // Second-chance reward tracker built from the application context; the ad reward
            // tracker comes from createWithStatus on that same context.
            SecondChanceRewardTracker secondChanceRewardProTracker = SecondChanceRewardTrackerFactory.create(applicationContext);
            // The countdown timer takes its default native timer factory.
            return new SingleModeQuestionPresenter(mainPresenter, view, exceptionLogger, sendAnswers, gameController, getQuestion, useSecondChance, getRightAnswerBalance, spendCoins, spendSecondChanceCoins, version, powerUpsPresenter, provideAnalyticsTracker, consumeRightAnswer, setMustShowRightAnswerMiniShop, mustShowRightAnswerMiniShop, setAsShownRightAnswerMiniShop, setMustShowCoinsMiniShop, mustShowCoinsMiniShop, secondChanceRewardProTracker, economyService, new DefaultCountDownTimer(), AdRewardTrackerFactory.Companion.createWithStatus(applicationContext));
        }

        /**
         * The V2 question screen's presenter: the same collaborators as createQuestionPresenter's,
         * with the coins read and spent through the RxJava 2 economy that the V2 presenter takes.
         */
        public final SingleModeQuestionContractV2.Presenter createQuestionPresenterV2(SingleModeQuestionContractV2.View view, SingleModeMainContract.View mainView, Context applicationContext) {
            GameFactory gameFactory = new GameFactory(new QuestionFactory(new CategoryParser()));
            // The same send-answers wiring as in createQuestionPresenter, written inline. The user
            // id is read when this method is called.
            ApiSendAnswersService sendAnswersService = new ApiSendAnswersService(provideGamesClient(), gameFactory, CredentialManagerFactory.provideUserId(), provideQuestionRepository(), new ApiRequestFactory());
            // Unlike the first presenter, this one receives neither a PreguntadosEconomyService
            // nor a DefaultCountDownTimer. Its coin spends keep the same two source tags.
            return new SingleModeQuestionPresenterV2(createMainPresenter(mainView), view, ExceptionLoggerFactory.provide(), new SendAnswers(sendAnswersService),
                    provideGameController(), new GetQuestion(provideQuestionRepository()), new UseSecondChance(), new com.drabenex.preguntados.economy.coins.GetCoins(),
                    RightAnswerFactory.INSTANCE.createGetRightAnswerBalance(), new com.drabenex.preguntados.economy.coins.SpendCoins(POWER_UPS_COINS_SOURCE),
                    new com.drabenex.preguntados.economy.coins.SpendCoins(SECOND_CHANCE_PRO), appVersion(), createPowerUpsPresenter(view), provideAnalyticsTracker(),
                    RightAnswerFactory.INSTANCE.createConsumeRightAnswer(), RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
                    RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(), RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                    new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences), new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences),
                    SecondChanceRewardTrackerFactory.create(applicationContext), AdRewardTrackerFactory.Companion.createWithStatus(applicationContext));
        }

        /**
         * Score screen presenter: its own main presenter, IncreaseCoins, a CreateGame, GetInfo,
         * the toggles service, the shared updates stream and a new SingleModeEconomyService. The
         * view, game and main view are checked for null first, and adSpace is passed through as
         * given.
         */
        public final SingleModeScoreContract.Presenter createScorePresenter(SingleModeScoreContract.View view, Game game, SingleModeMainContract.View mainView, AdSpace adSpace) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(mainView, "mainView");

            SingleModeMainPresenter mainPresenter = createMainPresenter(mainView);

            IncreaseCoins increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
            ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
            Intrinsics.checkNotNullExpressionValue(exceptionLogger, "exceptionLogger");

            CreateGame createGame = provideCreateGame();
            SingleModeAnalyticsTracker singleModeAnalyticsTracker = provideAnalyticsTracker();
            Intrinsics.checkNotNullExpressionValue(increaseCoins, "increaseCoins");

            TogglesService togglesService = TogglesModule.Companion.getTogglesService();

            GetInfo getInfo = provideGetInfo();
            // If no presenter has read getUpdates before this one, this call runs the one-time
            // subscription to the attempts bus.
            return new SingleModeScorePresenter(mainPresenter, view, game, exceptionLogger, createGame, singleModeAnalyticsTracker, increaseCoins, adSpace, togglesService, getInfo, getUpdates(), new SingleModeEconomyService());
        }

        /**
         * Registers the attempts module under referral, together with an attempts tracker over the
         * app-context TrackEvent, the connection service that combines info and attempts, and the
         * two trailing string literals, which are passed exactly as written.
         */
        public final void init() {
            AttemptsProvider.INSTANCE.initModule(AndroidComponentsFactory.provideContext(), referral, new SingleModeAttemptsTracker(provideTrackEventAction()), provideAttemptsConnectionService(),
                    "rewarded_general", "single-mode");
        }

        /**
         * Info screen presenter. Like the score presenter, it gets CreateGame, GetInfo, the
         * toggles service, the shared updates stream and a new economy service. It also gets
         * preferences events from provideSharedPreferencesEvents.
         */
        public final SingleModeInfoContract.Presenter createInfoPresenter(SingleModeInfoContract.View view, SingleModeMainContract.View mainView) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(mainView, "mainView");

            SingleModeMainPresenter mainPresenter = createMainPresenter(mainView);
            provideCreateGame();
            CreateGame createGame = provideCreateGame();
            GetInfo getInfo = provideGetInfo();
            ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
            Intrinsics.checkNotNullExpressionValue(exceptionLogger, "ExceptionLoggerFactory.provide()");
            SingleModeAnalyticsTracker provideAnalyticsTracker = provideAnalyticsTracker();

            return new SingleModeInfoPresenter(view, mainPresenter, createGame, getInfo, exceptionLogger, provideAnalyticsTracker,
                    provideSharedPreferencesEvents(), TogglesModule.Companion.getTogglesService(), getUpdates(), new SingleModeEconomyService());
        }

        /**
         * The first read runs EventUpdatesSupplier, which subscribes to the module's bus. Every
         * caller, including the score and info presenters, then shares that same
         * SingleModeRxEventUpdates.
         */
        public final SingleModeRxEventUpdates getUpdates() {
            Lazy lazy = updates$delegate;
            Companion companion = SingleModeFactory.Companion;
            return (SingleModeRxEventUpdates) lazy.getValue();
        }

        /**
         * The first read converts the module's error stream with the BUFFER backpressure strategy.
         * Later callers get the same Observable and subscribe to it separately.
         */
        public final Observable<Throwable> getAttemptsErrors() {
            Lazy lazy = attemptsErrors$delegate;
            Companion companion = SingleModeFactory.Companion;
            return (Observable<Throwable>) lazy.getValue();
        }

        public final SingleModeSharedPreferencesEvents provideSharedPreferencesEvents() {
            // All three arguments take their defaults. A new object per call.
            return new SingleModeSharedPreferencesEvents();
        }

        /**
         * A new clock on its own clock service: the attempts screen synchronizes it with the
         * server time of the info it reads.
         */
        public final Clock getSynchronizedClock() {
            return new SynchronizedClock(ClockModule.INSTANCE.createClockService());
        }

        /**
         * The instance GetInfo stores the info in.
         */
        public final InMemoryInfoRepository getInMemoryInfoRepository() {
            return inMemoryInfoRepository;
        }

        /**
         * The dashboard button's presenter (SingleModeButtonView builds it): this factory's tracker and
         * preferences, the button sound and the features' cached status.
         */
        public final SingleModeButtonContract.Presenter createSingleModeButtonPresenter(SingleModeButtonContract.View view) {
            // The tracker and the preferences events passed here are new instances built for this
            // presenter alone, not shared with the other screens.
            return new SingleModeButtonPresenter(view, provideAnalyticsTracker(), provideSharedPreferencesEvents(),
                    new SoundPlayer(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable());
        }
    }

    /**
     * Static entry point to Companion.init, which registers the attempts module under referral.
     */
    public static final void init() {
        Companion.init();
    }

    /**
     * Static entry point for callers outside the Companion; the info and button presenters call
     * the Companion method directly.
     */
    public static final SingleModeSharedPreferencesEvents provideSharedPreferencesEvents() {
        return Companion.provideSharedPreferencesEvents();
    }

    /**
     * Static forwarder to Companion.createQuestionPresenter, the form SingleModeQuestionFragment calls.
     */
    public static final SingleModeQuestionContract.Presenter createQuestionPresenter(SingleModeQuestionContract.View view, SingleModeMainContract.View mainView, Context applicationContext) {
        return Companion.createQuestionPresenter(view, mainView, applicationContext);
    }

    /**
     * Static forwarder to Companion.createQuestionPresenterV2, the form SingleModeQuestionFragmentV2 calls.
     */
    public static final SingleModeQuestionContractV2.Presenter createQuestionPresenterV2(SingleModeQuestionContractV2.View view, SingleModeMainContract.View mainView, Context applicationContext) {
        return Companion.createQuestionPresenterV2(view, mainView, applicationContext);
    }

    /**
     * Static forwarder to Companion.createScorePresenter, the form SingleModeScoreFragment calls.
     */
    public static final SingleModeScoreContract.Presenter createScorePresenter(SingleModeScoreContract.View view, Game game, SingleModeMainContract.View mainView, AdSpace adSpace) {
        return Companion.createScorePresenter(view, game, mainView, adSpace);
    }
}
