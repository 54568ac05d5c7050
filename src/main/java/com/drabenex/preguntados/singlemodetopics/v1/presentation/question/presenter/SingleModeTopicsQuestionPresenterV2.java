/*
 * Drives the question screen of a single-topic trivia game, from the first question through
 * power-ups, second chances and the final summary. The view reports user and timer events. The
 * presenter updates the shared GameController state and answers with view calls, Rx actions whose
 * subscriptions all go into one CompositeDisposable, and calls into the power-ups and main
 * presenters. onViewCreated must run first: it subscribes to the countdown before any question is
 * shown, so ticks and FINISHED events reach the view and onTimeout. A wrong answer or timeout
 * leads to the second-chance dialog or to endGame. endGame sends all answers, shows an
 * interstitial, then hands the finished game to the main presenter.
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
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContractV2;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.ui.dashboard.FeatureToggler;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.List;

public final class SingleModeTopicsQuestionPresenterV2 implements SingleModeQuestionContractV2.Presenter {

    private final SingleModeMainContract.Presenter mainPresenter;
    final SingleModeQuestionContractV2.View view;
    private final GameController gameController;
    private final GetQuestion getQuestion;
    private final UseSecondChance useSecondChance;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    private final SpendCoins spendSecondChanceCoins;
    private final ExceptionLogger exceptionLogger;
    private final AppVersion appVersion;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final CompositeDisposable compositeDisposable;
    private final FeatureToggler featureToggler;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SendAnswers sendAnswers;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    /**
     * One countdown serves every question. It is restarted per question, cancelled on answer, and
     * destroyed with the view.
     */
    private final DefaultCountDownTimer countDownTimer;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    private final SecondChanceRewardTracker secondChanceRewardTracker;
    private final AdRewardTracker adRewardTracker;
    private final SingleModeTopicsAnalytics analytics;
    /**
     * Set when an interstitial is shown after a correct answer. It makes
     * onShowAnswerOptionsFinished skip starting the timer once, leaving onDismissAd to start it.
     */
    private boolean interstitialShown;
    /**
     * Holds 1000 until onViewCreated replaces it with the game config's price. It is both the
     * price shown in the second-chance dialog and the amount charged.
     */
    private long secondChancePrice;
    private final FindGoalByCategory findGoalByCategory;
    private final PreguntadosEconomyService economyService;

    public SingleModeTopicsQuestionPresenterV2(SingleModeMainContract.Presenter mainPresenter,
                                               SingleModeQuestionContractV2.View view,
                                               ExceptionLogger exceptionLogger,
                                               SendAnswers sendAnswers,
                                               GameController gameController,
                                               GetQuestion getQuestionAction,
                                               UseSecondChance useSecondChanceAction,
                                               GetRightAnswerBalance getRightAnswerBalance,
                                               SpendCoins spendCoins,
                                               SpendCoins spendSecondChanceCoins,
                                               AppVersion appVersion,
                                               PowerUpsContract.Presenter powerUpsPresenter,
                                               ConsumeRightAnswer consumeRightAnswer,
                                               SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop,
                                               SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
                                               SecondChanceRewardTracker secondChanceRewardTracker,
                                               AdRewardTracker adRewardTracker,
                                               SingleModeTopicsAnalytics analytics,
                                               FindGoalByCategory findGoalByCategory,
                                               PreguntadosEconomyService economyService,
                                               DefaultCountDownTimer countdownTimer) {
        this.mainPresenter = mainPresenter;
        this.view = view;
        this.exceptionLogger = exceptionLogger;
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
        this.countDownTimer = countdownTimer;
        // Every subscription made here is added to this container, so onDestroyView can drop them
        // all with one dispose call.
        this.compositeDisposable = new CompositeDisposable();
        this.secondChancePrice = 1000L;
        this.featureToggler = new FeatureToggler(Tags.IS_SINGLE_MODES_PRELOAD_FIX_DISABLED, true, null, 4, null);
    }

    // Uses a default count down timer when bit 0x100000 of the mask is set.
    public SingleModeTopicsQuestionPresenterV2(SingleModeMainContract.Presenter mainPresenter,
                                               SingleModeQuestionContractV2.View view,
                                               ExceptionLogger exceptionLogger,
                                               SendAnswers sendAnswers,
                                               GameController gameController,
                                               GetQuestion getQuestionAction,
                                               UseSecondChance useSecondChanceAction,
                                               GetRightAnswerBalance getRightAnswerBalance,
                                               SpendCoins spendCoins,
                                               SpendCoins spendSecondChanceCoins,
                                               AppVersion appVersion,
                                               PowerUpsContract.Presenter powerUpsPresenter,
                                               ConsumeRightAnswer consumeRightAnswer,
                                               SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop,
                                               SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
                                               SecondChanceRewardTracker secondChanceRewardTracker,
                                               AdRewardTracker adRewardTracker,
                                               SingleModeTopicsAnalytics analytics,
                                               FindGoalByCategory findGoalByCategory,
                                               PreguntadosEconomyService economyService,
                                               DefaultCountDownTimer countdownTimer,
                                               int defaultsMask,
                                               DefaultConstructorMarker marker) {
        // Delegates to the primary constructor and only chooses which timer instance to pass.
        this(mainPresenter, view, exceptionLogger, sendAnswers, gameController, getQuestionAction,
                useSecondChanceAction, getRightAnswerBalance, spendCoins, spendSecondChanceCoins, appVersion,
                powerUpsPresenter, consumeRightAnswer, setMustShowRightAnswerMiniShop, setMustShowCoinsMiniShop,
                secondChanceRewardTracker, adRewardTracker, analytics, findGoalByCategory, economyService,
                (defaultsMask & 0x100000) != 0 ? new DefaultCountDownTimer() : countdownTimer);
    }

    private final void refreshCoinsBalance() {
        // Reads the coin amount from the economy service each time, so the view shows the balance
        // after any spend.
        this.view.showCoinsBalance(getCoinsBalance());
    }


    private final void showCorrectAnswer() {
        markCorrectAnswer();
        this.view.showCorrectMessage();
    }
    @Override
    public void loadNextQuestion() {
        // On failure this path shows the error and closes without logging. requestQuestion logs
        // the throwable first.
        Disposable subscribe = this.getQuestion.build().compose(RXUtils.applySingleSchedulers())
                .subscribe(question -> showQuestion(question), throwable -> showUnknownErrorAndClose());
        this.compositeDisposable.add(subscribe);
    }

    private final void showPowerUps() {
        this.powerUpsPresenter.showPowerUps(getAllPowerUps());
    }

    @Override
    public void onAnswerClicked(int clickedIndex) {
        // Cancelling first keeps the countdown from reaching FINISHED and calling onTimeout while
        // the answer message plays.
        this.countDownTimer.cancel();
        this.view.disableAnswerButtons();
        this.powerUpsPresenter.disablePowerUps();
        // The chosen index must be stored before isCorrectAnswer, which judges the stored index
        // against the current question.
        this.gameController.setCurrentAnsweredIndex(clickedIndex);
        if (this.gameController.isCorrectAnswer()) {
            showCorrectAnswer();
        } else {
            showIncorrectAnswer(clickedIndex);
        }

    }

    final void showInterstitial() {
        this.view.showInterstitial(this.gameController.getCurrentScore());
    }

    @Override
    public void onShowAnswerMessageFinished() {
        // The answered count grows for right and wrong answers alike, before the branch.
        this.gameController.increaseAnsweredQuestions();
        if (this.gameController.isCorrectAnswer()) {
            onAnswerCorrect();
        } else {
            handleWrongAnswer();
        }

    }
    @Override
    public void onBuySecondChanceClicked() {
        // The click is tracked even when the balance is too low.
        this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        // The balance must reach the price exactly or more: with a price of 1000, a balance of
        // 1000 buys the chance and 999 opens the coins shop.
        if (getCoinsBalance() >= this.secondChancePrice) {
            // Second chances use their own SpendCoins action, separate from the one that pays for
            // power-ups.
            this.spendSecondChanceCoins.execute(this.secondChancePrice);
            // The stored last answer is submitted through UseSecondChance before the dialog
            // closes.
            sendLastAnswer();
            this.view.dismissSecondChanceDialog();
            this.view.showNextQuestion();
        } else {
            // The dialog is not dismissed here, so the player can return from the shop and try
            // again.
            this.view.showCoinsShop();
        }

    }

    @Override
    public void onCloseSecondChance() {
        endGame();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed first so no late result reaches the destroyed view. The timer
        // is then cancelled and destroyed.
        this.compositeDisposable.dispose();
        DefaultCountDownTimer delegate = this.countDownTimer;
        delegate.cancel();
        delegate.destroy();

    }

    @Override
    public void onDismissAd() {
        // With the toggle enabled, answers are cleared and a fresh question is fetched after the
        // ad closes.
        this.featureToggler.whenEnabled((Function0<Unit>) () -> {
            resetAndRequestQuestion();
            return Unit.INSTANCE;
        });
        // This pairs with interstitialShown: after an interstitial the timer was left stopped, so
        // it starts here for the full question time in 500 ms ticks.
        if (!isTimerRunning()) {
            this.countDownTimer.start(gameController.getQuestionTime() * 1000L, 500L);
        }

    }

    private final void showPowerUpsIfAvailable() {
        if (hasPowerUpsAvailable()) {
            showPowerUps();
            return;
        }

    }

    private final void showGoalProgress() {
        GoalInfo goalInfo = getGoalInfo();
        // A missing goal or one in any status other than IN_PROGRESS shows nothing.
        if (goalInfo != null && goalInfo.getStatus() == Goal.Status.IN_PROGRESS) {
            view.showGoal(goalInfo.getStreak());
        }
    }

    private final void subscribeToRightAnswerBalance() {
        // One balance subscription is added for each question shown.
        this.compositeDisposable.add(fetchRightAnswerBalance());
    }

    private final void startTimer(int time) {
        // The int is widened to long before multiplying. For 20 seconds this gives 20000 ms,
        // ticking every 500 ms, and the view first shows 20 at once.
        long millis = time * 1000L;
        this.countDownTimer.start(millis, 500L);
        this.view.setRemainingTime(time);
    }

    final void showUnknownErrorAndClose() {
        // Any error path ends here and closes the screen.
        this.view.showUnknownError();
        this.view.close();
    }

    @Override
    public void onEventTimeFinished() {
        endGame();

    }

    private final void trackGameOver() {
        int currentScore = this.gameController.getCurrentScore();
        GoalInfo goalInfo = getGoalInfo();
        // The goal counts as completed only if its status is COMPLETED at tracking time. A null
        // goal counts as not completed.
        boolean goalCompleted = goalInfo != null && goalInfo.getStatus() == Goal.Status.COMPLETED;
        analytics.trackGameOver(currentScore, getGameCategory(), goalCompleted);

    }

    private final void disableIncorrectOptions() {
        // Each index in the couple is disabled on the view. Power-ups are then disabled so the
        // bomb cannot be used twice on one question.
        Iterator<Integer> iterator = this.gameController.getIncorrectOptionsCouple().iterator();
        while (iterator.hasNext()) {
            view.disableAnswer(iterator.next());
        }
        this.powerUpsPresenter.disablePowerUps();
    }

    @Override
    public void cancelTimer() {
        this.countDownTimer.cancel();
    }

    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        // Types other than BOMB and RIGHT_ANSWER are ignored.
        switch (type) {
            case BOMB:
                onBombClicked();
                break;
            case RIGHT_ANSWER:
                onRightAnswerClicked();
                break;
            default:
                break;
        }

    }

    private final void sendLastAnswer() {
        Answer lastAnswer = this.gameController.getLastAnswer();
        // A null last answer sends nothing.
        if (lastAnswer != null) {
            sendAnswer(lastAnswer);
        }

    }

    private final PowerUp findPowerUp(PowerUp.Type type) {
        return this.gameController.getPowerUpFrom(type);
    }

    private final void sendAnswer(Answer answer) {
        // Success needs no action. A failure is logged and closes the screen.
        this.compositeDisposable.add(this.useSecondChance.build(currentGame(), answer).compose(RXUtils.applyCompletableSchedulers())
                .subscribe(() -> { }, throwable -> handleError(throwable)));
    }

    private final void initGame(Game game) {
        // The controller must hold the game before a question is requested.
        this.gameController.initGame(game);
        requestQuestion();
    }

    private final void usePowerUp(PowerUp powerUp) {
        // The power-up is recorded in the game state before its price is charged.
        this.gameController.addPowerUps(powerUp);
        disableIncorrectOptions();
        this.spendCoins.execute(powerUp.getPrice());
        refreshCoinsBalance();
        // Only the bomb path reaches this method, so the tracked type is fixed.
        this.analytics.trackUsePowerUp(PowerUp.Type.BOMB);
    }

    private final void showQuestion(Question question) {
        this.gameController.setCurrentQuestion(question);
        // The ad is preloaded with each question so an interstitial or video is ready later.
        this.view.preloadAd();
        // The question is stored first because the view is given the controller's copy.
        this.view.showQuestion(this.gameController.getCurrentQuestion());
        refreshCoinsBalance();
        subscribeToRightAnswerBalance();
        // Power-ups were disabled when the last answer was clicked and are re-enabled for the new
        // question.
        this.powerUpsPresenter.enablePowerUps();
    }

    /**
     * Game over analytics are tracked immediately. onTracked and the summary run only from the
     * success handler of sendAnswersToApi, so on failure neither runs and the screen closes with
     * an error.
     */
    private final void trackGameOverThen(Function0<Unit> onTracked) {
        // Tracking runs before the network call, so analytics record the game over even if sending
        // fails.
        trackGameOver();
        sendAnswersToApi(game -> {
            onTracked.invoke();
            showSummaryScreen(game);
            return Unit.INSTANCE;
        });
    }

    final void endGame() {
        trackGameOverThen(() -> {
            // The interstitial comes before showSummaryScreen, because trackGameOverThen runs this
            // callback first.
            showInterstitial();
            return Unit.INSTANCE;
        });
    }

    private final void buyAndUsePowerUp(PowerUp powerUp) {
        usePowerUp(powerUp);
        // The check uses the balance after spending. With a balance of 150 and a price of 100, 50
        // is left, which is below 100, so the coins mini shop is flagged for later.
        notifyIfNotEnoughCoins(powerUp);
    }

    private final boolean shouldShowInterstitial() {
        // Both the game state and the view must allow it.
        return this.gameController.shouldShowInterstitial() && this.view.canShowInterstitial();
    }
    private final void onBombClicked() {
        PowerUp findPowerUp = findPowerUp(PowerUp.Type.BOMB);
        // With a price of 100, a balance of exactly 100 is enough.
        if (canAfford(findPowerUp)) {
            buyAndUsePowerUp(findPowerUp);
        } else {
            showNotEnoughCoins();
        }

    }

    private final void showNotEnoughCoins() {
        // Flags the coins mini shop for the main presenter's later check and tells the view the
        // player is short.
        setMustShowCoinsMiniShop.invoke();
        this.view.showNotEnoughCoins();
    }

    private final void onAnswerCorrect() {
        // The score rises before the goal check, so the new score is compared with the streak.
        increaseScoreAndShow();
        // Reaching the goal streak ends the game right away, even with more questions available.
        if (isGoalStreakReached()) {
            trackGameOverThen(() -> {
                showInterstitial();
                return Unit.INSTANCE;
            });
            return;
        }
        if (shouldShowInterstitial()) {
            // Setting the flag before loadNextQuestion makes the next question's options skip
            // starting the timer.
            this.interstitialShown = true;
            this.view.showInterstitial(this.gameController.getCurrentScore());
        }
        loadNextQuestion();
    }

    private final void onRightAnswerClicked() {
        // The right-answer power-up uses its own balance, not coins.
        this.compositeDisposable.add(consumeRightAnswerSubscription());
    }

    final void evaluateMiniShops() {
        this.mainPresenter.evaluateMiniShops();
    }

    private final void onRightAnswerConsumed(long rightAnswerBalance) {
        PowerUp findPowerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
        this.gameController.addPowerUps(findPowerUp);
        // The power-up answers through the normal click path with the correct index, so timer
        // cancel, button disabling and the correct message all follow.
        onAnswerClicked(this.gameController.getCurrentCorrectAnswer());
        // A balance of 0 after consuming flags the right-answer mini shop.
        showRightAnswerMiniShopIfEmpty(rightAnswerBalance);
        this.analytics.trackUsePowerUp(PowerUp.Type.RIGHT_ANSWER);
        this.view.showRightAnswerBalance(rightAnswerBalance);
    }

    final void onNotEnoughRightAnswers() {
        this.view.showNotEnoughRightAnswers();
        // Flags the right-answer mini shop for the main presenter's later check.
        this.setMustShowRightAnswerMiniShop.execute();
    }

    private final void showSummaryScreen(Game game) {
        // The view is finished before the main presenter takes over with the finished game.
        this.view.finishGame();
        this.mainPresenter.onGameFinished(game);
    }

    private final Disposable consumeRightAnswerSubscription() {
        // The balance is read only after the consume completes. Any error in either step is
        // treated as not having enough right answers.
        return this.consumeRightAnswer.execute().andThen(this.getRightAnswerBalance.execute()).compose(RXUtils.applySingleSchedulers())
                .subscribe(balance -> onRightAnswerConsumed(balance), throwable -> onNotEnoughRightAnswers());
    }

    private final void notifyIfNotEnoughCoins(PowerUp powerUp) {
        if (getCoinsBalance() < powerUp.getPrice()) {
            this.setMustShowCoinsMiniShop.invoke();
        }

    }

    /**
     * Besides passing the finished game to onGameFinished, the chain cancels the timer and asks the
     * main presenter to evaluate mini shops. Errors are logged and close the screen.
     */
    private final void sendAnswersToApi(Function1<? super Game, Unit> onGameFinished) {
        // All answers collected in the controller are sent in one request.
        Disposable subscribe
                = this.sendAnswers.build(this.gameController.getAllAnswers()).compose(RXUtils.applySingleSchedulers())
                .doOnSuccess(ignored -> cancelTimer())
                .doFinally(() -> evaluateMiniShops())
                .subscribe(game -> onGameFinished.invoke(game), throwable -> handleError(throwable));
        this.compositeDisposable.add(subscribe);
    }

    private final void handleError(Throwable error) {

        this.exceptionLogger.log(error);
        showUnknownErrorAndClose();
    }

    private final boolean isVideoAvailable() {
        VideoProvider.VideoStatus showVideo = this.view.getVideoStatus();
        // Each call tracks the current status, even when it is not Available.
        this.adRewardTracker.trackStatusEvent(
                new AdRewardStatusEvent(
                        AdPlacement.Companion.singleModeTopics(),
                        AdRewardType.Companion.secondChance(),
                        com.drabenex.ads.core.space.domain.AdStatus.valueOf(showVideo.name().toUpperCase(java.util.Locale.ROOT))
                )
        );
        return showVideo == VideoProvider.VideoStatus.Available;
    }

    private final void showRightAnswerMiniShopIfEmpty(long rightAnswerBalance) {
        // Only a balance of exactly 0 triggers the flag.
        if (isZero(rightAnswerBalance)) {
            this.setMustShowRightAnswerMiniShop.execute();
        }

    }

    private final long getCoinsBalance() {
        return this.economyService.find("COINS");
    }

    private final Game currentGame() {
        return this.gameController.getCurrentGame();
    }

    final void resetAndRequestQuestion() {
        // Answers are cleared before the new request, so any earlier answers are dropped from what
        // sendAnswersToApi later sends.
        this.gameController.clearAnswers();
        requestQuestion();
    }

    private final List<PowerUp> getAllPowerUps() {
        return currentGame().findAllPowerUps();
    }

    private final Category getGameCategory() {
        return this.gameController.getGameCategory();
    }

    private final void requestQuestion() {
        Disposable subscribe = this.getQuestion.build().compose(RXUtils.applySingleSchedulers())
                .subscribe(question -> showQuestion(question), throwable -> handleError(throwable));
        this.compositeDisposable.add(subscribe);
    }

    private final GoalInfo getGoalInfo() {
        // The goal is looked up by the category's enum name each time it is needed, so status
        // changes are seen.
        return this.findGoalByCategory.invoke(getGameCategory().name());
    }

    private final Disposable fetchRightAnswerBalance() {
        return this.getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers())
                .subscribe(balance -> this.view.showRightAnswerBalance(balance), throwable -> handleError(throwable));
    }

    private final boolean hasPowerUpsAvailable() {
        return currentGame().areTherePowerUpsAvailable();
    }

    private final void increaseScoreAndShow() {
        this.gameController.increaseCurrentScore();
        this.view.showScore(this.gameController.getCurrentScore());
    }

    private final void subscribeToTimer() {
        this.compositeDisposable.add(this.countDownTimer.getObservable().subscribe(event -> {
            switch (event.getType()) {
                case ON_TICK:
                    // Tick times are cut to whole seconds, so 19500 ms remaining shows as 19.
                    this.view.setRemainingTime((int) SingleModeTopicsQuestionPresenterV2Kt.millisToSeconds(event.getRemainingMilliseconds()));
                    break;
                case FINISHED:
                    // FINISHED takes the same path as an explicit timeout.
                    onTimeout();
                    break;
            }
        }));
    }

    private final boolean isGoalStreakReached() {
        GoalInfo goalInfo = getGoalInfo();
        if (goalInfo != null) {
            // A goal streak of 5 is reached when the score is 5 or more and the goal is still
            // IN_PROGRESS. A goal already completed never ends the game early.
            return hasReachedScore(goalInfo.getStreak()) && isInProgress(goalInfo.getStatus());
        }
        return false;
    }

    private final boolean hasReachedScore(int score) {
        return this.gameController.getCurrentScore() >= score;
    }

    private final boolean isInProgress(Goal.Status status) {
        return status == Goal.Status.IN_PROGRESS;
    }

    private final boolean canUseSecondChance() {
        // Pro versions short-circuit, so the video status is neither queried nor tracked for them.
        return this.appVersion.isPro() || isVideoAvailable();
    }

    private final boolean isTimerRunning() {
        return this.countDownTimer.getState().getRunning();
    }

    private final void markCorrectAnswer() {
        this.view.markCorrectAnswer(this.gameController.getCurrentCorrectAnswer());
    }

    @Override
    public void onShowAnswerOptionsFinished() {
        // The timer is skipped once right after an interstitial was shown.
        if (!this.interstitialShown) {
            // The timer starts only after the answer options have appeared.
            startTimer(this.gameController.getQuestionTime());
        } else {
            this.interstitialShown = false;
        }
    }

    @Override
    public void onViewCreated(Game game) {
        // The timer subscription must exist before the first question can start the countdown.
        subscribeToTimer();
        initGame(game);
        showPowerUpsIfAvailable();
        // The price is read from the config after initGame has been called.
        this.secondChancePrice = game.getConfig().getSecondChancePrice();
        showGoalProgress();

    }

    @Override
    public void onVideoDismissed() {
        endGame();

    }

    private final void showIncorrectAnswer(int incorrectOption) {
        // The correct option is revealed next to the wrong one the player chose.
        markCorrectAnswer();
        this.view.showIncorrectMessage();
        this.view.markIncorrectAnswer(incorrectOption);
    }

    @Override
    public void onVideoFinished() {
        // After a rewarded video the last answer is submitted as a second chance, as in the coin
        // purchase path, and then the next question is fetched.
        sendLastAnswer();
        loadNextQuestion();

    }

    @Override
    public void onWatchVideoClicked() {
        this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        this.view.showVideo();
    }

    @Override
    public void onTimeout() {
        // The answered index is stored as -1 before the same second-chance decision used for wrong
        // answers.
        this.gameController.setCurrentAnsweredIndex(-1);
        // Both conditions are needed: the game must still allow a second chance, and either the
        // app is pro or a video is available.
        if (this.gameController.isSecondChanceAvailable() && canUseSecondChance()) {
            this.view.showSecondChanceDialog(this.secondChancePrice);
        } else {
            endGame();
        }
    }

    private final void handleWrongAnswer() {
        // The same rule as onTimeout. Otherwise the game ends with no dialog.
        if (this.gameController.isSecondChanceAvailable() && canUseSecondChance()) {
            this.view.showSecondChanceDialog(this.secondChancePrice);
        } else {
            endGame();
        }
    }

    @Override
    public void onSecondChancePopupShowed() {
        this.secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.singleModeTopics());
    }

    private final boolean canAfford(PowerUp powerUp) {
        return getCoinsBalance() >= powerUp.getPrice();
    }

    private final boolean isZero(long rightAnswerBalance) {
        return rightAnswerBalance == 0L;
    }

}
