/*
 * Drives a single-mode topics game on the question screen. It fetches questions, runs a countdown,
 * and judges answers through the game controller. It applies the bomb and right-answer power-ups,
 * and offers a second chance paid with coins or a rewarded video. At the end it sends all answers
 * and hands the resulting game to the main presenter. View callbacks come in through the contract
 * methods, while the game controller holds the shared round state (current question, chosen index,
 * score, answers). Every RxJava subscription is collected in one CompositeDisposable and released
 * in onDestroyView, and onViewCreated must run before any per-question callback.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.game.GameController;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEvent;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEventType;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SingleModeTopicsQuestionPresenter implements QuestionContract.Presenter {

   private final MainContract.Presenter mainPresenter;
   private final QuestionContract.View view;
   private final ExceptionLogger logger;
   private final SendAnswers sendAnswers;
   private final GameController gameController;
   private final GetQuestion getQuestionAction;
   private final UseSecondChance useSecondChanceAction;
   private final GetRightAnswerBalance getRightAnswerBalance;
   private final SpendCoins spendCoins;
   /**
    * Kept apart from spendCoins so second-chance purchases and power-up purchases go through their
    * own SpendCoins instances.
    */
   private final SpendCoins spendSecondChanceCoins;
   private final AppVersion appVersion;
   private final PowerUpsContract.Presenter powerUpsPresenter;
   private final ConsumeRightAnswer consumeRightAnswer;
   private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
   private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
   private final SecondChanceRewardTracker secondChanceRewardTracker;
   private final AdRewardTracker adRewardTracker;
   private final TopicsTracker analytics;
   private final FindGoalByCategory findGoalByCategory;
   private final PreguntadosEconomyService economyService;
   private final DefaultCountDownTimer countdownTimer;


   /**
    * Coin price for a second chance; the 1000 default holds only until onViewCreated copies the
    * game config price.
    */
   private long secondChancePrice = 1000;
   /**
    * Set when an interstitial is shown between questions; the next onShowAnswerOptionsFinished
    * then clears it instead of starting the countdown, and onDismissAd starts the timer once the
    * ad closes.
    */
   private boolean mustShowInterstitial;

   /**
    * Holds every active subscription so onDestroyView can stop callbacks from reaching a destroyed
    * view.
    */
   private final CompositeDisposable subscriptions = new CompositeDisposable();

   /**
    * Index -1 records that no option was chosen, so the controller treats the question as
    * unanswered before a second chance or the end of the game is decided.
    */
   @Override
   public void onTimeout() {
      gameController.setCurrentAnsweredIndex(-1);
      if (gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
         view.showSecondChanceDialog(secondChancePrice);
      } else {
         finishQuestionPhase();
      }
   }

    @Override
    public void cancelTimer() {
        countdownTimer.cancel();
    }

   @Override
   public void onSecondChancePopupShowed() {
      secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.singleModeTopics());
   }

   @Override
   public void onViewCreated(Game game) {
      observeCountdown();
      startGame(game);
      showPowerUpsIfAvailable();
      this.secondChancePrice = game.getConfig().getSecondChancePrice();
      showGoalProgress();
   }

   /**
    * With a balance of 1200 and a price of 1000, the coins are spent and the last answer retried;
    * with 900, the coins shop opens and the dialog stays up. The next question is shown without
    * waiting for the second-chance request to finish.
    */
   @Override
   public void onBuySecondChanceClicked() {
      secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
      long balance = coinsBalance();
      if (balance >= this.secondChancePrice) {
         spendSecondChanceCoins.execute(secondChancePrice);
         retryLastAnswer();
         view.dismissSecondChanceDialog();
         view.showNextQuestion();
      } else {
         view.showCoinsShop();
      }
   }

   @Override
   public void onVideoDismissed() {
      finishQuestionPhase();
   }

   @Override
   public void onWatchVideoClicked() {
      secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
      this.view.showVideo();
   }

   /**
    * The video earned the second chance, so the last answer is retried and play continues with a
    * new question.
    */
   @Override
   public void onVideoFinished() {
      retryLastAnswer();
      loadNextQuestion();
   }

   /**
    * The timer restarts for the full question time, ticking every 500 ms, and only when it is not
    * already running, so it is not restarted when one is already active.
    */
   @Override
   public void onDismissAd() {
      if (!isCountdownRunning()) {
         countdownTimer.start(secondsToMillis(gameController.getQuestionTime()), 500);
      }
   }

   @Override
   public void onDestroyView() {
      subscriptions.dispose();
      countdownTimer.cancel();
      countdownTimer.destroy();
   }

   @Override
   public void onCloseSecondChance() {
      finishQuestionPhase();
   }

   /**
    * The timer is cancelled first so a FINISHED event cannot report a timeout after the answer.
    * Buttons and power-ups are disabled so the same question cannot be answered twice. The
    * right-answer power-up also enters here with the correct index.
    */
   @Override
   public void onAnswerClicked(int index) {
      countdownTimer.cancel();

      view.disableAnswerButtons();

      powerUpsPresenter.disablePowerUps();

      gameController.setCurrentAnsweredIndex(index);

      if (gameController.isCorrectAnswer()) {
         showCorrectAnswer();
      } else {
         showIncorrectAnswer(index);
      }
   }

   /**
    * Runs after the answer animation; the answered count rises whether the answer was right or
    * wrong, and isCorrectAnswer reads the index stored by onAnswerClicked.
    */
   @Override
   public void onShowAnswerMessageFinished() {
      gameController.increaseAnsweredQuestions();
      if (gameController.isCorrectAnswer()) {
         advanceAfterCorrectAnswer();
      } else {
         offerSecondChance();
      }
   }

   /**
    * After an interstitial the flag is reset without starting the timer, so the countdown does not
    * run while the ad covers the screen.
    */
   @Override
   public void onShowAnswerOptionsFinished() {
      if (!mustShowInterstitial) {
         startCountdown(gameController.getQuestionTime());
      } else {
         mustShowInterstitial = false;
      }
   }

   @Override
   public void onEventTimeFinished() {
      finishQuestionPhase();
   }

   /**
    * Only BOMB and RIGHT_ANSWER are handled; any other type is ignored.
    */
   @Override
   public void onPowerUpClicked(PowerUp.Type type) {
      switch (type) {
         case BOMB:
            useBombPowerUp();
            break;
         case RIGHT_ANSWER:
            subscribeConsumeRightAnswer();
            break;
      }
   }

   /**
    * Tick values are truncated to whole seconds, so 4700 ms remaining shows as 4. FINISHED only
    * notifies the view and leaves ending the question to the view's callbacks.
    */
   private void observeCountdown() {
      subscriptions.add(countdownTimer.getObservable().subscribe((CountDownTimerEvent event) -> {
         CountDownTimerEventType type = event.getType();
         switch (type) {
            case ON_TICK:
               view.setRemainingTime((int) millisToSeconds(event.getRemainingMilliseconds()));
               break;
            case FINISHED:
               view.notifyTimeout();
               break;
            default:
               break;
         }
      }));
   }

   /**
    * Sends the answers first; only after a successful send are mini shops evaluated, the
    * interstitial shown with the final score, and the game ended. A failed send goes to
    * handleError and closes the screen.
    */
   private void finishQuestionPhase() {
      finishGameThen(() -> {
         evaluateMiniShops();
         showInterstitialAd();
         return Unit.INSTANCE;
      });
   }

   private void evaluateMiniShops() {
      mainPresenter.evaluateMiniShops();
   }

   private void showInterstitialAd() {
      view.showInterstitial(gameController.getCurrentScore());
   }

   /**
    * The full time is shown at once, so the display is correct before the first tick arrives.
    */
   private void startCountdown(int seconds) {
      this.countdownTimer.start(secondsToMillis(seconds), 500);
      this.view.setRemainingTime(seconds);
   }

   /**
    * Uses the same test as onTimeout. The controller must still allow a second chance and either
    * the app is pro or a video is ready; otherwise the game ends.
    */
   private void offerSecondChance() {
      if (gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
         view.showSecondChanceDialog(this.secondChancePrice);
      } else {
         finishQuestionPhase();
      }
   }

   private void showCorrectAnswer() {
      markCorrectAnswer();
      view.showCorrectMessage();
   }

   /**
    * The balance passed in is already the value after consumption. The power-up is recorded, then
    * the correct index goes through the normal answer path. A remaining balance of 0 flags the
    * right-answer mini shop.
    */
   private void applyRightAnswerPowerUp(long balance) {
      PowerUp powerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
      gameController.addPowerUps(powerUp);
      onAnswerClicked(gameController.getCurrentCorrectAnswer());
      showRightAnswerMiniShopIfEmpty(balance);
      analytics.trackUsePowerUp(PowerUp.Type.RIGHT_ANSWER);
      view.showRightAnswerBalance(balance);
   }

   private void showRightAnswerMiniShopIfEmpty(long balance) {
      if (isZero(balance)) {
         setMustShowRightAnswerMiniShop.execute();
      }
   }

   private boolean isZero(long value) {
      return value == 0L;
   }

   private void showPowerUpsIfAvailable() {
      if (hasPowerUpsAvailable()) {
         showPowerUps();
      }
   }

   private void startGame(Game game) {
      this.gameController.initGame(game);
      fetchQuestion();
   }

   /**
    * The correct option is revealed as well as the wrong choice being marked.
    */
   private void showIncorrectAnswer(int index) {
      markCorrectAnswer();
      view.showIncorrectMessage();
      view.markIncorrectAnswer(index);
   }

   private void showPowerUps() {
      this.powerUpsPresenter.showPowerUps(findAllPowerUps());
   }

   /**
    * A null goal means none exists for this category and channel; only goals still IN_PROGRESS
    * show their streak.
    */
   private void showGoalProgress() {
      GoalInfo goalInfo = findGoalInfo();
      if (goalInfo != null) {
         if (goalInfo.getStatus() == Goal.Status.IN_PROGRESS) {
            this.view.showGoal(goalInfo.getStreak());
         }
      }
   }

   /**
    * Any failure shows an error and closes the screen, since the round cannot start without a
    * question.
    */
   private void fetchQuestion() {
      subscriptions.add(getQuestionAction.build()
              .compose(RXUtils.applySingleSchedulers())
              .subscribe(this::showQuestion,
                      (Throwable throwable) -> showUnknownErrorAndClose()));
   }

   private void showUnknownErrorAndClose() {
      this.view.showUnknownError();
      this.view.close();
   }

   /**
    * The question is stored before the view reads it back. Coin and right-answer balances are
    * refreshed, and power-ups are re-enabled because answering disabled them.
    */
   private void showQuestion(Question question) {
      gameController.setCurrentQuestion(question);

      view.preloadAd();
      view.showQuestion(gameController.getCurrentQuestion());
      refreshCoinsBalance();

      subscribeRightAnswerBalance();

      powerUpsPresenter.enablePowerUps();
   }

   private void refreshCoinsBalance() {
      this.view.showCoinsBalance(coinsBalance());
   }

   /**
    * Read synchronously from the economy service under the "COINS" key, so every check sees the
    * current balance.
    */
   private long coinsBalance() {
      return economyService.find("COINS");
   }

   private void subscribeRightAnswerBalance() {
      subscriptions.add(fetchRightAnswerBalance());
   }

   private boolean hasPowerUpsAvailable() {
      return this.currentGame().areTherePowerUpsAvailable();
   }

   /**
    * The bomb is affordable when the balance is at least its price; otherwise the coins mini shop
    * is flagged and the view warns.
    */
   private void useBombPowerUp() {
      PowerUp bomb = findPowerUp(PowerUp.Type.BOMB);
      if (canAfford(bomb)) {
         applyPowerUp(bomb);
      } else {
         handleNotEnoughCoins();
      }
   }

   private void increaseScore() {
      this.gameController.increaseCurrentScore();
      this.view.showScore(this.gameController.getCurrentScore());
   }

   private void applyPowerUp(PowerUp powerUp) {
      applyPowerUpCost(powerUp);
      showCoinsShopIfUnaffordable(powerUp);
   }

   /**
    * Checked after spending: with a balance of 150 and a price of 100, 50 remains, which is below
    * 100, so the coins mini shop is flagged for later.
    */
   private void showCoinsShopIfUnaffordable(PowerUp powerUp) {
      if (coinsBalance() < powerUp.getPrice()) {
         this.setMustShowCoinsMiniShop.invoke();
      }
   }

   private void subscribeConsumeRightAnswer() {
      subscriptions.add(createConsumeRightAnswerSubscription());
   }

   private void handleNotEnoughCoins() {
      this.setMustShowCoinsMiniShop.invoke();
      this.view.showNotEnoughCoins();
   }

   private void handleNotEnoughRightAnswers() {
      this.view.showNotEnoughRightAnswers();
      this.setMustShowRightAnswerMiniShop.execute();
   }

   /**
    * A failure here is logged and closes the screen through handleError.
    */
   private Disposable fetchRightAnswerBalance() {
      return getRightAnswerBalance.execute()
            .compose(RXUtils.applySingleSchedulers())
            .subscribe(balance -> view.showRightAnswerBalance(balance),
                  (Throwable t) -> handleError(t));
   }

   /**
    * One right answer is consumed, then the new balance is read; the power-up applies only if both
    * succeed. Any error, including a failed consumption, is reported as not enough right answers.
    */
   private Disposable createConsumeRightAnswerSubscription() {
      return consumeRightAnswer.execute()
            .andThen(getRightAnswerBalance.execute())
            .compose(RXUtils.applySingleSchedulers())
            .subscribe(newBalance -> applyRightAnswerPowerUp(newBalance),
                  (Throwable throwable) -> handleNotEnoughRightAnswers());
   }

   private void markCorrectAnswer() {
       view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
   }

   /**
    * Loading shows when the request starts, and doFinally hides it after success, error or
    * disposal. A failed send logs the error and closes the screen.
    */
   private void sendAnswersToApi(Function1<? super Game, Unit> onSuccess) {
      Disposable subscription = sendAnswers.build(gameController.getAllAnswers(), gameController.getChannel())
              .compose(RXUtils.applySingleSchedulers())
              .doOnSubscribe(disposable -> view.showLoading())
              .doFinally(() -> view.hideLoading())
              .subscribe(new GameSuccessConsumer(onSuccess), (Throwable error) -> handleError(error));
      subscriptions.add(subscription);
   }

    private void handleError(Throwable error) {
        logger.log(error);
        showUnknownErrorAndClose();
    }

   /**
    * The score rises before the goal check. With a streak goal of 5 and a score of 4, the score
    * becomes 5, so an in-progress goal ends the game at once without an interstitial. Otherwise an
    * interstitial may show first, then the next question loads.
    */
   private void advanceAfterCorrectAnswer() {
      increaseScore();
      if (isGoalReady()) {
         finishGameThen(() -> {
            evaluateMiniShops();
            return Unit.INSTANCE;
         });
      } else {
         if (shouldShowInterstitialNow()) {
            mustShowInterstitial = true;
            view.showInterstitial(gameController.getCurrentScore());
         }
         loadNextQuestion();
      }
   }

   /**
    * Needs both the controller's schedule and the view's ability to show the ad.
    */
   private boolean shouldShowInterstitialNow() {
      return gameController.shouldShowInterstitial() && view.canShowInterstitial();
   }

   /**
    * Game over is tracked before sending, so the goal status is read as it was before the server
    * processed these answers. The caller's work runs before endGame hands the game to the main
    * presenter.
    */
   private void finishGameThen(Function0<Unit> onFinished) {
      trackGameOver();
      sendAnswersToApi(game -> {
         onFinished.invoke();
         endGame(game);
         return Unit.INSTANCE;
      });
   }

   private void endGame(Game game) {
      view.finishGame();
      mainPresenter.onGameFinished(game);
   }

   /**
    * goalReached is false when no goal exists and true only for a COMPLETED status.
    */
   private void trackGameOver() {
      int score = gameController.getCurrentScore();
      GoalInfo goalInfo = findGoalInfo();
      boolean goalReached = goalInfo != null && goalInfo.getStatus() == Goal.Status.COMPLETED;
      analytics.trackGameOver(currentCategory(), currentChannel(), score, goalReached);
   }

   /**
    * Disables the incorrect options the controller returns, then all power-ups, so no second
    * power-up is used on the same question.
    */
   private void disableIncorrectAnswers() {
      List<Integer> incorrectAnswers = gameController.getIncorrectOptionsCouple();
      for (int index : incorrectAnswers) {
         view.disableAnswer(index);
      }
      powerUpsPresenter.disablePowerUps();
   }

   /**
    * With no recorded answer there is nothing to retry and no request is made.
    */
   private void retryLastAnswer() {
      Answer lastAnswer = gameController.getLastAnswer();
      if (lastAnswer != null) {
         useSecondChance(lastAnswer);
      }
   }

   /**
    * Success needs no work; if the second-chance request fails, the game is finished with the
    * answers held so far.
    */
   private void useSecondChance(Answer answer) {
      subscriptions.add(useSecondChanceAction.build(currentGame(), answer)
            .compose(RXUtils.applyCompletableSchedulers())
            .subscribe(NoOpAction.INSTANCE, (Throwable error) -> finishQuestionPhase()));
   }

   /**
    * The coins are spent after the options are disabled, then the coin display is refreshed to
    * show the new balance. The tracked type is always BOMB, the only power-up routed through here.
    */
   private void applyPowerUpCost(PowerUp powerUp) {
      gameController.addPowerUps(powerUp);
      disableIncorrectAnswers();
      spendCoins.execute(powerUp.getPrice());
      refreshCoinsBalance();
      analytics.trackUsePowerUp(PowerUp.Type.BOMB);
   }

   /**
    * Sent answers are cleared first, so the next send carries only answers given after this point.
    */
   void clearAnswersAndFetchQuestion() {
      gameController.clearAnswers();
      fetchQuestion();
   }

   @Override
   public void loadNextQuestion() {
      // If no question can be loaded, the answers so far are sent and a fresh round is started.
      subscriptions.add(getQuestionAction.build()
              .compose(RXUtils.applySingleSchedulers())
              .subscribe(this::showQuestion,
                      error -> sendAnswersToApi(game -> {
                         clearAnswersAndFetchQuestion();
                         return Unit.INSTANCE;
                      })));
   }

   private PowerUp findPowerUp(PowerUp.Type type) {
      return gameController.getPowerUpFrom(type);
   }

   private boolean canAfford(PowerUp powerUp) {
      return coinsBalance() >= powerUp.getPrice();
   }

   private List<PowerUp> findAllPowerUps() {
      return currentGame().findAllPowerUps();
   }

   /**
    * All three must hold: a goal exists, the score has reached its streak, and it is still in
    * progress.
    */
   private boolean isGoalReady() {
      GoalInfo goalInfo = findGoalInfo();
      return goalInfo != null && hasScoreAtLeast(goalInfo.getStreak()) && isInProgress(goalInfo.getStatus());
   }

   private boolean hasScoreAtLeast(int streak) {
      return this.gameController.getCurrentScore() >= streak;
   }

   /**
    * May return null; every caller checks for that.
    */
   private GoalInfo findGoalInfo() {
      return findGoalByCategory.invoke(currentCategory().name(), gameController.getChannel());
   }

   private boolean isInProgress(Goal.Status status) {
      return status == Goal.Status.IN_PROGRESS;
   }

   private Category currentCategory() {
      return gameController.getGameCategory();
   }

   private Game currentGame() {
      return gameController.getCurrentGame();
   }

   private String currentChannel() {
      return gameController.getChannel();
   }

   /**
    * For pro versions the check short-circuits, so the video status is neither read nor tracked.
    */
   private boolean canOfferSecondChance() {
      return this.appVersion.isPro() || isSecondChanceVideoAvailable();
   }

   /**
    * The status is tracked on every check, whether or not a video is available.
    */
   private boolean isSecondChanceVideoAvailable() {
      AdStatus status = this.view.getVideoStatus();
      adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.singleModeTopics(), AdRewardType.Companion.secondChance(), status));
      return status == AdStatus.AVAILABLE;
   }

   private boolean isCountdownRunning() {
      return countdownTimer.getState().getRunning();
   }

   private static long secondsToMillis(int seconds) {
      return TimeUnit.SECONDS.toMillis(seconds);
   }

   /**
    * Truncates, so 999 ms gives 0 seconds.
    */
   private static long millisToSeconds(long millis) {
      return TimeUnit.MILLISECONDS.toSeconds(millis);
   }

    public SingleModeTopicsQuestionPresenter(MainContract.Presenter mainPresenter,
                                             QuestionContract.View view,
                                             ExceptionLogger logger,
                                             SendAnswers sendAnswers,
                                             GameController gameController,
                                             GetQuestion getQuestionAction,
                                             UseSecondChance useSecondChanceAction,
                                             GetRightAnswerBalance getRightAnswerBalance,
                                             SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardTracker, TopicsTracker analytics, FindGoalByCategory findGoalByCategory, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer) {
       this.mainPresenter = mainPresenter;
        this.view = view;
        this.logger = logger;
        this.sendAnswers = sendAnswers;
        this.gameController = gameController;
        this.getQuestionAction = getQuestionAction;
        this.useSecondChanceAction = useSecondChanceAction;
        this.getRightAnswerBalance = getRightAnswerBalance;
        this.spendCoins = spendCoins;
        this.spendSecondChanceCoins = spendSecondChanceCoins;
        this.appVersion = appVersion;
        this.powerUpsPresenter = powerUpsPresenter;
        this.consumeRightAnswer = consumeRightAnswer;
        this.setMustShowRightAnswerMiniShop = setMustShowRightAnswerMiniShop;
        this.setMustShowCoinsMiniShop = setMustShowCoinsMiniShop;
        this.secondChanceRewardTracker = secondChanceRewardTracker;
        this.adRewardTracker = adRewardTracker;
        this.analytics = analytics;
        this.findGoalByCategory = findGoalByCategory;
        this.economyService = economyService;
        this.countdownTimer = countdownTimer;
    }
}
