/*
 * Runs one question screen of the single-mode topics game. It loads questions, runs the
 * per-question countdown and judges answers. It also applies the bomb and right-answer power-ups,
 * and offers a second chance for coins or a rewarded video before the game ends. The view reports
 * lifecycle and user events; the presenter keeps game state in GameController and tells the view
 * what to draw. A turn goes from question shown, to onShowAnswerOptionsFinished starting the
 * timer, to onAnswerClicked or onTimeout, to onShowAnswerMessageFinished, which loads the next
 * question, offers a second chance or ends the game. Rx subscriptions share one
 * CompositeDisposable that onDestroyView disposes along with the timer.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.presenter;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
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
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v3.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.game.GameController;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2;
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

/**
 * Holds no question state of its own beyond the second-chance price and the interstitial flag;
 * everything else is read from or written to GameController.
 */
public final class SingleModeTopicsQuestionPresenterV2 implements SingleModeQuestionContractV2.Presenter {
    final SingleModeQuestionContractV2.View view;
    private final MainContract.Presenter mainPresenter;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    private final GameController gameController;
    private final GetQuestion getQuestion;
    private final UseSecondChance useSecondChance;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    /**
     * A separate SpendCoins used only when buying a second chance, while spendCoins pays for
     * bombs.
     */
    private final SpendCoins spendSecondChanceCoins;
    private final AppVersion appVersion;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    private final SecondChanceRewardTracker secondChanceRewardTracker;
    private final AdRewardTracker adRewardTracker;
    private final TopicsTracker topicsTracker;
    private final FindGoalByCategory findGoalByCategory;
    private final PreguntadosEconomyService economyService;
    /**
     * Starts at 1000 and is replaced by the game config price in onViewCreated, so the dialog
     * shows 1000 only before a game is set.
     */
    private long secondChancePrice;

    /* Set while an interstitial is shown so the next question's timer is not started once. */
    private boolean isShowingInterstitial;
    /**
     * Every subscription made here is added to this container, so a single dispose in
     * onDestroyView cancels pending loads, sends and timer observation.
     */
    private final CompositeDisposable compositeDisposable;
    private final DefaultCountDownTimer countdownTimer;

    public SingleModeTopicsQuestionPresenterV2(MainContract.Presenter mainPresenter, SingleModeQuestionContractV2.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardTracker, TopicsTracker topicsTracker, FindGoalByCategory findGoalByCategory, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer) {
        this.mainPresenter = mainPresenter;
        this.view = view;
        this.logger = logger;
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
        this.topicsTracker = topicsTracker;
        this.findGoalByCategory = findGoalByCategory;
        this.economyService = economyService;
        this.countdownTimer = countdownTimer;
        this.compositeDisposable = new CompositeDisposable();
        this.secondChancePrice = 1000L;
    }

    /**
     * Bit 20 of mask (1048576) chooses a new DefaultCountDownTimer in place of the one passed in.
     * Every other argument is forwarded unchanged.
     */
    public SingleModeTopicsQuestionPresenterV2(MainContract.Presenter mainPresenter, SingleModeQuestionContractV2.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardTracker, TopicsTracker topicsTracker, FindGoalByCategory findGoalByCategory, PreguntadosEconomyService economyService, DefaultCountDownTimer defaultCountDownTimer, int mask, DefaultConstructorMarker marker) {
        this(mainPresenter, view, logger, sendAnswers, gameController, getQuestionAction, useSecondChanceAction, getRightAnswerBalance, spendCoins, spendSecondChanceCoins, appVersion, powerUpsPresenter, consumeRightAnswer, setMustShowRightAnswerMiniShop, setMustShowCoinsMiniShop, secondChanceRewardTracker, adRewardTracker, topicsTracker, findGoalByCategory, economyService, (mask & 1048576) != 0 ? new DefaultCountDownTimer() : defaultCountDownTimer);
    }

    private final void showCoinsBalance() {
        this.view.showCoinsBalance(getCoins());
    }

    private final void onCorrectAnswer() {
        markCorrectAnswer();
        this.view.showCorrectMessage();
    }

    private final void showPowerUps() {
        // Passes the full power-up list of the current game, so initGame must have run before
        // this.
        this.powerUpsPresenter.showPowerUps(getPowerUps());
    }

    private final void showGoal() {
        GoalInfo goalInfo = findGoal();
        // A null goal or one in any status but IN_PROGRESS shows nothing.
        if (goalInfo != null && goalInfo.getStatus() == Goal.Status.IN_PROGRESS) {
            this.view.showGoal(goalInfo.getStreak());
        }
    }

    final void showInterstitial() {
        this.view.showInterstitial(this.gameController.getCurrentScore());
    }

    private final void showPowerUpsIfAvailable() {
        if (arePowerUpsAvailable()) {
            showPowerUps();
        }
    }

    private final void loadRightAnswerBalance() {
        this.compositeDisposable.add(createRightAnswerBalanceSubscription());
    }

    final void showUnknownErrorAndClose() {
        this.view.showUnknownError();
        this.view.close();
    }

    private final void trackGameOver() {
        int currentScore = this.gameController.getCurrentScore();
        GoalInfo goalInfo = findGoal();
        // True only when a goal exists and its status is COMPLETED; a missing goal is tracked as
        // not completed.
        boolean goalCompleted = goalInfo != null && goalInfo.getStatus() == Goal.Status.COMPLETED;
        this.topicsTracker.trackGameOver(getCategory(), this.gameController.getChannel(), currentScore, goalCompleted);
    }

    private final void disableIncorrectOptions() {
        // Each index in the controller's incorrect-options collection is disabled on screen, then
        // all power-ups are disabled so a second one can't be used on the same question.
        Iterator<Integer> it = this.gameController.getIncorrectOptionsCouple().iterator();
        while (it.hasNext()) {
            this.view.disableAnswer(it.next().intValue());
        }
        this.powerUpsPresenter.disablePowerUps();
    }

    private final void useSecondChanceOnLastAnswer() {
        Answer lastAnswer = this.gameController.getLastAnswer();
        // With no recorded answer nothing is sent and no error is raised.
        if (lastAnswer != null) {
            useSecondChance(lastAnswer);
        }
    }

    private final PowerUp getPowerUp(PowerUp.Type type) {
        return this.gameController.getPowerUpFrom(type);
    }

    private final void useSecondChance(Answer answer) {
        // Success goes to OnSecondChanceUsed and failure to OnUseSecondChanceError.
        this.compositeDisposable.add(this.useSecondChance.build(getCurrentGame(), answer).compose(RXUtils.applyCompletableSchedulers()).subscribe(OnSecondChanceUsed.INSTANCE, new OnUseSecondChanceError(this)));
    }

    private final void initGame(Game game) {
        // The game must be stored in the controller before the first question loads, since
        // showQuestion and the power-up checks read it from there.
        this.gameController.initGame(game);
        loadQuestion();
    }

    private final void useBomb(PowerUp powerUp) {
        // The bomb is recorded before coins are spent. The balance is shown after the spend so the
        // view reflects the new total.
        this.gameController.addPowerUps(powerUp);
        disableIncorrectOptions();
        this.spendCoins.execute(powerUp.getPrice());
        showCoinsBalance();
        this.topicsTracker.trackUsePowerUp(PowerUp.Type.BOMB);
    }

    private final void showQuestion(Question question) {
        // The question is stored first and then read back through the controller, so the view
        // shows exactly what later answer checks compare against.
        this.gameController.setCurrentQuestion(question);
        this.view.preloadAd();
        this.view.showQuestion(this.gameController.getCurrentQuestion());
        showCoinsBalance();
        loadRightAnswerBalance();
        // Power-ups are re-enabled here because answering or using a bomb disables them.
        this.powerUpsPresenter.enablePowerUps();
    }

    private final void endGame(Function0<Unit> onAnswersSent) {
        // The game over is tracked before the send starts, using the score as it stands at that
        // moment.
        trackGameOver();
        sendAnswersToApi(new AnswersSentCallback(this, onAnswersSent));
    }

    private final void sendAnswersToApi(Function1<? super Game, Unit> onSuccess) {
        // doFinally runs when the send succeeds, fails or is disposed. On success the game is
        // handed to onSuccess through OnSendAnswersSuccess.
        Disposable disposable = this.sendAnswers.build(this.gameController.getAllAnswers(), this.gameController.getChannel()).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new OnSendAnswersStarted(this)).doFinally(new OnSendAnswersFinished(this)).subscribe(new OnSendAnswersSuccess(onSuccess), new OnSendAnswersError(this));
        this.compositeDisposable.add(disposable);
    }

    private final void handleError(Throwable throwable) {
        this.logger.log(throwable);
        showUnknownErrorAndClose();
    }

    private final boolean isVideoAvailable() {
        VideoProvider.VideoStatus videoStatus = this.view.getVideoStatus();
        // Every call tracks the status, not just ones that lead to a dialog. AdStatus.valueOf
        // needs a constant matching the upper-cased video status name, or it throws
        // IllegalArgumentException.
        this.adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.singleModeTopics(), AdRewardType.Companion.secondChance(), AdStatus.valueOf(videoStatus.name().toUpperCase())));
        return videoStatus == VideoProvider.VideoStatus.Available;
    }

    private final boolean hasEnoughScore(int score) {
        // Reaching the target counts: with a streak of 10, a score of 10 passes and 9 does not.
        return this.gameController.getCurrentScore() >= score;
    }

    private final boolean isOutOfRightAnswers(long balance) {
        // Only a balance of exactly zero counts as out of stock.
        return balance == 0L;
    }

    private final boolean isInProgress(Goal.Status status) {
        return status == Goal.Status.IN_PROGRESS;
    }

    /**
     * Public static forwarder to the private handleError for callers holding a presenter
     * reference; the next four do the same for their private targets.
     */
    public static final void access$handleError(SingleModeTopicsQuestionPresenterV2 presenter, Throwable throwable) {
        presenter.handleError(throwable);
    }

    public static final void access$onRightAnswerConsumed(SingleModeTopicsQuestionPresenterV2 presenter, long balance) {
        presenter.onRightAnswerConsumed(balance);
    }

    public static final void access$sendAnswersToApi(SingleModeTopicsQuestionPresenterV2 presenter, Function1 onSuccess) {
        presenter.sendAnswersToApi(onSuccess);
    }

    public static final void access$showQuestion(SingleModeTopicsQuestionPresenterV2 presenter, Question question) {
        presenter.showQuestion(question);
    }

    public static final void access$showSummaryScreen(SingleModeTopicsQuestionPresenterV2 presenter, Game game) {
        presenter.showSummaryScreen(game);
    }

    private final Disposable createConsumeRightAnswerSubscription() {
        // The balance is fetched only after the consume completes, so the value handed to
        // OnRightAnswerConsumed is the balance left after this use.
        return this.consumeRightAnswer.execute().andThen(this.getRightAnswerBalance.execute()).compose(RXUtils.applySingleSchedulers()).subscribe(new OnRightAnswerConsumed(this), new OnConsumeRightAnswerError(this));
    }

    private final void onIncorrectAnswer(int answerIndex) {
        // The correct option is highlighted as well as the chosen wrong one, so the player sees
        // both.
        markCorrectAnswer();
        this.view.showIncorrectMessage();
        this.view.markIncorrectAnswer(answerIndex);
    }

    private final void onRightAnswerConsumed(long balance) {
        PowerUp powerUpFrom = getPowerUp(PowerUp.Type.RIGHT_ANSWER);
        // The power-up is recorded before answering, then the correct index goes through
        // onAnswerClicked, so the timer is cancelled and the buttons disabled as for a normal tap.
        this.gameController.addPowerUps(powerUpFrom);
        onAnswerClicked(this.gameController.getCurrentCorrectAnswer());
        // The balance given here is the one after consuming, so using the last right answer
        // (balance 0) flags the right-answer mini shop.
        checkRightAnswerMiniShop(balance);
        this.topicsTracker.trackUsePowerUp(PowerUp.Type.RIGHT_ANSWER);
        this.view.showRightAnswerBalance(balance);
    }

    private final void showSummaryScreen(Game game) {
        this.view.finishGame();
        this.mainPresenter.onGameFinished(game);
    }

    private final void checkCoinsMiniShop(PowerUp powerUp) {
        // Run after paying, it checks whether another bomb is affordable. With price 100 and 150
        // coins, 50 remain after the spend, 50 < 100, so the coins mini shop is flagged.
        if (getCoins() < powerUp.getPrice()) {
            this.setMustShowCoinsMiniShop.invoke();
        }
    }

    final void evaluateMiniShops() {
        this.mainPresenter.evaluateMiniShops();
    }

    private final void startTimer(int seconds) {
        // Ticks every 500 ms. A 20-second question starts the timer at 20000 ms, and the view gets
        // the whole-second value directly.
        this.countdownTimer.start(SingleModeTopicsQuestionPresenterV2Kt.access$secondsToMillis(seconds), 500L);
        this.view.setRemainingTime(seconds);
    }

    private final void checkRightAnswerMiniShop(long balance) {
        if (isOutOfRightAnswers(balance)) {
            this.setMustShowRightAnswerMiniShop.execute();
        }
    }

    private final boolean hasEnoughCoins(PowerUp powerUp) {
        return getCoins() >= powerUp.getPrice();
    }

    final void gameOver() {
        endGame(new GameOverCallback(this));
    }

    private final void applyBomb(PowerUp powerUp) {
        useBomb(powerUp);
        // The coin check must follow useBomb so it sees the balance after the price was spent.
        checkCoinsMiniShop(powerUp);
    }

    private final Game getCurrentGame() {
        return this.gameController.getCurrentGame();
    }

    private final List<PowerUp> getPowerUps() {
        return getCurrentGame().findAllPowerUps();
    }

    private final Category getCategory() {
        return this.gameController.getGameCategory();
    }

    private final GoalInfo findGoal() {
        // Looks the goal up by category name and channel. The result can be null, and every caller
        // checks for that.
        return this.findGoalByCategory.invoke(getCategory().name(), this.gameController.getChannel());
    }

    private final long getCoins() {
        // Reads the current coin balance on each call, so values shown after a spend are up to
        // date.
        return this.economyService.find("COINS");
    }

    private final void loadQuestion() {
        // Unlike loadNextQuestion, results go to OnQuestionLoaded and failures to
        // OnLoadQuestionError, so the first load and later loads can react differently.
        this.compositeDisposable.add(this.getQuestion.build().compose(RXUtils.applySingleSchedulers()).subscribe(new OnQuestionLoaded(this), new OnLoadQuestionError(this)));
    }

    private final Disposable createRightAnswerBalanceSubscription() {
        return this.getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe(new OnRightAnswerBalanceLoaded(this), new OnRightAnswerBalanceError(this));
    }

    private final boolean arePowerUpsAvailable() {
        return getCurrentGame().areTherePowerUpsAvailable();
    }

    private final void increaseScore() {
        // The score is raised in the controller first so the view shows the new value.
        this.gameController.increaseCurrentScore();
        this.view.showScore(this.gameController.getCurrentScore());
    }

    private final void observeCountdown() {
        // Subscribed before the game starts so no tick or finish event from the first question's
        // timer is missed.
        this.compositeDisposable.add(this.countdownTimer.getObservable().subscribe(new OnCountDownTimerEvent(this)));
    }

    private final boolean isGoalCompleted() {
        GoalInfo goalInfo = findGoal();
        // False when there is no goal, when the score is below the streak, or when the goal is no
        // longer in progress.
        return goalInfo != null && hasEnoughScore(goalInfo.getStreak()) && isInProgress(goalInfo.getStatus());
    }

    private final boolean canOfferSecondChance() {
        // Short-circuits: for a pro app the video status is never queried, so no ad status event
        // is tracked.
        return this.appVersion.isPro() || isVideoAvailable();
    }

    private final boolean isTimerRunning() {
        return this.countdownTimer.getState().getRunning();
    }

    private final void markCorrectAnswer() {
        this.view.markCorrectAnswer(this.gameController.getCurrentCorrectAnswer());
    }

    private final boolean shouldShowInterstitial() {
        // Both the game controller's rule and the view's readiness must agree before an
        // interstitial is shown.
        return this.gameController.shouldShowInterstitial() && this.view.canShowInterstitial();
    }

    private final void onBombClicked() {
        PowerUp bomb = getPowerUp(PowerUp.Type.BOMB);
        // A player who can't afford the bomb gets the not-enough-coins message and the coins mini
        // shop flag, and nothing is spent.
        if (hasEnoughCoins(bomb)) {
            applyBomb(bomb);
        } else {
            onNotEnoughCoins();
        }
    }

    private final void onCorrectAnswerShown() {
        // The score rises before the goal check so the answer just given counts. With a streak of
        // 10 and score 9, the score becomes 10 and the game ends through endGame.
        increaseScore();
        if (isGoalCompleted()) {
            endGame(new GoalCompletedCallback(this));
        } else {
            if (shouldShowInterstitial()) {
                // The flag makes the next onShowAnswerOptionsFinished skip starting the timer.
                // onDismissAd starts it once the ad closes.
                this.isShowingInterstitial = true;
                this.view.showInterstitial(this.gameController.getCurrentScore());
            }
            // The next question is requested even while the interstitial is on screen.
            loadNextQuestion();
        }
    }

    final void clearAnswersAndLoadQuestion() {
        // All recorded answers are dropped before loading, so a later send won't include them.
        this.gameController.clearAnswers();
        loadQuestion();
    }

    private final void onNotEnoughCoins() {
        this.setMustShowCoinsMiniShop.invoke();
        this.view.showNotEnoughCoins();
    }

    private final void onRightAnswerClicked() {
        this.compositeDisposable.add(createConsumeRightAnswerSubscription());
    }

    final void onRightAnswerOutOfStock() {
        this.view.showNotEnoughRightAnswers();
        this.setMustShowRightAnswerMiniShop.execute();
    }

    private final void onIncorrectAnswerShown() {
        // A second chance needs both the controller's permission and either a pro app or an
        // available video. Otherwise the game ends at once.
        if (this.gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
            this.view.showSecondChanceDialog(this.secondChancePrice);
        } else {
            gameOver();
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void cancelTimer() {
        this.countdownTimer.cancel();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void loadNextQuestion() {
        // Failures here go to OnLoadNextQuestionError, not the first-load handler.
        this.compositeDisposable.add(this.getQuestion.build().compose(RXUtils.applySingleSchedulers()).subscribe(new OnNextQuestionLoaded(this), new OnLoadNextQuestionError(this)));
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onAnswerClicked(int answerIndex) {
        // The timer is cancelled first so a timeout can't fire after an answer is chosen.
        this.countdownTimer.cancel();
        this.view.disableAnswerButtons();
        this.powerUpsPresenter.disablePowerUps();
        // isCorrectAnswer reads this stored index, so it must be set before the check.
        this.gameController.setCurrentAnsweredIndex(answerIndex);
        if (this.gameController.isCorrectAnswer()) {
            onCorrectAnswer();
        } else {
            onIncorrectAnswer(answerIndex);
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onBuySecondChanceClicked() {
        // The click is tracked before checking the balance, so it counts even when the player
        // can't pay.
        this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        long coins = getCoins();
        long price = this.secondChancePrice;
        // With 1200 coins and a price of 1000, the coins are spent and the second chance applied.
        // With 900, the coin shop opens and the dialog stays up.
        if (coins >= price) {
            this.spendSecondChanceCoins.execute(price);
            useSecondChanceOnLastAnswer();
            this.view.dismissSecondChanceDialog();
            this.view.showNextQuestion();
        } else {
            this.view.showCoinsShop();
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onCloseSecondChance() {
        gameOver();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onDestroyView() {
        // Once disposed, the container disposes anything added to it later, so callbacks arriving
        // afterwards can't start new work that lives on.
        this.compositeDisposable.dispose();
        this.countdownTimer.cancel();
        this.countdownTimer.destroy();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onDismissAd() {
        if (!isTimerRunning()) {
            // Starts the timer only if it is not already running, covering the case where
            // onShowAnswerOptionsFinished skipped it while the interstitial was shown. Unlike
            // startTimer, it does not update the remaining time on the view.
            this.countdownTimer.start(SingleModeTopicsQuestionPresenterV2Kt.access$secondsToMillis(this.gameController.getQuestionTime()), 500L);
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onEventTimeFinished() {
        gameOver();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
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

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onSecondChancePopupShowed() {
        this.secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.singleModeTopics());
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onShowAnswerMessageFinished() {
        // The answered-question count rises for both correct and incorrect answers, before
        // branching.
        this.gameController.increaseAnsweredQuestions();
        if (this.gameController.isCorrectAnswer()) {
            onCorrectAnswerShown();
        } else {
            onIncorrectAnswerShown();
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onShowAnswerOptionsFinished() {
        // The flag is cleared in the skip branch so only one question's timer start is skipped per
        // interstitial.
        if (!this.isShowingInterstitial) {
            startTimer(this.gameController.getQuestionTime());
        } else {
            this.isShowingInterstitial = false;
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onTimeout() {
        // -1 is stored as the answered index before deciding between the second-chance dialog and
        // game over, using the same rule as an incorrect answer.
        this.gameController.setCurrentAnsweredIndex(-1);
        if (this.gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
            this.view.showSecondChanceDialog(this.secondChancePrice);
        } else {
            gameOver();
        }
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onVideoDismissed() {
        // Ends the game without applying a second chance.
        gameOver();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onVideoFinished() {
        // The second chance is applied to the last recorded answer and the next question is
        // loaded. The bought path instead asks the view to show the next question.
        useSecondChanceOnLastAnswer();
        loadNextQuestion();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onViewCreated(Game game) {
        observeCountdown();
        initGame(game);
        showPowerUpsIfAvailable();
        // The price is read from the game config only after initGame and the power-up display,
        // replacing the 1000 default.
        this.secondChancePrice = game.getConfig().getSecondChancePrice();
        showGoal();
    }

    @Override // com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2.Presenter
    public void onWatchVideoClicked() {
        this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        this.view.showVideo();
    }
}
