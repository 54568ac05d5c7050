/*
 * Process-wide service locator that assembles the Triviathon gameplay objects: question
 * presenters, game creation and summary retrieval. Four objects live in lazy static delegates and
 * are created once, on first use: the answers repository, the question image store, the game
 * controller and the questions repository. The game controller pulls in the answers repository
 * when it is created. The questions repository is the main shared state: the same instance goes to
 * CreateGame and to the GetQuestion and ApiSendAnswersService inside every presenter. Objects
 * constructed directly here, such as the factories, repositories and services, are new on each
 * call, so state carries across calls only through those four delegates.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.TriviathonModule;
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetSummary;
import com.drabenex.preguntados.triviathon.gameplay.core.action.SendAnswers;
import com.drabenex.preguntados.triviathon.gameplay.core.action.UseSecondChance;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.SummaryRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SummaryService;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.mapper.SummaryMapper;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.GameLanguage;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.GamesClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.ApiSendAnswersService;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.ApiSummaryService;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonCoordinator;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.PowerUpView;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.GameController;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.QuestionPresenter;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.triviathon.utils.appversion.ConfigQueryIsProVersion;
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion;
import com.drabenex.preguntados.triviathon.utils.coin.CoinsFactory;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.triviathon.utils.economy.infrastructure.factory.CoinsEconomyFactory;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.triviathon.utils.networking.ClientProvider;
import com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure.RightAnswerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GamesInfrastructure {

    /**
     * Source tag for the SpendCoins used by power-ups. The two tags are the only difference
     * between the two SpendCoins built in createQuestionPresenter.
     */
    private static final String POWER_UPS_COINS_SOURCE = "single_player_power_ups";

    /**
     * Source tag for the second SpendCoins passed to the presenter. See createQuestionPresenter
     * for the argument slot that receives it.
     */
    private static final String SECOND_CHANCE_PRO = "single_player_second_chance_pro";

    /**
     * Java initializes static fields in textual order, so this instance is built while the
     * delegates below are still null. The constructor must therefore not touch them.
     */
    public static final GamesInfrastructure INSTANCE = new GamesInfrastructure();

    private GamesInfrastructure() {
    }

    /**
     * Kotlin's lazy() synchronizes by default, so the factory runs once even if two threads read
     * it first at the same time. Lazy is used as a raw type here, which is why each getter casts
     * the value.
     */
    private static final Lazy answersRepository$delegate =
            LazyKt.lazy(AnswersRepositoryFactory.INSTANCE);

    private static final Lazy questionImageRepository$delegate =
            LazyKt.lazy(QuestionImagesRepositoryFactory.INSTANCE);

    /**
     * Creating the controller reads the answers delegate, so the first getGameController call also
     * creates the answers repository if it does not exist yet.
     */
    private static final Lazy gameController$delegate =
            LazyKt.lazy(GameControllerFactory.INSTANCE);

    private static final Lazy questionsRepository$delegate =
            LazyKt.lazy(QuestionsRepositoryFactory.INSTANCE);

    /**
     * Builds a new games repository and factories on every call. GameLanguage receives the
     * application context, while the games client receives the context as passed in.
     */
    private final ApiGamesRepository createApiGamesRepository(Context context) {
        QuestionFactory questionFactory = new QuestionFactory();
        GameFactory gameFactory = new GameFactory(questionFactory);
        Context applicationContext = context.getApplicationContext();
        GameLanguage gameLanguage = new GameLanguage(applicationContext);
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
        GamesClient gamesClient = provideGamesClient(context);
        UserIdProvider userIdProvider = TriviathonModule.INSTANCE.getUserIdProvider();
        return new ApiGamesRepository(gamesClient, gameFactory, userIdProvider, gameLanguage,
                apiRequestFactory);
    }

    /**
     * Gives each question view its own power-ups presenter and view-model factory.
     */
    private final PowerUpsContract.Presenter createPowerUpsPresenter(PowerUpView powerUpView) {
        PowerUpsViewModelFactory powerUpsViewModelFactory = new PowerUpsViewModelFactory();
        return new PowerUpsPresenter(powerUpView, powerUpsViewModelFactory);
    }

    /**
     * Package-private rather than private so GameControllerFactory can fetch the same answers
     * instance. The cast throws ClassCastException only if the delegate's factory returns another
     * type.
     */
    final InMemoryAnswers getAnswersRepository() {
        return (InMemoryAnswers) answersRepository$delegate.getValue();
    }

    private final GameController getGameController() {
        return (GameController) gameController$delegate.getValue();
    }

    private final InMemoryQuestionImages getQuestionImagesRepository() {
        return (InMemoryQuestionImages) questionImageRepository$delegate.getValue();
    }

    /**
     * CreateGame, GetQuestion and ApiSendAnswersService all receive this single instance. Creating
     * a new one per call would give each of them a separate store.
     */
    private final MemoryQuestionsRepository getQuestionsRepository() {
        return (MemoryQuestionsRepository) questionsRepository$delegate.getValue();
    }

    /**
     * Switches to the application context before asking for the summary client, so the client is
     * requested with that context and not with the caller's.
     */
    private final SummaryService createSummaryService(Context context) {
        Context applicationContext = context.getApplicationContext();
        SummaryClient summaryClient = provideSummaryClient(applicationContext);
        SummaryMapper summaryMapper = new SummaryMapper();
        UserIdProvider userIdProvider = TriviathonModule.INSTANCE.getUserIdProvider();
        return new ApiSummaryService(summaryClient, summaryMapper, userIdProvider);
    }

    private final GamesClient provideGamesClient(Context context) {
        // Client creation is delegated to ClientProvider by interface type. The games client and
        // the summary client differ only in the class passed.
        return ClientProvider.INSTANCE.provideClientOfType(context, GamesClient.class);
    }

    private final SummaryClient provideSummaryClient(Context context) {
        return ClientProvider.INSTANCE.provideClientOfType(context, SummaryClient.class);
    }

    /**
     * Returns a new in-memory store on every call, so each GetSummary keeps its own summary state
     * and none is shared between them.
     */
    private final SummaryRepository createSummaryRepository() {
        return new InMemorySummaryRepository();
    }

    /**
     * Returns the shared ConfigQueryIsProVersion object. The question presenter gets it through
     * this same method.
     */
    public final IsProVersion createIsProVersion() {
        return ConfigQueryIsProVersion.INSTANCE;
    }

    /**
     * Wires one question screen. The view is passed twice: as QuestionContract.View and as the
     * PowerUpView of the power-ups presenter. The view type must therefore also be a PowerUpView
     * for this code to compile.
     */
    public final QuestionContract.Presenter createQuestionPresenter(QuestionContract.View view,
                                                                    Context context,
                                                                    TriviathonCoordinator triviathonCoordinator) {
        QuestionFactory questionFactory = new QuestionFactory();
        GameFactory gameFactory = new GameFactory(questionFactory);
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
        // The games client and factories are fresh for each presenter, but the questions
        // repository is the shared one, the same store CreateGame was given.
        ApiSendAnswersService apiSendAnswersService = new ApiSendAnswersService(
                provideGamesClient(context), gameFactory,
                TriviathonModule.INSTANCE.getUserIdProvider(), getQuestionsRepository(),
                apiRequestFactory);
        SendAnswers sendAnswers = new SendAnswers(apiSendAnswersService);
        CoinsEconomyFactory coinsEconomyFactory = CoinsEconomyFactory.INSTANCE;
        GetCoins createGetCoins = coinsEconomyFactory.createGetCoins();
        CoinsEconomyFactory coinsEconomyFactory2 = CoinsEconomyFactory.INSTANCE;
        // The two SpendCoins have the same type and differ only by source tag, so their order in
        // the QuestionPresenter call matters. Swapping them still compiles but hands each use the
        // other tag.
        SpendCoins createSpendCoins = coinsEconomyFactory2.createSpendCoins(POWER_UPS_COINS_SOURCE);
        CoinsEconomyFactory coinsEconomyFactory3 = CoinsEconomyFactory.INSTANCE;
        SpendCoins createSpendCoins2 = coinsEconomyFactory3.createSpendCoins(SECOND_CHANCE_PRO);
        // The game controller, questions repository and image store are shared by every presenter
        // built here. The analytics and the two ad trackers are created from this call's context.
        return new QuestionPresenter(view, ExceptionLogger.INSTANCE, sendAnswers,
                getGameController(), new GetQuestion(getQuestionsRepository()),
                new UseSecondChance(), createGetCoins,
                RightAnswerFactory.INSTANCE.createGetRightAnswerBalance(), createSpendCoins,
                createSpendCoins2, createIsProVersion(), createPowerUpsPresenter(view),
                AnalyticsProvider.INSTANCE.provide(context),
                RightAnswerFactory.INSTANCE.createConsumeRightAnswer(),
                RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop(),
                RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop(),
                CoinsFactory.INSTANCE.createSetMustShowCoinsMiniShop(),
                CoinsFactory.INSTANCE.createMustShowCoinsMiniShop(),
                SecondChanceRewardTrackerFactory.Companion.create(context),
                AdRewardTrackerFactory.Companion.createWithStatus(context),
                getQuestionImagesRepository(), triviathonCoordinator);
    }

    /**
     * Each call builds a new ApiGamesRepository but pairs it with the shared questions repository,
     * the instance the question presenter reads through GetQuestion.
     */
    public final CreateGame provideCreateGame(Context context) {
        ApiGamesRepository apiGamesRepository = createApiGamesRepository(context);
        return new CreateGame(apiGamesRepository, getQuestionsRepository());
    }

    public final GetSummary provideGetSummary(Context context) {
        Context applicationContext = context.getApplicationContext();
        SummaryService createSummaryService = createSummaryService(applicationContext);
        SummaryRepository createSummaryRepository = createSummaryRepository();
        return new GetSummary(createSummaryService, createSummaryRepository);
    }
}
