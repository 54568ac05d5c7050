/*
 * Builds the presenters of the single-player image question flow by wiring repositories, API
 * clients, use cases, analytics and coin actions by hand. Callers go through INSTANCE and ask for
 * the info, question or score presenter. Each of these calls builds a fresh
 * SingleModeMainPresenter around the given main view, along with fresh API-backed repositories.
 * Question storage, answers, question images and the game controller are instead fetched from
 * InstanceCache by class, so presenters made by separate calls reach the same objects whenever the
 * cache returns them. Network clients come from ClientProvider, the user id provider from
 * TriviathonModule, and coin actions from CoinsEconomyFactory.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import android.content.Context;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.TriviathonModule;
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetInfo;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.action.SendAnswers;
import com.drabenex.preguntados.triviathon.gameplay.core.action.UseSecondChance;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.factory.InfoFactory;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.ApiInfoRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.GameLanguage;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.GamesClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InfoClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.ApiSendAnswersService;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter.SingleModeInfoPresenter;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.presenter.SingleModeMainPresenter;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModePowerUpView;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.GameController;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.SingleModeQuestionWithImagePresenter;
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.presenter.SingleModeScorePresenter;
import com.drabenex.preguntados.triviathon.utils.appversion.ConfigQueryIsProVersion;
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion;
import com.drabenex.preguntados.triviathon.utils.cache.InstanceCache;
import com.drabenex.preguntados.triviathon.utils.coin.CoinsFactory;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.triviathon.utils.economy.infrastructure.factory.CoinsEconomyFactory;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.triviathon.utils.networking.ClientProvider;
import com.drabenex.preguntados.triviathon.utils.preferences.LocalPreferencesImpl;
import com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure.RightAnswerFactory;

public final class SingleModeWithImagesFactory {
    /**
     * Single shared factory. The private constructor makes this the only instance, and the
     * supplier in createGameController calls back through it.
     */
    public static final SingleModeWithImagesFactory INSTANCE = new SingleModeWithImagesFactory();
    /**
     * Source label given to CoinsEconomyFactory for coins spent on power-ups, kept apart from the
     * second-chance spend below.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_player_power_ups";
    /**
     * Source label for coins spent on the pro second chance.
     */
    private static final String SECOND_CHANCE_PRO = "single_player_second_chance_pro";
    /**
     * Name of the preferences store that provideSharedPreferencesEvents opens for the single-mode
     * flags.
     */
    private static final String SINGLE_MODE_PREFERENCES_NAME = "single_mode_shared_preferences";

    private SingleModeWithImagesFactory() {
    }

    /**
     * Builds a new ApiGamesRepository on each call, with its own QuestionFactory-backed
     * GameFactory and a new ApiRequestFactory. Only the client lookup receives the caller's
     * context; GameLanguage is given the application context.
     */
    private final ApiGamesRepository createGamesRepository(Context context) {
        QuestionFactory questionFactory = new QuestionFactory();
        GameFactory gameFactory = new GameFactory(questionFactory);

        Context appContext = context.getApplicationContext();

        GameLanguage gameLanguage = new GameLanguage(appContext);
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory();

        return new ApiGamesRepository(createGamesClient(context), gameFactory, TriviathonModule.INSTANCE.getUserIdProvider(), gameLanguage,
                apiRequestFactory);
    }

    private final InfoClient createInfoClient(Context context) {
        // Obtains the info API client from ClientProvider by its interface type.
        return ClientProvider.INSTANCE.provideClientOfType(context, InfoClient.class);
    }

    private final ApiInfoRepository createInfoRepository(Context context) {
        // Each call gets a new InfoFactory and the user id provider shared through
        // TriviathonModule.
        return new ApiInfoRepository(createInfoClient(context), new InfoFactory(), TriviathonModule.INSTANCE.getUserIdProvider());
    }

    /**
     * Takes the question view as the power-up view. createQuestionWithImageFragmentPresenter
     * passes its question view here, which compiles only because that view type is also a
     * SingleModePowerUpView.
     */
    private final PowerUpsContract.Presenter createPowerUpsPresenter(SingleModePowerUpView singleModeQuestionView) {
        return new PowerUpsPresenter(singleModeQuestionView, new PowerUpsViewModelFactory());
    }

    private final QuestionRepository createQuestionRepository() {
        // Keyed by MemoryQuestionsRepository.class with a supplier of a new one. CreateGame,
        // GetQuestion and ApiSendAnswersService all take their question repository from here, so
        // they share stored questions exactly when InstanceCache returns the same object for this
        // key.
        return InstanceCache.INSTANCE.instance(MemoryQuestionsRepository.class, () -> new MemoryQuestionsRepository());
    }

    /**
     * Creates a new main presenter on every call, wired to the right-answer and coins mini-shop
     * checks; each public presenter factory makes its own around the main view it is handed.
     */
    private final SingleModeMainPresenter createMainPresenter(SingleModeWithImagesMainContract.View view) {
        return new SingleModeMainPresenter(view, RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(), CoinsFactory.INSTANCE.createMustShowCoinsMiniShop());
    }

    /**
     * Package-private, unlike its neighbours. The GameController supplier reaches it through
     * INSTANCE, so the controller's answers come from the same cache key as any direct caller's.
     */
    final InMemoryAnswers createInMemoryAnswers() {
        return InstanceCache.INSTANCE.instance(InMemoryAnswers.class, () -> new InMemoryAnswers());
    }

    private final InMemoryQuestionImages createInMemoryQuestionImages() {
        // Cached by class like the answers; the result goes to SingleModeInfoPresenter.
        return InstanceCache.INSTANCE.instance(InMemoryQuestionImages.class, () -> new InMemoryQuestionImages());
    }

    private final CreateGame createCreateGame(Context context) {
        // Pairs a fresh API games repository with the question repository from
        // createQuestionRepository.
        ApiGamesRepository gamesRepository = createGamesRepository(context);
        return new CreateGame(gamesRepository, createQuestionRepository());
    }

    private final GetInfo createGetInfo(Context context) {
        return new GetInfo(createInfoRepository(context));
    }

    private final GamesClient createGamesClient(Context context) {
        // Same lookup as the info client, but for the games API; ApiSendAnswersService also uses
        // it.
        return ClientProvider.INSTANCE.provideClientOfType(context, GamesClient.class);
    }

    private final GameController createGameController() {
        // Cached by GameController.class; the supplier builds the controller over the
        // InMemoryAnswers from createInMemoryAnswers.
        return InstanceCache.INSTANCE.instance(GameController.class,
                () -> new GameController(SingleModeWithImagesFactory.INSTANCE.createInMemoryAnswers()));
    }

    /**
     * Static, so it can be called without INSTANCE. Each call builds a new LocalPreferencesImpl on
     * the store named by SINGLE_MODE_PREFERENCES_NAME, passing the application context rather than
     * the caller's.
     */
    public static final SingleModeSharedPreferencesEvents provideSharedPreferencesEvents(Context context) {
        Context applicationContext = context.getApplicationContext();
        LocalPreferencesImpl localPreferences = new LocalPreferencesImpl(applicationContext, SINGLE_MODE_PREFERENCES_NAME);
        return new SingleModeSharedPreferencesEvents(localPreferences);
    }

    public final SingleModeInfoContract.Presenter createInfoPresenter(SingleModeInfoContract.View view, SingleModeWithImagesMainContract.View viewMain,
                                                                      Context context) {
        // The info presenter gets its own main presenter, a CreateGame, GetInfo, the single-mode
        // analytics, the preferences-backed flags and the cached question images.
        SingleModeMainPresenter mainPresenter = createMainPresenter(viewMain);
        return new SingleModeInfoPresenter(view, mainPresenter, createCreateGame(context), createGetInfo(context), ExceptionLogger.INSTANCE,
                AnalyticsProvider.INSTANCE.provideSingleModeAnalytics(context), provideSharedPreferencesEvents(context), createInMemoryQuestionImages());
    }

    public final IsProVersion createIsProVersion() {
        // Returns the shared ConfigQueryIsProVersion object rather than building one.
        return ConfigQueryIsProVersion.INSTANCE;
    }

    public final SingleModeQuestionWithImageFragmentContract.Presenter createQuestionWithImageFragmentPresenter(SingleModeQuestionWithImageFragmentContract.View view,
                                                                                                                SingleModeWithImagesMainContract.View viewMain, Context context) {

        // The send-answers service gets its own GameFactory and ApiRequestFactory, together with
        // the games client and the cached question repository.
        QuestionFactory questionFactory = new QuestionFactory();
        GameFactory gameFactory = new GameFactory(questionFactory);
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
        ApiSendAnswersService apiSendAnswersService = new ApiSendAnswersService(createGamesClient(context), gameFactory, TriviathonModule.INSTANCE.getUserIdProvider(),
                createQuestionRepository(), apiRequestFactory);

        SendAnswers sendAnswers = new SendAnswers(apiSendAnswersService);

        GetCoins getCoins = CoinsEconomyFactory.INSTANCE.createGetCoins();
        // The two SpendCoins differ only by their source label. They share a type and sit next to
        // each other in the presenter's argument list, so swapping them would still compile but
        // charge spending to the wrong source.
        SpendCoins spendCoinsForPowerUps = CoinsEconomyFactory.INSTANCE.createSpendCoins(POWER_UPS_COINS_SOURCE);
        SpendCoins spendCoinsForSecondChance = CoinsEconomyFactory.INSTANCE.createSpendCoins(SECOND_CHANCE_PRO);

        SingleModeMainPresenter mainPresenter = createMainPresenter(viewMain);

        // Arguments are positional and several share a type, so their order must match the
        // presenter's constructor. The view is passed both as the question view and, through
        // createPowerUpsPresenter, as the power-up view.
        return new SingleModeQuestionWithImagePresenter(mainPresenter, view, ExceptionLogger.INSTANCE, sendAnswers, createGameController(),
                new GetQuestion(createQuestionRepository()), new UseSecondChance(), getCoins, RightAnswerFactory.INSTANCE.createGetRightAnswerBalance(),
                spendCoinsForPowerUps, spendCoinsForSecondChance, createIsProVersion(), createPowerUpsPresenter(view),
                AnalyticsProvider.INSTANCE.provideSingleModeAnalytics(context), RightAnswerFactory.INSTANCE.createConsumeRightAnswer(),
                RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(), RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(), CoinsFactory.INSTANCE.createSetMustShowCoinsMiniShop(),
                CoinsFactory.INSTANCE.createMustShowCoinsMiniShop(), SecondChanceRewardTrackerFactory.Companion.create(context),
                AdRewardTrackerFactory.Companion.createWithStatus(context), AnalyticsProvider.INSTANCE.provide(context));
    }

    public final SingleModeScoreContract.Presenter createScorePresenter(SingleModeScoreContract.View scoreView, Game game,
                                                                        SingleModeWithImagesMainContract.View mainView, Context context,
                                                                        AdSpace adSpace) {
        // Unlike the other presenters, this one is handed the Game and an AdSpace by the caller.
        // It also gets a fresh CreateGame, an IncreaseCoins action and both analytics providers.
        SingleModeMainPresenter singleModeMainPresenter = createMainPresenter(mainView);
        IncreaseCoins increaseCoins = CoinsEconomyFactory.INSTANCE.createIncreaseCoins();
        return new SingleModeScorePresenter(singleModeMainPresenter, scoreView, game, ExceptionLogger.INSTANCE, createCreateGame(context),
                AnalyticsProvider.INSTANCE.provideSingleModeAnalytics(context), increaseCoins, adSpace,
                AnalyticsProvider.INSTANCE.provide(context));
    }
}
