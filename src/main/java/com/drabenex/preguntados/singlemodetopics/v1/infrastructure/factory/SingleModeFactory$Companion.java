/*
 * Builds the presenters of the single-mode topics screens by wiring each one with domain actions,
 * Retrofit clients, repositories and helpers taken from other factories. The public create methods
 * are the entry points and the private helpers build the parts. Many parts are new on each call:
 * the CategoryParser, QuestionFactory and GameFactory chain, the API clients, the analytics and
 * MainPresenter. The game controller, the question repository and the answers repository instead
 * go through InstanceCache, keyed by class, with the creator singletons of this package. The
 * companion has no fields, so it keeps no state between calls.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import android.app.Application;
import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.ads.AdsManager;
import com.drabenex.preguntados.ads.manager.v2.domain.AdsManagerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTrackerFactory;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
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
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetSummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.factory.QuestionFactory;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.GameRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SummaryService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ApiGamesRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.GamesClientV3;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.InMemorySummaryRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services.ApiSendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services.ApiSummaryService;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.button.SingleModeTopicsButtonPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter.InfoPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.presenter.MainPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.presenter.PowerUpsPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.GameController;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.MemoryQuestionsRepository;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.PowerUpsViewModelFactory;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.SingleModeTopicsQuestionPresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter.SingleModeScorePresenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.SingleModeSummaryContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter.SummaryPresenter;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleModeFactory$Companion {
   /**
    * The private constructor can be reached only through the marker constructor below, which
    * SingleModeFactory calls once for its Companion field.
    */
   private SingleModeFactory$Companion() {
   }

   // Constructor used by the outer class to create the companion instance
   public SingleModeFactory$Companion(DefaultConstructorMarker marker) {
      // The marker is never read; SingleModeFactory passes null, and all construction is done by
      // the private constructor.
      this();
   }

   /**
    * Takes the Application from AndroidComponentsFactory rather than from a caller's context, so
    * analytics never depend on the screen that asked for a presenter; every call returns a new
    * wrapper.
    */
   private final SingleModeTopicsAnalytics createAnalytics() {
      Application app = AndroidComponentsFactory.provideApplication();
      TrackEvent action = AnalyticsFactory.createTrackEventAction((Context)app);
      return new SingleModeTopicsAnalytics(action);
   }

   /**
    * Builds a new repository on every call: a parser, question factory and game factory chain, a
    * new games client, and a new request factory. The language uses the context from
    * AndroidComponentsFactory, while the toggle service uses the context the caller passed.
    */
   private final ApiGamesRepository createApiGamesRepository(Context context) {
      CredentialsManager credentialsManager = CredentialManagerFactory.provide();
      CategoryParser categoryParser = new CategoryParser();
      QuestionFactory questionFactory = new QuestionFactory(categoryParser);
      GameFactory gameFactory = new GameFactory(questionFactory);
      Context appContext = AndroidComponentsFactory.provideContext();
      ClassicGameLanguage language = new ClassicGameLanguage(appContext);
      ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
      FeatureToggleService toggleService = this.createToggleService(context);
      GamesClientV3 gamesClient = this.createGamesClient();
      return new ApiGamesRepository(gamesClient, gameFactory, credentialsManager, language, apiRequestFactory, toggleService);
   }

   /**
    * createClient returns Object, so the result is cast to the same interface class that was
    * passed in.
    */
   private final GamesClientV3 createGamesClient() {
      Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), GamesClientV3.class);
      return (GamesClientV3)client;
   }

   /**
    * The lookup is keyed by GameController.class with GameControllerCreator as creator, and that
    * creator builds the controller on top of getAnswersRepository.
    */
   private final GameController getGameController() {
      Object controller = InstanceCache.instance(GameController.class, GameControllerCreator.INSTANCE);
      return (GameController)controller;
   }

   /**
    * The lookup is keyed by the concrete MemoryQuestionsRepository class but returned as the
    * QuestionRepository interface that CreateGame, GetQuestion and ApiSendAnswersService take.
    */
   private final QuestionRepository getQuestionRepository() {
      Object repository = InstanceCache.instance(MemoryQuestionsRepository.class, MemoryQuestionsRepositoryCreator.INSTANCE);
      return (QuestionRepository)repository;
   }

   /**
    * Each presenter factory calls this, so every screen presenter gets its own MainPresenter for
    * the main view. The right-answer mini-shop checks come from RightAnswerFactory.INSTANCE, and
    * the coins check reads MiniShopFactory.featurePreferences.
    */
   private final MainPresenter createMainPresenter(SingleModeMainContract.View view) {
      MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
      SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
      MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
      return new MainPresenter(view, mustShowRightAnswerMiniShop, setAsShownRightAnswerMiniShop, mustShowCoinsMiniShop);
   }

   /**
    * Pairs a freshly built API games repository for the given context with the question repository
    * obtained the same way as in createQuestionPresenter.
    */
   private final CreateGame createGame(Context context) {
      ApiGamesRepository repository = this.createApiGamesRepository(context);
      return new CreateGame((GameRepository)repository, this.getQuestionRepository());
   }

   private final GetSummary createGetSummary() {
      // The user id is read once, here, and is passed to GetSummary as a plain long.
      return new GetSummary(this.createSummaryService(), this.getUserId());
   }

   private final SummaryService createSummaryService() {
      // Wraps a new Retrofit SummaryClient, so each GetSummary gets its own client.
      return (SummaryService)(new ApiSummaryService(this.createSummaryClient()));
   }

   private final SummaryClient createSummaryClient() {
      Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), SummaryClient.class);
      return (SummaryClient)client;
   }

   private final PowerUpsContract.Presenter createPowerUpsPresenter(SingleModeQuestionContract.View view) {
      // The power-ups presenter is bound to the question view, so it draws on the same screen as
      // the question presenter that receives it.
      return (PowerUpsContract.Presenter)(new PowerUpsPresenter(view, new PowerUpsViewModelFactory()));
   }

   /**
    * This method is public, unlike the other helpers, and simply forwards the given context to
    * FeatureToggleFactory; a new service is created on every call.
    */
   public final FeatureToggleService createToggleService(Context applicationContext) {
      return FeatureToggleFactory.Companion.createFeatureToggleService(applicationContext);
   }

   /**
    * Assembles the question presenter from about twenty collaborators. Sending answers goes
    * through ApiSendAnswersService with the user id read at creation time. Coins are spent through
    * two separate SpendCoins actions. The mini-shop flags, reward trackers, analytics, summary
    * goals, economy and a countdown timer are also supplied. The game controller and question
    * repository come from InstanceCache; almost everything else is new for this presenter.
    */
   public final SingleModeQuestionContract.Presenter createQuestionPresenter(SingleModeQuestionContract.View view, SingleModeMainContract.View mainView, Context applicationContext) {
      long userId = this.getUserId();
      CategoryParser categoryParser = new CategoryParser();
      QuestionFactory questionFactory = new QuestionFactory(categoryParser);
      GameFactory gameFactory = new GameFactory(questionFactory);
      ApiRequestFactory apiRequestFactory = new ApiRequestFactory();
      GamesClientV3 gamesClient = this.createGamesClient();
      QuestionRepository questionRepository = this.getQuestionRepository();
      FeatureToggleService toggleService = this.createToggleService(applicationContext);
      // This service builds its own GameFactory chain, separate from the one in
      // createApiGamesRepository, and receives userId as a value, so it keeps the id that was
      // current when the presenter was created.
      ApiSendAnswersService sendAnswersService = new ApiSendAnswersService(gamesClient, gameFactory, userId, questionRepository, apiRequestFactory, toggleService);
      SendAnswers sendAnswers = new SendAnswers((SendAnswersService)sendAnswersService);
      GetCoins getCoins = CoinsEconomyFactory.createGetCoins();
      // The two SpendCoins instances differ only by the label string passed to the factory; the
      // presenter takes one for power-ups and one for the second chance, in that argument order.
      SpendCoins spendCoins = CoinsEconomyFactory.createSpendCoins("single_mode_topics_power_ups");
      SpendCoins spendSecondChanceCoins = CoinsEconomyFactory.createSpendCoins("single_mode_topics_second_chance_pro");
      MainPresenter mainPresenter = this.createMainPresenter(mainView);
      ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
      GameController gameController = this.getGameController();
      // This is a second lookup with the same key and creator as the one above; it is the
      // repository handed to GetQuestion, while the earlier one went to ApiSendAnswersService.
      QuestionRepository questionRepositoryForGet = this.getQuestionRepository();
      GetQuestion getQuestion = new GetQuestion(questionRepositoryForGet);
      UseSecondChance useSecondChance = new UseSecondChance();
      GetRightAnswerBalance rightAnswerBalance = RightAnswerFactory.createGetRightAnswerBalance();
      AppVersion appVersion = this.getAppVersion();
      // It is created from the same question view, before the presenter that will hold it.
      PowerUpsContract.Presenter powerUpsPresenter = this.createPowerUpsPresenter(view);
      ConsumeRightAnswer consumeRightAnswer = RightAnswerFactory.INSTANCE.createConsumeRightAnswer();
      SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetMustShowRightAnswerMiniShop();
      MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createMustShowRightAnswerMiniShop();
      SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop = RightAnswerFactory.INSTANCE.createSetAsShownRightAnswerMiniShop();
      SetMustShowCoinsMiniShop setMustShowCoinsMiniShop = new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
      MustShowCoinsMiniShop mustShowCoinsMiniShop = new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
      // The second-chance tracker is built from the caller's context, while the ad reward tracker
      // takes no context.
      SecondChanceRewardTracker secondChanceRewardTracker = SecondChanceRewardTrackerFactory.Companion.create(applicationContext);
      AdRewardTracker adRewardTracker = AdRewardTrackerFactory.Companion.create();
      SingleModeTopicsAnalytics analytics = this.createAnalytics();
      // The constructor arguments are positional, so any change to the presenter's signature must
      // be matched here. FindGoalByCategory reads the InMemorySummaryRepository singleton, the
      // economy service is built from the caller's context, and each presenter gets its own new
      // DefaultCountDownTimer.
      SingleModeQuestionContract.Presenter presenter = (SingleModeQuestionContract.Presenter)(new SingleModeTopicsQuestionPresenter((SingleModeMainContract.Presenter)mainPresenter, view, exceptionLogger, sendAnswers, gameController, getQuestion, useSecondChance, rightAnswerBalance, spendCoins, spendSecondChanceCoins, appVersion, powerUpsPresenter, consumeRightAnswer, setMustShowRightAnswerMiniShop, setMustShowCoinsMiniShop, secondChanceRewardTracker, adRewardTracker, analytics, new FindGoalByCategory(InMemorySummaryRepository.INSTANCE), PreguntadosEconomyServiceFactory.create(applicationContext), new DefaultCountDownTimer()));
      return presenter;
   }

   /**
    * The Game is handed over unchanged from the caller. The score presenter also gets a CreateGame
    * for a fresh API repository, a new IncreaseCoins, and the AdsManager from AdsManagerFactory.
    */
   public final SingleModeScoreContract$Presenter createScorePresenter(SingleModeScoreContract$View view, Game game, SingleModeMainContract.View mainView, Context applicationContext) {
      MainPresenter mainPresenter = this.createMainPresenter(mainView);
      IncreaseCoins increaseCoins = new IncreaseCoins();
      ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
      SingleModeMainContract.Presenter mainContractPresenter = (SingleModeMainContract.Presenter)mainPresenter;
      CreateGame createGame = this.createGame(applicationContext);
      AdsManager adsManager = AdsManagerFactory.provide();
      SingleModeScoreContract$Presenter presenter = (SingleModeScoreContract$Presenter)(new SingleModeScorePresenter(mainContractPresenter, view, game, exceptionLogger, createGame, increaseCoins, adsManager));
      return presenter;
   }

   /**
    * This overload of createInfoPresenter takes the summary view types and returns a
    * SummaryPresenter; the argument types decide which overload runs.
    */
   public final SingleModeSummaryContract.Presenter createInfoPresenter(SingleModeSummaryContract.View view, SingleModeMainContract.View mainView, Context applicationContext) {
      MainPresenter mainPresenter = this.createMainPresenter(mainView);
      CreateGame createGame = this.createGame(applicationContext);
      SingleModeMainContract.Presenter mainContractPresenter = (SingleModeMainContract.Presenter)mainPresenter;
      createGame = this.createGame(applicationContext);
      ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
      // This GetSummary carries the user id read at this call, not one cached from earlier.
      GetSummary getSummary = this.createGetSummary();
      SingleModeTopicsAnalytics analytics = this.createAnalytics();
      SingleModeSummaryContract.Presenter presenter = (SingleModeSummaryContract.Presenter)(new SummaryPresenter(view, mainContractPresenter, createGame, exceptionLogger, getSummary, analytics));
      return presenter;
   }

   /**
    * The info screen starts games with no category through a CreateGame on the caller's context.
    */
   public final SingleModeInfoContract$Presenter createInfoPresenter(SingleModeInfoContract$View view, SingleModeMainContract.View mainView, Context applicationContext) {
      // Like the other presenter factories, this one builds its own MainPresenter for the main
      // view, together with a new CreateGame from the given context.
      MainPresenter mainPresenter = this.createMainPresenter(mainView);
      return new InfoPresenter(view, mainPresenter, this.createGame(applicationContext), ExceptionLoggerFactory.provide());
   }

   public final SingleModeTopicsButtonContract.Presenter createSingleModeButtonPresenter(SingleModeTopicsButtonContract.View view, Context applicationContext) {
      // The sound player is new for each button presenter; the toggle service and analytics passed
      // with it are also built fresh here.
      SoundPlayer soundPlayer = new SoundPlayer(null, 1, null);
      SingleModeTopicsButtonContract.Presenter presenter = (SingleModeTopicsButtonContract.Presenter)(new SingleModeTopicsButtonPresenter(view, soundPlayer, this.createToggleService(applicationContext), this.createAnalytics()));
      return presenter;
   }

   /**
    * Package-private so that GameControllerCreator can reach it through
    * SingleModeFactory.Companion; the lookup is keyed by InMemoryAnswers.class with
    * InMemoryAnswersCreator.INSTANCE.
    */
   final InMemoryAnswers getAnswersRepository() {
      InMemoryAnswers answers = InstanceCache.instance(InMemoryAnswers.class, InMemoryAnswersCreator.INSTANCE);
      return answers;
   }

   private final AppVersion getAppVersion() {
      // Unlike the other lookups here, this one calls get with no creator, so this method supplies
      // no way to build an AppVersion itself.
      return InstanceCache.get(AppVersion.class);
   }

   private final long getUserId() {
      // The id is read from CredentialManagerFactory on each call; callers that store it keep the
      // value they read.
      return CredentialManagerFactory.provideUserId();
   }
}
