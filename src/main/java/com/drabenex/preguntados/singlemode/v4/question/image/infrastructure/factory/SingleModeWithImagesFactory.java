/*
 * Builds the presenters for the single-player image-question mode and wires each one to its
 * actions, repositories, network clients and trackers. All the wiring lives in the nested
 * Companion, which is reached through the static Companion field or through the static
 * provideSharedPreferencesEvents shortcut. Each public create method builds its own graph:
 * Retrofit clients from PreguntadosRetrofitFactory, then repositories over those clients, then
 * actions over the repositories, and finally the presenter. The question repository, answers,
 * question images and GameController are the exception: they come from InstanceCache keyed by
 * class, so whether the info, question and score screens see the same objects depends on what
 * InstanceCache returns for those keys. The create methods can be called in any order; none of
 * them relies on another having run first.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory;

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
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.CreateGame;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.GetInfo;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory.InfoFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.analytics.SingleModeAnalyticsV4;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.ApiInfoRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.GamesClientV4;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InfoClient;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.ApiSendAnswersService;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter.SingleModeInfoPresenter;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.presenter.SingleModeMainPresenter;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModePowerUpView;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter.GameController;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter.SingleModeQuestionWithImagePresenter;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.presenter.SingleModeScorePresenter;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.button.SingleModeButtonContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.button.SingleModeButtonPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

/**
 * Holds only the two coin-source labels and the Companion instance, so every builder is reached
 * through Companion.
 */
public final class SingleModeWithImagesFactory {

    /**
     * Source label given to CoinsEconomyFactory for the SpendCoins that the question presenter
     * receives as spendCoins, the second of its two SpendCoins arguments.
     */
    private static final String SECOND_CHANCE_PRO = "single_player_second_chance_pro";
    /**
     * Source label for spendPowerUpCoins; the two SpendCoins objects differ only in this string,
     * so swapping the labels swaps which source each spend carries.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_player_power_ups";
    /**
     * Because the Companion constructor is private, this field holds the only Companion this code
     * creates.
     */
    public static final Companion Companion = new Companion();

    // Static entry point delegating to the companion instance.
    public static SingleModeSharedPreferencesEvents provideSharedPreferencesEvents() {
        return Companion.provideSharedPreferencesEvents();
    }

    public static final class Companion {

        /**
         * Private so that only the enclosing class can create an instance, which it does once for
         * the Companion field.
         */
        private Companion() {
        }

        /**
         * Looks AppVersion up by class with no creator callback, unlike the other InstanceCache
         * uses here, so it returns whatever the cache already holds for that key.
         */
        private AppVersion getAppVersion() {
            return InstanceCache.get(AppVersion.class);
        }

        /**
         * Builds a whole new chain on every call: credentials, a GameFactory over a new
         * QuestionFactory, a language source read from the application context, an idempotence
         * request factory and a new games client.
         */
        private ApiGamesRepository createApiGamesRepository() {
            CredentialsManager credentialsManager = CredentialManagerFactory.provide();
            QuestionFactory questionFactory = new QuestionFactory();
            com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory gameFactory = new com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory(questionFactory);
            Context applicationContext = AndroidComponentsFactory.provideContext();
            ClassicGameLanguage classicGameLanguage = new ClassicGameLanguage(applicationContext);
            ApiRequestFactory idempotenceKeyFactory = new ApiRequestFactory();
            GamesClientV4 client = createGamesClient();
            return new ApiGamesRepository(client, gameFactory, credentialsManager, classicGameLanguage, idempotenceKeyFactory);
        }

        private InfoClient createInfoClient() {
            // Retrofit creates an implementation of the InfoClient interface; createClient returns
            // Object, so the cast throws ClassCastException if anything else comes back.
            Object service = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), InfoClient.class);
            return (InfoClient) service;
        }

        /**
         * Pairs a new info client with an InfoFactory that turns responses into domain objects,
         * plus the current credentials.
         */
        private ApiInfoRepository createApiInfoRepository() {
            InfoClient client = createInfoClient();
            InfoFactory infoFactory = new InfoFactory();
            CredentialsManager credentialManager = CredentialManagerFactory.provide();
            return new ApiInfoRepository(client, infoFactory, credentialManager);
        }

        private PowerUpsContract.Presenter createPowerUpsPresenter(SingleModePowerUpView powerUpView) {
            // Each call makes a new PowerUpsViewModelFactory, so no two power-ups presenters share
            // one.
            PowerUpsPresenter powerUpsPresenter = new PowerUpsPresenter(powerUpView, new PowerUpsViewModelFactory());

            return powerUpsPresenter;
        }

        private QuestionRepository createQuestionRepository() {
            // The callback only says how to build a MemoryQuestionsRepository; InstanceCache
            // decides whether it runs or an object already stored under that class is returned.
            Object instance = InstanceCache.instance(MemoryQuestionsRepository.class, new InstanceCache.CreateInstance<MemoryQuestionsRepository>() {
                @Override
                public MemoryQuestionsRepository run() {
                    return new MemoryQuestionsRepository();
                }
            });
            // The object comes back untyped, so it is narrowed to the QuestionRepository interface
            // that CreateGame, ApiSendAnswersService and GetQuestion all take.
            return (QuestionRepository) instance;
        }

        private SingleModeMainPresenter createMainPresenter(SingleModeWithImagesMainContract.View main) {
            // The right-answer mini-shop checks come from the RightAnswerFactory singleton, while
            // the coins check is built directly over the shared MiniShopFactory.featurePreferences
            // field.
            com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
            com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
            MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory.featurePreferences);
            // A new main presenter is made on every call, so the info, question and score
            // presenters each hold their own instance even when they are given the same main view.
            return new SingleModeMainPresenter(main, mustShowRightAnswerMiniShop, setAsShownRightAnswerMiniShop, mustShowCoinsMiniShop);
        }

        /**
         * Package-private, not private, so other classes in this package can reach the same
         * InstanceCache-backed answers store.
         */
        InMemoryAnswers getInMemoryAnswers() {
            return InstanceCache.instance(InMemoryAnswers.class, new InstanceCache.CreateInstance<InMemoryAnswers>() {
                @Override
                public InMemoryAnswers run() {
                    return new InMemoryAnswers();
                }
            });
        }

        /**
         * Backed by InstanceCache like the answers store; the info presenter receives it when it
         * is built.
         */
        private InMemoryQuestionImages getInMemoryQuestionImages() {
            return InstanceCache.instance(InMemoryQuestionImages.class, new InstanceCache.CreateInstance<InMemoryQuestionImages>() {
                @Override
                public InMemoryQuestionImages run() {
                    return new InMemoryQuestionImages();
                }
            });
        }

        /**
         * Joins a newly built API games repository with the InstanceCache-backed question
         * repository, so a game created here and the questions later read through GetQuestion go
         * through the same cache key.
         */
        private CreateGame createGameAction() {
            ApiGamesRepository gamesRepository = createApiGamesRepository();
            QuestionRepository questionRepository = createQuestionRepository();

            return new CreateGame(gamesRepository, questionRepository);
        }

        /**
         * One new info client and repository per call; nothing is cached here.
         */
        private GetInfo createInfoAction() {
            ApiInfoRepository infoRepository = createApiInfoRepository();

            return new GetInfo(infoRepository);
        }

        private GamesClientV4 createGamesClient() {
            // Same Retrofit setup as createInfoClient, but for the games endpoints; each call
            // yields a new client object.
            Object service = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), GamesClientV4.class);
            return (GamesClientV4) service;
        }

        private GameController getGameController() {
            Object instance = InstanceCache.instance(GameController.class, new InstanceCache.CreateInstance<GameController>() {
                @Override
                public GameController run() {
                    // The controller is built over getInMemoryAnswers, so it works on the answers
                    // store held in InstanceCache under InMemoryAnswers.class.
                    return new GameController(getInMemoryAnswers());
                }
            });
            return (GameController) instance;
        }

        /**
         * Gathers everything the info screen needs before a game starts: the main presenter, a
         * CreateGame and GetInfo, the logger, the tracker, the preference events and the
         * question-image store.
         */
        public SingleModeInfoContract.Presenter createInfoPresenter(SingleModeInfoContract.View view, SingleModeWithImagesMainContract.View viewMain) {
            SingleModeMainPresenter mainPresenter = createMainPresenter(viewMain);
            // The result of this first call is not used.
            createGameAction();
            CreateGame createGame = createGameAction();
            GetInfo getInfo = createInfoAction();
            ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
            SingleModeAnalyticsTracker analyticsTracker = provideAnalytics();
            // Calls the Companion method directly; the static method on the outer class only
            // forwards to this same method.
            SingleModeSharedPreferencesEvents sharedPreferencesEvents = provideSharedPreferencesEvents();
            InMemoryQuestionImages inMemoryQuestionImages = getInMemoryQuestionImages();

            return new SingleModeInfoPresenter(view, mainPresenter, createGame, getInfo, exceptionLogger, analyticsTracker, sharedPreferencesEvents, inMemoryQuestionImages);
        }

        public SingleModeQuestionWithImageFragmentContract.Presenter createQuestionWithImageFragmentPresenter(
                final SingleModeQuestionWithImageFragmentContract.View view, SingleModeWithImagesMainContract.View viewMain,
                Context applicationContext
        ) {
            // The user id is read once, when the presenter is created, and stays fixed inside
            // ApiSendAnswersService for that presenter's lifetime.
            long userId = CredentialManagerFactory.provideUserId();
            QuestionFactory questionFactory = new QuestionFactory();
            com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory gameFactory = new com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory(questionFactory);
            ApiRequestFactory idempotenceKeyFactory = new ApiRequestFactory();
            GamesClientV4 client = createGamesClient();
            QuestionRepository questionRepository = createQuestionRepository();
            // The answer-sending service gets its own games client and GameFactory, separate from
            // the ones inside any CreateGame built by the other methods.
            ApiSendAnswersService apiSendAnswersService = new ApiSendAnswersService(
                    client,
                    gameFactory,
                    userId,
                    questionRepository,
                    idempotenceKeyFactory);
            SendAnswers sendAnswers = new SendAnswers(apiSendAnswersService);

            // GetCoins has no source, while each SpendCoins is tagged with the source label of
            // what the coins buy.
            GetCoins getCoins = CoinsEconomyFactory.createGetCoins();
            SpendCoins spendPowerUpCoins = CoinsEconomyFactory.createSpendCoins(POWER_UPS_COINS_SOURCE);
            SpendCoins spendCoins = CoinsEconomyFactory.createSpendCoins(SECOND_CHANCE_PRO);

            SingleModeMainPresenter mainPresenter = createMainPresenter(viewMain);

            ExceptionLogger logger = ExceptionLoggerFactory.provide();

            GameController gameController = getGameController();

            // GetQuestion takes the repository from a second createQuestionRepository call, which
            // goes through the same InstanceCache key as the one passed to ApiSendAnswersService.
            QuestionRepository questionRepository1 = createQuestionRepository();
            GetQuestion getQuestion = new GetQuestion(questionRepository1);
            UseSecondChance useSecondChance = new UseSecondChance();

            GetRightAnswerBalance balance = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.createGetRightAnswerBalance();

            // Returns whatever AppVersion is stored in InstanceCache; this method does not create
            // one.
            AppVersion appVersion = getAppVersion();

            // The question view is passed in as the power-ups view, so the question View contract
            // must also be usable as a SingleModePowerUpView for this to compile.
            PowerUpsContract.Presenter powerUpsPresenter = createPowerUpsPresenter(view);

            SingleModeAnalyticsTracker analyticsTracker = provideAnalytics();
            com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer consumeRightAnswer = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createConsumeRightAnswer();
            com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop();
            com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
            com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
            // The setter and the check below are both built over the same
            // MiniShopFactory.featurePreferences field.
            SetMustShowCoinsMiniShop setMustShowCoinsMiniShop = new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
            MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory.featurePreferences);
            // Both reward trackers use the applicationContext parameter rather than
            // AndroidComponentsFactory.provideContext().
            SecondChanceRewardTracker secondChanceRewardProTracker = SecondChanceRewardTrackerFactory.Companion.create(applicationContext);

            AdRewardTracker adRewardTracker = AdRewardTrackerFactory.Companion.createWithStatus(applicationContext);

            // The arguments are positional, and several share a type (two SpendCoins, several
            // right-answer actions), so a swapped pair would still compile while wiring the wrong
            // object.
            return new SingleModeQuestionWithImagePresenter(
                    mainPresenter,
                    view,
                    logger,
                    sendAnswers,
                    gameController,
                    getQuestion,
                    useSecondChance,
                    getCoins,
                    balance,
                    spendPowerUpCoins,
                    spendCoins,
                    appVersion,
                    powerUpsPresenter,
                    analyticsTracker,
                    consumeRightAnswer,
                    setMustShowRightAnswerMiniShop,
                    mustShowRightAnswerMiniShop,
                    setAsShownRightAnswerMiniShop,
                    setMustShowCoinsMiniShop,
                    mustShowCoinsMiniShop,
                    secondChanceRewardProTracker,
                    adRewardTracker);
        }

        /**
         * The AdSpace and the finished Game come from the caller and are passed through unchanged.
         */
        public SingleModeScoreContract.Presenter createScorePresenter(SingleModeScoreContract.View view, Game game, SingleModeWithImagesMainContract.View viewMain,
                                                                      AdSpace space) {
            SingleModeMainPresenter mainPresenter = createMainPresenter(viewMain);
            IncreaseCoins increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
            ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
            // The score presenter gets its own CreateGame, which means a new games repository and
            // client on each call.
            CreateGame createGame = createGameAction();
            SingleModeAnalyticsTracker analyticsTracker = provideAnalytics();

            // IncreaseCoins is made without a source label, unlike the SpendCoins objects in the
            // question presenter.
            return new SingleModeScorePresenter(mainPresenter, view, game, exceptionLogger, createGame, analyticsTracker, increaseCoins, space);
        }

        /**
         * Each call wraps a new TrackEvent built from the Application in a new
         * SingleModeAnalyticsV4, so presenters never share a tracker object.
         */
        public SingleModeAnalyticsTracker provideAnalytics() {
            Application application = AndroidComponentsFactory.provideApplication();
            TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(application);
            return new SingleModeAnalyticsV4(trackEvent);
        }

        /**
         * A new instance on every call; any state these events share has to live beneath this
         * object, because this method keeps none.
         */
        public SingleModeSharedPreferencesEvents provideSharedPreferencesEvents() {
            // All constructor arguments take their default values.
            return new SingleModeSharedPreferencesEvents();
        }

        /**
         * The dashboard button's presenter (SingleModeButtonView builds it): this factory's tracker and
         * preferences, the button sound and the features' cached status.
         */
        public SingleModeButtonContract.Presenter createSingleModeButtonPresenter(SingleModeButtonContract.View view) {
            // Each call creates a new SoundPlayer and a new features service, and the presenter is
            // handed that service's cached status observable.
            return new SingleModeButtonPresenter(view, provideAnalytics(), provideSharedPreferencesEvents(),
                    new SoundPlayer(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable());
        }
    }
}
