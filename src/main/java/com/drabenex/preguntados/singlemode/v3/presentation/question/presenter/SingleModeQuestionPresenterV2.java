/*
 * Runs one single-mode trivia round. It loads questions, runs a countdown for each one, judges
 * answers through GameController, and applies power-ups paid with coins or right-answer stock.
 * After a wrong answer it offers a second chance or ends the game by sending all answers. Every
 * subscription it keeps goes into one CompositeDisposable, which is cleared in onDestroyView, and
 * most view updates are gated by doIfViewIsActive. The helper callbacks in this package read the
 * package-private fields view, gameController and setMustShowCoinsMiniShop. The view drives the
 * order of calls: onViewCreated, then onShowAnswerOptionsFinished to start the timer, then
 * onAnswerClicked, then onShowAnswerMessageFinished to move on.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.GetCoins;
import com.drabenex.preguntados.economy.coins.SpendCoins;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.singlemode.v3.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemode.v3.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemode.v3.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContractV2;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RxJava completion callback that does nothing, shared as one instance for Completables.
 */
public final class SingleModeQuestionPresenterV2 implements SingleModeQuestionContractV2.Presenter {

	private final SingleModeMainContract.Presenter mainPresenter;
	/**
	 * Package-private so the helper callbacks can reach it; some answer and ad paths call it
	 * directly instead of through doIfViewIsActive.
	 */
	final SingleModeQuestionContractV2.View view;
	private final ExceptionLogger logger;
	private final SendAnswers sendAnswers;
	/**
	 * Holds the current game, question, chosen answer index, recorded answers and score; the
	 * presenter reads judgement and timing from it.
	 */
	final GameController gameController;
	private final GetQuestion getQuestion;
	private final UseSecondChance useSecondChance;
	private final GetCoins getCoins;
	private final GetRightAnswerBalance getRightAnswerBalance;
	private final SpendCoins spendCoins;
	/**
	 * Used only to buy a second chance; spendCoins pays for power-ups.
	 */
	private final SpendCoins spendSecondChanceCoins;
	private final AppVersion appVersion;
	private final PowerUpsContract.Presenter powerUpsPresenter;
	private final SingleModeAnalyticsTracker analytics;
	private final ConsumeRightAnswer consumeRightAnswer;
	private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
	private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
	private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
	/**
	 * Package-private because PowerUpCoinsShopObserver invokes it.
	 */
	final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
	private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
	final SecondChanceRewardTracker secondChanceTracker;
	private final AdRewardTracker adRewardTracker;

	/**
	 * Its ON_TICK and FINISHED events are consumed in onViewCreated; the answer and ad callbacks
	 * start, pause, resume and cancel it.
	 */
	private final DefaultCountDownTimer countDownTimer;
	private final CompositeDisposable disposables;

	/**
	 * True between onOpenedAd and onDismissAd; stops onShowAnswerOptionsFinished from starting the
	 * timer while an ad is on screen.
	 */
	boolean showingAd;
	/**
	 * Default value until onViewCreated replaces it with the second-chance price from the game
	 * config.
	 */
	long secondChancePrice = 1000;

	public SingleModeQuestionPresenterV2(SingleModeMainContract.Presenter mainPresenter,
										 SingleModeQuestionContractV2.View view,
										 ExceptionLogger logger,
										 SendAnswers sendAnswers,
										 GameController gameController,
										 GetQuestion getQuestionAction,
										 UseSecondChance useSecondChanceAction, GetCoins getCoins,
										 GetRightAnswerBalance getRightAnswerBalance,
										 SpendCoins spendCoins,
										 SpendCoins spendSecondChanceCoins,
										 AppVersion appVersion,
										 PowerUpsContract.Presenter powerUpsPresenter,
										 SingleModeAnalyticsTracker singleModeAnalytics,
										 ConsumeRightAnswer consumeRightAnswer,
										 SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop,
										 MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
										 SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
										 SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
										 MustShowCoinsMiniShop mustShowCoinsMiniShop,
										 SecondChanceRewardTracker secondChanceRewardTracker,
										 AdRewardTracker adRewardTracker) {
		this.mainPresenter = mainPresenter;
		this.view = view;
		this.logger = logger;
		this.sendAnswers = sendAnswers;
		this.gameController = gameController;
		this.getQuestion = getQuestionAction;
		this.useSecondChance = useSecondChanceAction;
		this.getCoins = getCoins;
		this.getRightAnswerBalance = getRightAnswerBalance;
		this.spendCoins = spendCoins;
		this.spendSecondChanceCoins = spendSecondChanceCoins;
		this.appVersion = appVersion;
		this.powerUpsPresenter = powerUpsPresenter;
		this.analytics = singleModeAnalytics;
		this.consumeRightAnswer = consumeRightAnswer;
		this.setMustShowRightAnswerMiniShop = setMustShowRightAnswerMiniShop;
		this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
		this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
		this.setMustShowCoinsMiniShop = setMustShowCoinsMiniShop;
		this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
		this.secondChanceTracker = secondChanceRewardTracker;
		this.adRewardTracker = adRewardTracker;
		this.countDownTimer = new DefaultCountDownTimer();
		this.disposables = new CompositeDisposable();
	}

	@Override
	public void onViewCreated(Game game) {
		// The timer subscription is made before any question loads, so it is in place before the
		// timer can be started.
		disposables.add(countDownTimer.getObservable().subscribe(event -> {
			switch (event.getType()) {
				case ON_TICK:
					view.setRemainingTime((int) millisToSeconds(event.getRemainingMilliseconds()));
					break;
				case FINISHED:
					view.notifyTimeout();
					break;
			}
		}));

		// The game goes to GameController before the power-ups are read, because both power-up
		// helpers read it back through getCurrentGame.
		initGame(game);
		showPowerUpsIfAvailable();
		secondChancePrice = game.getConfig().getSecondChancePrice();
	}

	private void initGame(Game game) {
		gameController.initGame(game);
		loadQuestion();
	}

	private void showPowerUpsIfAvailable() {
		if (arePowerUpsAvailable()) {
			showPowerUps();
		}
	}

	private void showPowerUps() {
		powerUpsPresenter.showPowerUps(findAllPowerUps());
	}

	private List<PowerUp> findAllPowerUps() {
		return getCurrentGame().findAllPowerUps();
	}

	private boolean arePowerUpsAvailable() {
		return getCurrentGame().areTherePowerUpsAvailable();
	}

	/**
	 * The time is up: the same path as the countdown's FINISHED event.
	 */
	@Override
	public void onTimeout() {
		view.notifyTimeout();
	}

	@Override
	public void onDestroyView() {
		// clear disposes current subscriptions but leaves the container usable; the timer is then
		// cancelled and destroyed.
		disposables.clear();
		countDownTimer.cancel();
		countDownTimer.destroy();
	}

	@Override
	public void loadNextQuestion() {
		// Unlike loadQuestion, a failure here does not close the view. Only a failure in sending
		// the answers reaches handleError.
		disposables.add(getQuestion.build()
				.compose(RXUtils.applySingleSchedulers())
				.subscribe(this::showQuestion, t -> {
					// No next question: send the answers given so far and start over
					sendAnswersToApi(game -> {
						clearAnswersAndReload();
						return Unit.INSTANCE;
					});
				}));
	}

	void showQuestion(Question question) {
		// The question is stored first because the view block below reads it, and its time limit,
		// back from GameController.
		gameController.setCurrentQuestion(question);
		doIfViewIsActive(v -> {
			v.preloadAd();
			return Unit.INSTANCE;
		});
		doIfViewIsActive(v -> {
			v.setRemainingTime(gameController.getQuestionTime());
			v.showQuestion(gameController.getCurrentQuestion());
			return Unit.INSTANCE;
		});
		// Both balances are refreshed for each question; a failure in either is logged and closes
		// the view through handleError.
		refreshCoinsBalance();
		refreshRightAnswerBalance();
		// Re-enables the power-ups that onAnswerClicked and disableIncorrectOptions turned off.
		powerUpsPresenter.enablePowerUps();
	}

	private void refreshCoinsBalance() {
		disposables.add(fetchCoinsBalance());
	}

	private Disposable fetchCoinsBalance() {
		return getCoins.execute()
				.compose(RXUtils.applySchedulers())
				.subscribe(
						coins -> {
							doIfViewIsActive(view -> {
								view.showCoinsBalance(coins.getQuantity());
								return Unit.INSTANCE;
							});
						},
						t -> handleError(t)
				);
	}

	private void refreshRightAnswerBalance() {
		disposables.add(fetchRightAnswerBalance());
	}

	private Disposable fetchRightAnswerBalance() {
		return getRightAnswerBalance.execute()
				.compose(RXUtils.applySingleSchedulers())
				.subscribe(
						this::showBalanceIfActive,
						t -> handleError(t)
				);
	}

	private void showBalanceIfActive(Long balance) {
		doIfViewIsActive(v -> {
			v.showRightAnswerBalance(balance);
			return Unit.INSTANCE;
		});
	}

	/**
	 * The timer is cancelled and the answer buttons and power-ups are locked before the index is
	 * stored in GameController and judged by isCorrectAnswer.
	 */
	@Override
	public void onAnswerClicked(int answerIndex) {
		countDownTimer.cancel();
		view.disableAnswerButtons();
		powerUpsPresenter.disablePowerUps();
		gameController.setCurrentAnsweredIndex(answerIndex);
		if (gameController.isCorrectAnswer()) {
			showCorrectAnswer();
		} else {
			showIncorrectAnswer(answerIndex);
		}
	}

	@Override
	public void onPowerUpClicked(PowerUp.Type type) {
		// Only BOMB and RIGHT_ANSWER are handled; any other type does nothing.
		switch (type) {
			case BOMB:
				useBombPowerUp();
				break;
			case RIGHT_ANSWER:
				useRightAnswerPowerUp();
				break;
		}
	}

	/**
	 * The bomb is paid with coins. If the current balance covers its price it is applied;
	 * otherwise the coins mini shop is flagged and the view warns the player.
	 */
	private void useBombPowerUp() {
		PowerUp bomb = findPowerUp(PowerUp.Type.BOMB);
		if (canAffordPowerUp(bomb)) {
			applyPowerUp(bomb);
		} else {
			showNotEnoughCoins();
		}
	}

	private boolean canAffordPowerUp(PowerUp bomb) {
		// blockingFirst waits on the calling thread for the first emitted balance.
		Coins coins = getCoins.execute().blockingFirst();
		return coins.hasCoinsToPay(bomb.getPrice());
	}

	private void applyPowerUp(PowerUp powerUp) {
		usePowerUp(powerUp);
		// After spending, the balance is fetched again so the coins mini shop is flagged if
		// another use could not be paid for.
		showCoinsShopIfCannotPay(powerUp);
	}

	private void showNotEnoughCoins() {
		// The flag is read later by showCoinsShopIfNeeded after a wrong answer.
		setMustShowCoinsMiniShop.invoke();
		view.showNotEnoughCoins();
	}

	private PowerUp findPowerUp(PowerUp.Type powerUpType) {
		return gameController.getPowerUpFrom(powerUpType);
	}

	private void useRightAnswerPowerUp() {
		disposables.add(consumeRightAnswerAction());
	}

	/**
	 * The right answer uses stock, not coins. consumeRightAnswer must complete before the
	 * remaining balance is fetched, and a failure in either step is reported as having no right
	 * answers.
	 */
	private Disposable consumeRightAnswerAction() {
		return consumeRightAnswer.execute()
				.andThen(getRightAnswerBalance.execute())
				.compose(RXUtils.applySingleSchedulers())
				.subscribe(this::onRightAnswerConsumed, t -> showNotEnoughRightAnswers());
	}

	private void usePowerUp(PowerUp powerUp) {
		// Records the power-up, disables the options from getIncorrectOptionsCouple, spends the
		// price, then refreshes the balance and tracks the use.
		gameController.addPowerUps(powerUp);
		disableIncorrectOptions();
		spendCoins.execute(powerUp.getPrice());
		refreshCoinsBalance();
		analytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
	}

	private void disableIncorrectOptions() {
		for (int index : gameController.getIncorrectOptionsCouple()) {
			view.disableAnswer(index);
		}
		// Power-ups stay disabled until showQuestion enables them for the next question.
		powerUpsPresenter.disablePowerUps();
	}

	final void showNotEnoughRightAnswers() {
		view.showNotEnoughRightAnswers();
		// The flag is read by showRightAnswerShopIfNeeded after a wrong answer.
		setMustShowRightAnswerMiniShop.execute();
	}

	/**
	 * Answers automatically: onAnswerClicked gets the correct index, so the usual timer stop,
	 * input lock and correct-answer display follow. For example, a balance of 0 after consuming
	 * flags the right-answer mini shop.
	 */
	private void onRightAnswerConsumed(long balance) {
		PowerUp powerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
		gameController.addPowerUps(powerUp);
		onAnswerClicked(gameController.getCurrentCorrectAnswer());
		checkRightAnswerStock(balance);
		analytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
		view.showRightAnswerBalance(balance);
	}

	private void checkRightAnswerStock(long balance) {
		if (isZeroBalance(balance)) {
			setMustShowRightAnswerMiniShop.execute();
		}
	}

	private boolean isZeroBalance(long balance) {
		return balance == 0;
	}

	// Flags the coins mini shop when the remaining coins cannot pay for the power-up again
	private void showCoinsShopIfCannotPay(PowerUp powerUp) {
		// Only balances that fail canPayForPowerUp pass the filter, and each one sets the coins
		// mini shop flag.
		Disposable disposable = getCoins.execute()
				.compose(RXUtils.applySchedulers())
				.filter(new PowerUpUnaffordableFilter(this, powerUp))
				.subscribe(new PowerUpCoinsShopObserver(this));
		disposables.add(disposable);
	}

	/**
	 * Package-private for PowerUpUnaffordableFilter.
	 */
	final boolean canPayForPowerUp(PowerUp powerUp, Coins coins) {
		return coins.hasCoinsToPay(powerUp.getPrice());
	}

	private void sendAnswersToApi(Function1<? super Game, Unit> callback) {
		// Sends every recorded answer. Loading is shown on subscribe and hidden in doFinally
		// whatever the outcome; the returned Game goes to callback and errors go to handleError.
		Disposable disposable = sendAnswers.build(gameController.getAllAnswers())
				.compose(RXUtils.applySingleSchedulers())
				.doOnSubscribe(new LoadingObserver(this))
				.doFinally(new HideLoadingOnCompleteAction(this))
				.subscribe(
						new GameResultCallbackObserver(callback),
						new SendAnswersErrorObserver(this));
		disposables.add(disposable);
	}

	private void showIncorrectAnswer(int answerIndex) {
		// The correct option is marked first, then the player's choice is marked as incorrect.
		markCorrectAnswer();
		doIfViewIsActive(v -> {
			v.showIncorrectMessage();
			return Unit.INSTANCE;
		});
		doIfViewIsActive(view -> {
			view.markIncorrectAnswer(answerIndex);
			return Unit.INSTANCE;
		});
	}

	private void showCorrectAnswer() {
		markCorrectAnswer();
		doIfViewIsActive(v -> {
			v.showCorrectMessage();
			return Unit.INSTANCE;
		});
	}

	private void markCorrectAnswer() {
		doIfViewIsActive(view -> {
			view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onShowAnswerOptionsFinished() {
		doIfViewIsActive(v -> {
			if (!showingAd) {
				startTimer(gameController.getQuestionTime());
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onDismissAd() {
		showingAd = false;
		// A timer paused by onOpenedAd resumes with its remaining time; in any other state it
		// restarts with the full question time. For example, 20 s gives start(20000, 500).
		switch (countDownTimer.getState()) {
			case PAUSED:
				countDownTimer.resume();
				break;
			default:
				countDownTimer.start(secondsToMillis(gameController.getQuestionTime()), 500);
		}
	}

	@Override
	public void onOpenedAd() {
		showingAd = true;
		// Only a running timer is paused, so onDismissAd can tell a paused timer from one that
		// never started.
		if (countDownTimer.getState().getRunning()) {
			countDownTimer.pause();
		}
	}

	@Override
	public void onShowAnswerMessageFinished() {
		// The answered count rises before the branch, for both outcomes; isCorrectAnswer still
		// uses the index stored by onAnswerClicked.
		gameController.increaseAnsweredQuestions();
		if (gameController.isCorrectAnswer()) {
			onCorrectAnswerFinished();
		} else {
			onIncorrectAnswerFinished();
		}
	}

	private void onCorrectAnswerFinished() {
		// The interstitial gets the score before continueToNextQuestion raises it.
		if (shouldShowInterstitial()) {
			doIfViewIsActive(v -> {
				v.showInterstitial(gameController.getCurrentScore());
				return Unit.INSTANCE;
			});
		}
		continueToNextQuestion();
	}

	private void onIncorrectAnswerFinished() {
		// A second chance needs GameController's permission plus either a pro app or an available
		// rewarded video; && skips the video check and its tracking otherwise. Shops are checked
		// on both branches.
		if (gameController.isSecondChanceAvailable() && canOfferSecondChance()) {
			doIfViewIsActive(v -> {
				v.showSecondChanceDialog(secondChancePrice);
				return Unit.INSTANCE;
			});
		} else {
			finishGame();
		}
		showShopsAfterAnswer();
	}

	private void showShopsAfterAnswer() {
		showCoinsShopIfNeeded();
		showRightAnswerShopIfNeeded();
	}

	private void showCoinsShopIfNeeded() {
		if (mustShowCoinsMiniShop.invoke()) {
			view.showCoinsShop();
		}
	}

	private void showRightAnswerShopIfNeeded() {
		if (mustShowRightAnswerMiniShop.execute()) {
			view.showRightAnswerMiniShop();
			// Once displayed, the right-answer mini shop is recorded as shown.
			setAsShownRightAnswerMiniShop.execute();
		}
	}

	private boolean canOfferSecondChance() {
		// isPro short-circuits, so pro apps never reach the video check or its unavailable-event
		// tracking.
		return appVersion.isPro() || canShowRewardedVideo();
	}

	private boolean canShowRewardedVideo() {
		// Any status other than Available counts as unavailable and is tracked as an UNAVAILABLE
		// second-chance event for the single placement.
		boolean canShowVideo = view.getVideoRewardStatus() == VideoProvider.VideoStatus.Available;
		if (!canShowVideo) {
			adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.single(), AdRewardType.Companion.secondChance(), AdStatus.UNAVAILABLE));
		}
		return canShowVideo;
	}

	private boolean shouldShowInterstitial() {
		return gameController.shouldShowInterstitial();
	}

	private void continueToNextQuestion() {
		// The next question is requested, then the score is raised and shown without waiting for
		// that request.
		loadNextQuestion();
		increaseScore();
	}

	@Override
	public void onWatchVideoClicked() {
		// The click is tracked only when the view is active, just before the video is shown.
		doIfViewIsActive(view -> {
			secondChanceTracker.clickedButton(ClickButtonEvent.Companion.single());
			view.showVideo();
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onSecondChancePopupShowed() {
		secondChanceTracker.showPopup(ShowPopupEvent.Companion.single());
	}

	private void increaseScore() {
		gameController.increaseCurrentScore();
		doIfViewIsActive(v -> {
			v.showScore(gameController.getCurrentScore());
			return Unit.INSTANCE;
		});
	}

	private void retryLastAnswer() {
		Answer answer = gameController.getLastAnswer();
		// Does nothing when GameController has no last answer.
		if (answer != null) {
			sendAnswer(answer);
		}
	}

	private void sendAnswer(Answer answer) {
		// Sends the last answer through UseSecondChance. Success needs no handling; failure ends
		// the game by sending all answers.
		disposables.add(useSecondChance.build(getCurrentGame(), answer)
				.compose(RXUtils.applyCompletableSchedulers())
				.subscribe(EmptyCompletionAction.INSTANCE, new SendAnswersFailureObserver(this))
		);
	}

	private Game getCurrentGame() {
		return gameController.getCurrentGame();
	}

	private void loadQuestion() {
		disposables.add(getQuestion.build()
				.compose(RXUtils.applySingleSchedulers())
				.subscribe(new QuestionObserver(this),
						new QuestionErrorObserver(this))
		);
	}

	final void clearAnswersAndReload() {
		// Runs after the API returns a Game for the sent answers; the recorded answers are cleared
		// and a question is loaded as at the start of the game.
		gameController.clearAnswers();
		loadQuestion();
	}

	@Override
	public void onVideoFinished() {
		// The last answer is resent and the next question requested right away; neither call waits
		// for the other.
		retryLastAnswer();
		loadNextQuestion();
	}

	@Override
	public void finishGame() {
		// Sends all answers, then GameFinishedAction passes the returned Game to showScore.
		sendAnswersToApi(new GameFinishedAction(this));
	}

	void showScore(Game game) {
		doIfViewIsActive(view -> {
			view.finishGame();
			return Unit.INSTANCE;
		});
		// The main presenter is told the game ended even when the view is no longer active.
		mainPresenter.onGameFinished(game);
	}

	@Override
	public void onBuySecondChanceClicked() {
		// The click is tracked before the balance check, so a failed purchase is counted too.
		secondChanceTracker.clickedButton(ClickButtonEvent.Companion.single());
		// blockingSingle waits for the coins Observable and needs exactly one emitted balance;
		// none or several make it throw.
		Coins coins = getCoins.execute().blockingSingle();
		// Example: with a price of 1000 and a balance that covers it, 1000 is spent, the dialog
		// closes and the next question is shown; otherwise the coins shop opens.
		if (coins.hasCoinsToPay(secondChancePrice)) {
			spendSecondChanceCoins.execute(secondChancePrice);
			doIfViewIsActive(view -> {
				view.dismissSecondChanceDialog();
				return Unit.INSTANCE;
			});
			doIfViewIsActive(view -> {
				view.showNextQuestion();
				return Unit.INSTANCE;
			});
		} else {
			view.showCoinsShop();
		}
	}

	/**
	 * The shared failure path: the error is logged even when the view is gone, then shown and the
	 * view closed if it is active.
	 */
	void handleError(Throwable t) {
		logger.log(t);
		showUnknownErrorAndClose();
	}

	final void showUnknownErrorAndClose() {
		doIfViewIsActive(v -> {
			v.showUnknownError();
			return Unit.INSTANCE;
		});
		doIfViewIsActive(view -> {
			view.close();
			return Unit.INSTANCE;
		});
	}

	/**
	 * Runs block with the view only while the view reports active; otherwise the call is dropped,
	 * not queued.
	 */
	void doIfViewIsActive(Function1<? super SingleModeQuestionContractV2.View, Unit> block) {
		if (view.isActive()) {
			block.invoke(view);
		}
	}

	public final void startTimer(int remainingTimeInSeconds) {
		countDownTimer.start(secondsToMillis(remainingTimeInSeconds), 500);
		// The view shows the full time at once, without waiting for the first 500 ms tick.
		view.setRemainingTime(remainingTimeInSeconds);
	}

	private static long secondsToMillis(int seconds) {
		return TimeUnit.SECONDS.toMillis(seconds);
	}

	/**
	 * Truncates: 9999 ms gives 9 seconds, so the on-screen countdown rounds down.
	 */
	private static long millisToSeconds(long millis) {
		return TimeUnit.MILLISECONDS.toSeconds(millis);
	}
}
