/*
 * Drives one single-mode topics game screen: it loads questions, runs a countdown per question,
 * judges the chosen option through GameController and sends each outcome to the next question, a
 * second-chance offer or game over. Game state lives in GameController, while the presenter keeps
 * only the second-chance price, an interstitial flag and one CompositeDisposable for all Rx
 * subscriptions. A question cycle runs showQuestion, then onShowAnswerOptionsFinished starts the
 * timer, then either onAnswerClicked followed by onShowAnswerMessageFinished, or onTimeout. Game
 * over goes through runAfterGameOver, which tracks analytics and posts every answer, and only
 * after the server replies shows the summary through the main presenter. Power-ups spend coins or
 * right-answer balance and flag mini-shops when a balance runs low.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.videoreward.VideoProvider;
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
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Goal;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class SingleModeTopicsQuestionPresenter implements SingleModeQuestionContract.Presenter {
   final SingleModeQuestionContract.View view;
   private final SingleModeMainContract.Presenter mainPresenter;
   private final ExceptionLogger exceptionLogger;
   private final SendAnswers sendAnswers;
   private final GameController gameController;
   private final GetQuestion getQuestion;
   private final UseSecondChance useSecondChance;
   private final GetRightAnswerBalance getRightAnswerBalance;
   private final SpendCoins spendCoins;
   private final SpendCoins spendSecondChanceCoins;
   private final AppVersion appVersion;
   private final PowerUpsContract.Presenter powerUpsPresenter;
   private final ConsumeRightAnswer consumeRightAnswer;
   private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
   private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
   private final SecondChanceRewardTracker secondChanceRewardTracker;
   private final AdRewardTracker adRewardTracker;
   private final SingleModeTopicsAnalytics analytics;
   private final FindGoalByCategory findGoalByCategory;
   private final PreguntadosEconomyService economyService;
   /**
    * Shared by start, onDismissAd and observeTimer; it ticks every 500 ms, and observeTimer turns
    * each emitted remaining time into whole seconds for the view.
    */
   private final DefaultCountDownTimer countdownTimer;
   private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
   /**
    * Starts at 1000 and is replaced by the game config value in onViewCreated; both the dialog and
    * the affordability check in onBuySecondChanceClicked read it.
    */
   private long secondChancePrice;
   /**
    * Set when an interstitial is shown after a correct answer, so the next
    * onShowAnswerOptionsFinished skips starting the timer once and clears the flag; onDismissAd
    * can start the timer instead.
    */
   private boolean interstitialShown;

   public SingleModeTopicsQuestionPresenter(SingleModeMainContract.Presenter mainPresenter, SingleModeQuestionContract.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardTracker, SingleModeTopicsAnalytics analytics, FindGoalByCategory findGoalByCategory, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer) {
      this.mainPresenter = mainPresenter;
      this.view = view;
      this.exceptionLogger = logger;
      this.sendAnswers = sendAnswers;
      this.gameController = gameController;
      this.getQuestion = getQuestionAction;
      this.useSecondChance = useSecondChanceAction;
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
      // Holds every subscription so onDestroyView can dispose them together.
      this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
      this.secondChancePrice = 1000L;
   }

   /**
    * With a 500 ms tick, questionTime 20 starts a 20000 ms countdown; the view gets the full time
    * at once because observeTimer only updates it when the timer emits.
    */
   private final void start(int questionTime) {
      this.countdownTimer.start(SingleModeTopicsQuestionPresenterKt.secondsToMillis(questionTime), 500L);
      this.view.setRemainingTime(questionTime);
   }

   private final void showShopIfCannotAfford(PowerUp powerUp) {
      // Runs after the coins are spent, so it flags the coins mini-shop when the remaining balance
      // cannot pay for another use; e.g. balance 150 and price 100 leave 50, which sets the flag.
      if(this.getCoinsBalance() < powerUp.getPrice()) {
         this.setMustShowCoinsMiniShop.invoke();
      }

   }

   private final void refreshCoinsBalance() {
      this.view.showCoinsBalance(this.getCoinsBalance());
   }

   private final void showCorrectAnswerMessage() {
      this.markCorrectAnswer();
      this.view.showCorrectMessage();
   }

   private final void showPowerUps() {
      this.powerUpsPresenter.showPowerUps(this.getAvailablePowerUps());
   }

   private final void showGoalProgress() {
      GoalInfo info = this.findCurrentGoal();
      // The streak is shown only while the goal is in progress; a null or completed goal shows
      // nothing.
      if(info != null && info.getStatus() == Goal.Status.IN_PROGRESS) {
         this.view.showGoal(info.getStreak());
      }

   }

   final void showInterstitial() {
      this.view.showInterstitial(this.gameController.getCurrentScore());
   }

   private final void showPowerUpsIfAvailable() {
      if(this.hasPowerUpsAvailable()) {
         this.showPowerUps();
      }

   }

   private final void loadRightAnswerBalance() {
      this.compositeDisposable.add(this.fetchRightAnswerBalance());
   }

   final void closeWithUnknownError() {
      this.view.showUnknownError();
      this.view.close();
   }

   private final void trackGameOver() {
      int currentScore = this.gameController.getCurrentScore();
      GoalInfo info = this.findCurrentGoal();
      // A null goal counts as not completed.
      boolean goalCompleted = info != null && info.getStatus() == Goal.Status.COMPLETED;
      this.analytics.trackGameOver(currentScore, this.getGameCategory(), goalCompleted);
   }

   private final void disableIncorrectOptions() {
      // Each index from the controller is disabled in the view; power-ups then stay disabled until
      // showQuestion enables them for the next question.
      Iterator<Integer> iterator = this.gameController.getIncorrectOptionsCouple().iterator();

      while(iterator.hasNext()) {
         int i = ((Number)iterator.next()).intValue();
         this.view.disableAnswer(i);
      }

      this.powerUpsPresenter.disablePowerUps();
   }

   private final void sendLastAnswer() {
      Answer answer = this.gameController.getLastAnswer();
      // With no recorded last answer, nothing is sent.
      if(answer != null) {
         this.sendAnswerToApi(answer);
      }

   }

   private final PowerUp findPowerUp(PowerUp.Type type) {
      return this.gameController.getPowerUpFrom(type);
   }

   private final io.reactivex.disposables.Disposable consumeRightAnswerRequest() {
      // The balance is fetched only after the consume completes; an error from either step is
      // handled as not having enough right answers.
      io.reactivex.disposables.Disposable disposable = this.consumeRightAnswer.execute().andThen(this.getRightAnswerBalance.execute()).compose(RXUtils.applySingleSchedulers()).subscribe(balance -> this.onRightAnswerConsumed(balance), error -> this.onNotEnoughRightAnswers());
      return disposable;
   }

   private final boolean canAfford(PowerUp p) {
      return this.getCoinsBalance() >= p.getPrice();
   }

   private final void usePowerUp(PowerUp powerUp) {
      this.consumePowerUp(powerUp);
      this.showShopIfCannotAfford(powerUp);
   }

   private final Game getCurrentGame() {
      return this.gameController.getCurrentGame();
   }

   private final List<PowerUp> getAvailablePowerUps() {
      return this.getCurrentGame().findAllPowerUps();
   }

   private final Category getGameCategory() {
      return this.gameController.getGameCategory();
   }

   private final GoalInfo findCurrentGoal() {
      // Goals are looked up by the enum name of the game category.
      return this.findGoalByCategory.invoke(this.getGameCategory().name());
   }

   private final long getCoinsBalance() {
      return this.economyService.find("COINS");
   }

   private final void loadQuestion() {
      // Fetch errors close the screen through handleError.
      this.compositeDisposable.add(this.getQuestion.build().compose(RXUtils.applySingleSchedulers()).subscribe(question -> this.showQuestion(question), error -> this.handleError(error)));
   }

   private final io.reactivex.disposables.Disposable fetchRightAnswerBalance() {
      // A failure here closes the whole screen, not just the balance display.
      io.reactivex.disposables.Disposable disposable = this.getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe(balance -> this.view.showRightAnswerBalance(balance), error -> this.handleError(error));
      return disposable;
   }

   private final boolean hasPowerUpsAvailable() {
      return this.getCurrentGame().areTherePowerUpsAvailable();
   }

   private final void increaseScoreAndShow() {
      this.gameController.increaseCurrentScore();
      this.view.showScore(this.gameController.getCurrentScore());
   }

   private final void observeTimer() {
      // Remaining milliseconds are truncated to whole seconds, so 4500 ms shows as 4.
      this.compositeDisposable.add(this.countdownTimer.getObservable().subscribe(event -> this.view.setRemainingTime((int)SingleModeTopicsQuestionPresenterKt.millisToSeconds(event.getRemainingMilliseconds()))));
   }

   private final boolean isGoalReadyToComplete() {
      GoalInfo info = this.findCurrentGoal();
      boolean readyToComplete;
      // True only when a goal exists, is still in progress and the current score has reached its
      // streak.
      if(info != null && this.hasReachedScore(info.getStreak()) && this.isGoalInProgress(info.getStatus())) {
         readyToComplete = true;
      } else {
         readyToComplete = false;
      }

      return readyToComplete;
   }

   private final boolean canOfferSecondChance() {
      boolean canOffer;
      // A pro app can always offer it; otherwise a reward video must be available. Because of
      // short-circuiting, the video check and its tracking event happen only when the app is not
      // pro.
      if(!this.appVersion.isPro() && !this.isRewardVideoAvailable()) {
         canOffer = false;
      } else {
         canOffer = true;
      }

      return canOffer;
   }

   private final boolean isTimerRunning() {
      return this.countdownTimer.getState().getRunning();
   }

   private final void markCorrectAnswer() {
      this.view.markCorrectAnswer(this.gameController.getCurrentCorrectAnswer());
   }

   private final boolean shouldShowInterstitialNow() {
      boolean shouldShow;
      // Both the controller and the view must allow it.
      if(this.gameController.shouldShowInterstitial() && this.view.canShowInterstitial()) {
         shouldShow = true;
      } else {
         shouldShow = false;
      }

      return shouldShow;
   }

   private final void useBombPowerUp() {
      PowerUp bomb = this.findPowerUp(PowerUp.Type.BOMB);
      if(this.canAfford(bomb)) {
         this.usePowerUp(bomb);
      } else {
         this.showNotEnoughCoinsAndShop();
      }

   }

   private final void proceedAfterCorrectAnswer() {
      // The score is raised before the goal check so the answer just given counts; e.g. streak 3
      // and score 2 becomes 3, the goal is ready and the game ends with mini-shop evaluation
      // instead of loading another question.
      this.increaseScoreAndShow();
      if(this.isGoalReadyToComplete()) {
         this.runAfterGameOver(() -> {
            this.evaluateMiniShops();
            return null;
         });
      } else {
         if(this.shouldShowInterstitialNow()) {
            // The flag keeps onShowAnswerOptionsFinished from starting the timer for the question
            // that loads behind the interstitial.
            this.interstitialShown = true;
            this.view.showInterstitial(this.gameController.getCurrentScore());
         }

         this.loadNextQuestion();
      }

   }

   final void resetAndReloadQuestions() {
      // Recorded answers are dropped first, so later submissions start from an empty list.
      this.gameController.clearAnswers();
      this.loadQuestion();
   }

   private final void showNotEnoughCoinsAndShop() {
      this.setMustShowCoinsMiniShop.invoke();
      this.view.showNotEnoughCoins();
   }

   private final void useRightAnswerPowerUp() {
      this.compositeDisposable.add(this.consumeRightAnswerRequest());
   }

   final void onNotEnoughRightAnswers() {
      this.view.showNotEnoughRightAnswers();
      this.setMustShowRightAnswerMiniShop.execute();
   }

   private final void offerSecondChanceOrFinish() {
      // Needs both a second chance left in the game and a way to offer it (pro or a reward video);
      // otherwise the game ends.
      if(this.gameController.isSecondChanceAvailable() && this.canOfferSecondChance()) {
         this.view.showSecondChanceDialog(this.secondChancePrice);
      } else {
         this.finishQuestionFlow();
      }

   }

   @Override
   public void cancelTimer() {
      this.countdownTimer.cancel();
   }

   @Override
   public void loadNextQuestion() {
      this.compositeDisposable.add(this.getQuestion.build().compose(RXUtils.applySingleSchedulers()).subscribe(question -> this.showQuestion(question), error -> this.handleError(error)));
   }

   @Override
   public void onAnswerClicked(int optionSelected) {
      // Timer, answer buttons and power-ups are stopped before the index is stored, so no timeout
      // or further input follows an answer; the outcome is acted on later in
      // onShowAnswerMessageFinished.
      this.countdownTimer.cancel();
      this.view.disableAnswerButtons();
      this.powerUpsPresenter.disablePowerUps();
      this.gameController.setCurrentAnsweredIndex(optionSelected);
      if(this.gameController.isCorrectAnswer()) {
         this.showCorrectAnswerMessage();
      } else {
         this.showIncorrectAnswer(optionSelected);
      }

   }

   @Override
   public void onBuySecondChanceClicked() {
      this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
      // On success the coins are spent and the last answer is sent through UseSecondChance before
      // moving on; otherwise the dialog is not dismissed and the coin shop opens.
      if(this.getCoinsBalance() >= this.secondChancePrice) {
         this.spendSecondChanceCoins.execute(this.secondChancePrice);
         this.sendLastAnswer();
         this.view.dismissSecondChanceDialog();
         this.view.showNextQuestion();
      } else {
         this.view.showCoinsShop();
      }

   }

   @Override
   public void onCloseSecondChance() {
      this.finishQuestionFlow();
   }

   @Override
   public void onDestroyView() {
      // Subscriptions are disposed first so pending callbacks no longer reach the view; the timer
      // is then cancelled and released.
      this.compositeDisposable.dispose();
      this.countdownTimer.cancel();
      this.countdownTimer.destroy();
   }

   @Override
   public void onDismissAd() {
      this.view.preloadAd();
      // The timer restarts with the full question time only when it is not running, e.g. after an
      // interstitial made onShowAnswerOptionsFinished skip its start.
      if(!this.isTimerRunning()) {
         this.countdownTimer.start(SingleModeTopicsQuestionPresenterKt.secondsToMillis(this.gameController.getQuestionTime()), 500L);
      }

   }

   @Override
   public void onEventTimeFinished() {
      this.finishQuestionFlow();
   }

   @Override
   public void onPowerUpClicked(PowerUp.Type type) {
      // Types other than BOMB and RIGHT_ANSWER are ignored.
      switch(type) {
      case BOMB:
         this.useBombPowerUp();
         break;
      case RIGHT_ANSWER:
         this.useRightAnswerPowerUp();
         break;
      default:
         break;
      }

   }

   @Override
   public void onSecondChancePopupShowed() {
      this.secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.singleModeTopics());
   }

   @Override
   public void onShowAnswerMessageFinished() {
      // The answered count rises for every finished answer, right or wrong, before branching.
      this.gameController.increaseAnsweredQuestions();
      if(this.gameController.isCorrectAnswer()) {
         this.proceedAfterCorrectAnswer();
      } else {
         this.offerSecondChanceOrFinish();
      }

   }

   @Override
   public void onShowAnswerOptionsFinished() {
      if(!this.interstitialShown) {
         this.start(this.gameController.getQuestionTime());
      } else {
         this.interstitialShown = false;
      }

   }

   @Override
   public void onTimeout() {
      // -1 is stored as the answered index since no option was chosen; the second-chance check
      // then matches offerSecondChanceOrFinish.
      this.gameController.setCurrentAnsweredIndex(-1);
      if(this.gameController.isSecondChanceAvailable() && this.canOfferSecondChance()) {
         this.view.showSecondChanceDialog(this.secondChancePrice);
      } else {
         this.finishQuestionFlow();
      }

   }

   @Override
   public void onVideoDismissed() {
      this.finishQuestionFlow();
   }

   @Override
   public void onVideoFinished() {
      // The last answer goes through UseSecondChance before the next question loads.
      this.sendLastAnswer();
      this.loadNextQuestion();
   }

   @Override
   public void onViewCreated(Game game) {
      // Timer observation is set up first, and the game is handed to the controller before
      // power-ups are read from it; the config's second-chance price then replaces the default.
      this.observeTimer();
      this.initializeGame(game);
      this.showPowerUpsIfAvailable();
      this.secondChancePrice = game.getConfig().getSecondChancePrice();
      this.showGoalProgress();
   }

   @Override
   public void onWatchVideoClicked() {
      this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
      this.view.showVideo();
   }

   private final void consumePowerUp(PowerUp powerUp) {
      // Records the power-up, disables the incorrect couple, spends the price and refreshes the
      // shown balance; the analytics type is BOMB because this method is reached only from
      // useBombPowerUp.
      this.gameController.addPowerUps(powerUp);
      this.disableIncorrectOptions();
      this.spendCoins.execute(powerUp.getPrice());
      this.refreshCoinsBalance();
      this.analytics.trackUsePowerUp(PowerUp.Type.BOMB);
   }

   private final void finishIfNoTimeLeft(long timeLeft) {
      // timeLeft here is the right-answer balance passed in by onRightAnswerConsumed; a balance of
      // exactly zero flags the right-answer mini-shop.
      if(this.isTimeUp(timeLeft)) {
         this.setMustShowRightAnswerMiniShop.execute();
      }

   }

   final void finishQuestionFlow() {
      // Ends the game with an interstitial shown before the summary screen.
      this.runAfterGameOver(() -> {
         this.showInterstitial();
         return null;
      });
   }

   final void evaluateMiniShops() {
      this.mainPresenter.evaluateMiniShops();
   }

   private final void sendAnswersToApi(kotlin.jvm.functions.Function1<? super Game, Unit> finishAction) {
      // On success, mini-shops are evaluated and the timer cancelled, in that order, before
      // finishAction gets the returned game; on error the screen closes and finishAction never
      // runs.
      io.reactivex.disposables.Disposable disposable = this.sendAnswers.build(this.gameController.getAllAnswers()).compose(RXUtils.applySingleSchedulers()).doOnSuccess(result -> this.evaluateMiniShops()).doOnSuccess(result -> this.cancelTimer()).subscribe(game -> finishAction.invoke(game), error -> this.handleError(error));
      this.compositeDisposable.add(disposable);
   }

   private final void onRightAnswerConsumed(long balance) {
      // Answers with the correct option through onAnswerClicked, so the usual timer cancel and
      // answer flow apply; the new balance then decides the mini-shop flag and is shown.
      PowerUp rightAnswer = this.findPowerUp(PowerUp.Type.RIGHT_ANSWER);
      this.gameController.addPowerUps(rightAnswer);
      this.onAnswerClicked(this.gameController.getCurrentCorrectAnswer());
      this.finishIfNoTimeLeft(balance);
      this.analytics.trackUsePowerUp(PowerUp.Type.RIGHT_ANSWER);
      this.view.showRightAnswerBalance(balance);
   }

   private final void initializeGame(Game game) {
      this.gameController.initGame(game);
      this.loadQuestion();
   }

   private final void showIncorrectAnswer(int optionSelected) {
      this.markCorrectAnswer();
      this.view.showIncorrectMessage();
      this.view.markIncorrectAnswer(optionSelected);
   }

   private final void showQuestion(Question question) {
      // The question is stored in the controller before the view reads it back; power-ups are
      // enabled again here after disableIncorrectOptions or onAnswerClicked turned them off.
      this.gameController.setCurrentQuestion(question);
      this.view.preloadAd();
      this.view.showQuestion(this.gameController.getCurrentQuestion());
      this.refreshCoinsBalance();
      this.loadRightAnswerBalance();
      this.powerUpsPresenter.enablePowerUps();
   }

   private final void showSummaryScreen(Game game) {
      this.view.finishGame();
      this.mainPresenter.onGameFinished(game);
   }

   private final boolean isRewardVideoAvailable() {
      VideoProvider.VideoStatus videoStatus = this.view.getVideoStatus();
      // Each availability check also sends a status event, so every call to canOfferSecondChance
      // is tracked; the event takes the ad status of the same name.
      this.adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.singleModeTopics(), AdRewardType.Companion.secondChance(),
            com.drabenex.ads.core.space.domain.AdStatus.valueOf(videoStatus.name().toUpperCase(java.util.Locale.ROOT))));
      boolean available;
      // Only the Available status counts; every other status blocks the video offer.
      if(videoStatus == VideoProvider.VideoStatus.Available) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   private final boolean hasReachedScore(int streak) {
      boolean reached;
      // A score equal to the streak counts as reached; e.g. streak 5 with score 5 gives true.
      if(this.gameController.getCurrentScore() >= streak) {
         reached = true;
      } else {
         reached = false;
      }

      return reached;
   }

   private final boolean isGoalInProgress(Goal.Status status) {
      boolean inProgress;
      if(status == Goal.Status.IN_PROGRESS) {
         inProgress = true;
      } else {
         inProgress = false;
      }

      return inProgress;
   }

   private final void sendAnswerToApi(Answer answer) {
      // Success needs no action; only errors are handled, by closing the screen.
      this.compositeDisposable.add(this.useSecondChance.build(this.getCurrentGame(), answer).compose(RXUtils.applyCompletableSchedulers()).subscribe(() -> { }, error -> this.handleError(error)));
   }

   // Tracks the game over, sends the answers and then shows the summary
   private final void runAfterGameOver(kotlin.jvm.functions.Function0<Unit> finishAction) {
      // Tracking uses the score and goal state at this moment, before the request; once the server
      // returns the game, finishAction runs and only then is the summary shown.
      this.trackGameOver();
      this.sendAnswersToApi(game -> {
         finishAction.invoke();
         this.showSummaryScreen(game);
         return null;
      });
   }

   private final void handleError(Throwable error) {
      // Failures from loading questions, fetching the balance and submitting answers end here: the
      // error is logged, an error is shown and the view closes.
      this.exceptionLogger.log(error);
      this.closeWithUnknownError();
   }

   private final boolean isTimeUp(long time) {
      boolean timeUp;
      // Only an exact zero counts; any other value gives false.
      if(time == 0L) {
         timeUp = true;
      } else {
         timeUp = false;
      }

      return timeUp;
   }
}
