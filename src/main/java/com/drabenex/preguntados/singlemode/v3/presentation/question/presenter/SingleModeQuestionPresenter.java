/*
 * Drives one single-mode trivia question screen. It fetches questions through GetQuestion, shows
 * them on the view and runs a per-question countdown, recording each answer in the shared
 * GameController. When the view reports the answer message has finished, a correct answer leads to
 * an optional interstitial and the next question. A wrong answer leads to a second-chance offer
 * (coins or rewarded video) or to finishing, which sends all answers to the API. Power-ups spend
 * coins or right-answer balance, and the right-answer power-up answers through onAnswerClicked.
 * Every Rx subscription goes into one CompositeDisposable that onDestroyView clears, and
 * onViewCreated has to run before the other callbacks so the game is initialised.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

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
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEvent;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEventType;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleModeQuestionPresenter implements SingleModeQuestionContract.Presenter {
    /**
     * Set only in showInterstitialOrNext when an interstitial is shown. The next
     * onShowAnswerOptionsFinished consumes it and skips starting the countdown, leaving
     * onDismissAd to start the timer once the ad closes.
     */
    private boolean mustShowInterstitial;
    private final SingleModeMainContract.Presenter mainPresenter;
    final SingleModeQuestionContract.View view;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    private final GameController gameController;
    private final GetQuestion getQuestionAction;
    private final UseSecondChance useSecondChanceAction;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    /**
     * A separate SpendCoins instance, used only when a second chance is bought with coins;
     * power-ups use spendCoins.
     */
    private final SpendCoins spendSecondChanceCoins;
    private final AppVersion appVersion;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final SingleModeAnalyticsTracker singleModeAnalytics;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SecondChanceRewardTracker secondChanceRewardTracker;
    private final PreguntadosEconomyService economyService;
    /**
     * Its events are consumed in subscribeToCountdownEvents. It is cancelled on every answer and
     * destroyed in onDestroyView.
     */
    private final DefaultCountDownTimer countdownTimer;
    private final AdRewardTracker adRewardStatusTracker;
    /**
     * Holds every subscription this presenter makes, so onDestroyView can drop them all at once.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Starts at 1000 and is replaced by the game config price at the end of onViewCreated. The
     * second-chance dialogs and onBuySecondChanceClicked read it.
     */
    private long secondChancePrice;

    public SingleModeQuestionPresenter(SingleModeMainContract.Presenter mainPresenter, SingleModeQuestionContract.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, SingleModeAnalyticsTracker singleModeAnalytics, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer, AdRewardTracker adRewardStatusTracker) {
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
        this.singleModeAnalytics = singleModeAnalytics;
        this.consumeRightAnswer = consumeRightAnswer;
        this.setMustShowRightAnswerMiniShop = setMustShowRightAnswerMiniShop;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.setMustShowCoinsMiniShop = setMustShowCoinsMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
        this.secondChanceRewardTracker = secondChanceRewardTracker;
        this.economyService = economyService;
        this.countdownTimer = countdownTimer;
        this.adRewardStatusTracker = adRewardStatusTracker;
        this.subscriptions = new CompositeDisposable();
        this.secondChancePrice = 1000L;
    }

    // When bit 21 of the mask is set, the countdown timer argument is replaced by a new default timer.
    public SingleModeQuestionPresenter(SingleModeMainContract.Presenter mainPresenter, SingleModeQuestionContract.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion, PowerUpsContract.Presenter powerUpsPresenter, SingleModeAnalyticsTracker singleModeAnalytics, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer, AdRewardTracker adRewardStatusTracker, int mask, DefaultConstructorMarker marker) {
        // 2097152 equals 1 << 21. Every other argument is passed through unchanged, whatever the
        // mask holds.
        this(mainPresenter, view, logger, sendAnswers, gameController, getQuestionAction, useSecondChanceAction, getRightAnswerBalance, spendCoins, spendSecondChanceCoins, appVersion, powerUpsPresenter, singleModeAnalytics, consumeRightAnswer, setMustShowRightAnswerMiniShop, mustShowRightAnswerMiniShop, setAsShownRightAnswerMiniShop, setMustShowCoinsMiniShop, mustShowCoinsMiniShop, secondChanceRewardTracker, economyService, (mask & 2097152) != 0 ? new DefaultCountDownTimer() : countdownTimer, adRewardStatusTracker);
    }

    /**
     * Passes every power-up the current game holds, not only the available ones.
     */
    private final void showPowerUps() {
        powerUpsPresenter.showPowerUps(getAllPowerUps());
    }

    /**
     * Reached only through showInterstitialOrNext, that is after a correct answer, so each correct
     * answer raises the score once.
     */
    private final void goToNextQuestion() {
        loadNextQuestion();
        increaseScore();
    }

    private final void showPowerUpsIfAvailable() {
        if (arePowerUpsAvailable()) {
            showPowerUps();
        }
    }

    private final void subscribeToRightAnswerBalance() {
        subscriptions.add(fetchRightAnswerBalance());
    }

    /**
     * Called when an ad is dismissed, so the interstitial that finishGame shows ends here once the
     * controller reports the game finished.
     */
    private final void finishGameIfOver() {
        if (gameController.isFinished()) {
            notifyGameFinished(gameController.getCurrentGame());
        }
    }

    /**
     * Each view call is guarded on its own, so close is skipped if the view is no longer active
     * after showUnknownError.
     */
    private final void showGameError() {
        doIfViewIsActive(it -> {
            view.showUnknownError();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            view.close();
            return Unit.INSTANCE;
        });
    }

    // The countdown is skipped once right after an interstitial was requested.
    private final void startCountdownIfNoInterstitial() {
        if (!mustShowInterstitial) {
            startCountdown(gameController.getQuestionTime());
        } else {
            // Clearing the flag means only the one question loaded alongside the interstitial
            // skips its countdown here.
            mustShowInterstitial = false;
        }
    }

    /**
     * Disables the answer indices chosen by the controller for the bomb. It then disables every
     * power-up, and they stay disabled until showQuestion enables them for the next question.
     */
    private final void disableIncorrectOptions() {
        Iterator<Integer> it = gameController.getIncorrectOptionsCouple().iterator();
        while (it.hasNext()) {
            view.disableAnswer(it.next().intValue());
        }
        powerUpsPresenter.disablePowerUps();
    }

    /**
     * With no recorded last answer, nothing is sent and no second chance is used.
     */
    private final void showLastAnswer() {
        Answer lastAnswer = gameController.getLastAnswer();
        if (lastAnswer != null) {
            requestSecondChance(lastAnswer);
        }
    }

    private final PowerUp getPowerUpOfType(PowerUp.Type type) {
        return gameController.getPowerUpFrom(type);
    }

    private final void showIncorrectAnswer(int answerIndex) {
        markCorrectAnswer();
        doIfViewIsActive(it -> {
            view.showIncorrectMessage();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            view.markIncorrectAnswer(answerIndex);
            return Unit.INSTANCE;
        });
    }

    /**
     * Completion is ignored through NoOpAction. Any error finishes the game, which sends every
     * recorded answer to the API.
     */
    private final void requestSecondChance(Answer answer) {
        subscriptions.add(useSecondChanceAction.build(getCurrentGame(), answer).compose(RXUtils.applyCompletableSchedulers()).subscribe(NoOpAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                finishGame();
            }
        }));
    }

    /**
     * initGame has to run before fetchQuestion and before any getCurrentGame call, since those
     * read the game set here.
     */
    private final void startGame(Game game) {
        gameController.initGame(game);
        fetchQuestion();
    }

    /**
     * Records the power-up first, so the controller can pick the incorrect options, then charges
     * its price. The coin display refreshes only after the spend, and analytics gets the question
     * the power-up was used on.
     */
    private final void usePowerUp(PowerUp powerUp) {
        gameController.addPowerUps(powerUp);
        disableIncorrectOptions();
        spendCoins.execute(powerUp.getPrice());
        showCoinsBalance();
        singleModeAnalytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
    }

    /**
     * The question is stored in the controller before the view reads it back. The remaining time
     * shown is the full question time. A fresh right-answer balance subscription is added for each
     * question.
     */
    private final void showQuestion(Question question) {
        gameController.setCurrentQuestion(question);
        doIfViewIsActive(it -> {
            view.preloadAd();
            return Unit.INSTANCE;
        });
        doIfViewIsActive(it -> {
            view.setRemainingTime(gameController.getQuestionTime());
            view.showQuestion(gameController.getCurrentQuestion());
            return Unit.INSTANCE;
        });
        showCoinsBalance();
        subscribeToRightAnswerBalance();
        powerUpsPresenter.enablePowerUps();
    }

    /**
     * Every failure routed here logs the error and then closes the screen through showGameError.
     */
    private final void handleError(Throwable error) {
        logger.log(error);
        showGameError();
    }

    /**
     * When the view is inactive the whole action is skipped. The lambdas ignore their argument and
     * use the view field directly.
     */
    private final void doIfViewIsActive(Function1<? super SingleModeQuestionContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    /**
     * The status is tracked on every check, whether or not the video is available. Only
     * AdStatus.AVAILABLE counts as available.
     */
    private final boolean isVideoRewardAvailable() {
        AdStatus videoRewardStatus = view.getVideoRewardStatus();
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.single(), AdRewardType.Companion.secondChance(), videoRewardStatus));
        return videoRewardStatus == AdStatus.AVAILABLE;
    }

    /**
     * Only an exact zero counts as empty; any other value, including a negative one, does not.
     */
    private final boolean isBalanceEmpty(long balance) {
        return balance == 0L;
    }

    /**
     * Consumes one right answer and then reads the new balance. On success the power-up is applied
     * with that balance. An error in either step is reported as not enough right answers and flags
     * the right-answer mini shop.
     */
    private final Disposable consumeRightAnswerAndUpdateBalance() {
        Disposable disposable = consumeRightAnswer.execute().andThen(getRightAnswerBalance.execute()).compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long newBalance) {
                applyRightAnswerPowerUp(newBalance.longValue());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                showNotEnoughRightAnswers();
            }
        });
        return disposable;
    }

    /**
     * The view gets the whole seconds at once, so the display is correct before the first tick
     * arrives.
     */
    private final void startCountdown(int seconds) {
        countdownTimer.start(SingleModeQuestionPresenterKt.secondsToMillis(seconds), 500L);
        view.setRemainingTime(seconds);
    }

    /**
     * Answers with the correct index through onAnswerClicked, so the usual path runs: the timer is
     * cancelled, the buttons are disabled and the correct message is shown. A new balance of 0
     * flags the right-answer mini shop for later.
     */
    private final void applyRightAnswerPowerUp(long newBalance) {
        PowerUp powerUp = getPowerUpOfType(PowerUp.Type.RIGHT_ANSWER);
        gameController.addPowerUps(powerUp);
        onAnswerClicked(gameController.getCurrentCorrectAnswer());
        requestRightAnswerMiniShopIfEmpty(newBalance);
        singleModeAnalytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
        view.showRightAnswerBalance(newBalance);
    }

    /**
     * The view is told only if active, but mainPresenter is always told, passing the game it was
     * given.
     */
    private final void notifyGameFinished(Game game) {
        doIfViewIsActive(it -> {
            view.finishGame();
            return Unit.INSTANCE;
        });
        mainPresenter.onGameFinished(game);
    }

    /**
     * Reads the balance at call time. In useBombPowerUp this runs after the bomb's price was
     * spent, so, for example, 50 coins left against a price of 100 flags the coins mini shop.
     */
    private final void requestCoinsMiniShopIfNeeded(PowerUp powerUp) {
        if (!canAfford(powerUp)) {
            setMustShowCoinsMiniShop.invoke();
        }
    }

    /**
     * Sends every answer recorded so far. Loading is shown on subscribe and hidden in doFinally
     * after either success or error. On success onSuccess receives the game the API returned, and
     * on error handleError logs it and closes the screen.
     */
    private final void sendAnswersToApi(Function1<? super Game, Unit> onSuccess) {
        Disposable disposable = sendAnswers.build(gameController.getAllAnswers()).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                doIfViewIsActive(it -> {
                    view.showLoading();
                    return Unit.INSTANCE;
                });
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                doIfViewIsActive(it -> {
                    view.hideLoading();
                    return Unit.INSTANCE;
                });
            }
        }).subscribe(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                onSuccess.invoke(game);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                handleError(error);
            }
        });
        subscriptions.add(disposable);
    }

    /**
     * Reads the flag set by requestCoinsMiniShopIfNeeded, showNotEnoughCoins and the like.
     */
    private final void showCoinsShopIfRequested() {
        if (mustShowCoinsMiniShop.invoke()) {
            view.showCoinsShop();
        }
    }

    private final void requestRightAnswerMiniShopIfEmpty(long balance) {
        if (isBalanceEmpty(balance)) {
            setMustShowRightAnswerMiniShop.execute();
        }
    }

    /**
     * Equal amounts are enough: a balance of 100 covers a price of 100.
     */
    private final boolean hasEnoughCoins(PowerUp powerUp) {
        return getCoinBalance() >= powerUp.getPrice();
    }

    /**
     * Only called from offerSecondChanceOrFinish, after the dialog was shown or the game was
     * finished. The coins shop is checked before the right-answer shop.
     */
    private final void showMiniShopsIfNeeded() {
        showCoinsShopIfRequested();
        showRightAnswerShopIfNeeded();
    }

    private final boolean canAfford(PowerUp powerUp) {
        return getCoinBalance() >= powerUp.getPrice();
    }

    /**
     * Records the shop as shown before displaying it.
     */
    private final void showRightAnswerShopIfNeeded() {
        if (mustShowRightAnswerMiniShop.execute()) {
            setAsShownRightAnswerMiniShop.execute();
            view.showRightAnswerMiniShop();
        }
    }

    private final void useBombPowerUp(PowerUp powerUp) {
        usePowerUp(powerUp);
        requestCoinsMiniShopIfNeeded(powerUp);
    }

    private final Game getCurrentGame() {
        return gameController.getCurrentGame();
    }

    private final List<PowerUp> getAllPowerUps() {
        return getCurrentGame().findAllPowerUps();
    }

    /**
     * Reads the balance synchronously from the economy service under the "COINS" key.
     */
    private final long getCoinBalance() {
        return economyService.find("COINS");
    }

    /**
     * On error the screen shows an error and closes. loadNextQuestion instead sends the answers
     * and retries.
     */
    private final void fetchQuestion() {
        subscriptions.add(getQuestionAction.build().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question question) {
                showQuestion(question);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                showGameError();
            }
        }));
    }

    /**
     * A failure here goes through handleError and closes the screen, even in the middle of a game.
     */
    private final Disposable fetchRightAnswerBalance() {
        Disposable disposable = getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long balance) {
                doIfViewIsActive(it -> {
                    view.showRightAnswerBalance(balance);
                    return Unit.INSTANCE;
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                handleError(t);
            }
        });
        return disposable;
    }

    private final boolean arePowerUpsAvailable() {
        return getCurrentGame().areTherePowerUpsAvailable();
    }

    private final void increaseScore() {
        gameController.increaseCurrentScore();
        doIfViewIsActive(it -> {
            view.showScore(gameController.getCurrentScore());
            return Unit.INSTANCE;
        });
    }

    /**
     * No schedulers are applied, so the view is updated on whichever thread the timer emits,
     * without an isActive check. Tick milliseconds are converted to seconds and cast to int.
     * FINISHED makes the view notify a timeout, and other event types are ignored.
     */
    private final void subscribeToCountdownEvents() {
        subscriptions.add(countdownTimer.getObservable().subscribe(new Consumer<CountDownTimerEvent>() {
            @Override
            public final void accept(CountDownTimerEvent event) {
                CountDownTimerEventType type = event.getType();
                switch (type) {
                    case ON_TICK:
                        view.setRemainingTime((int) SingleModeQuestionPresenterKt.millisToSeconds(event.getRemainingMilliseconds()));
                        break;
                    case FINISHED:
                        view.notifyTimeout();
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * Short-circuits, so for the pro version the video status is neither read nor tracked.
     */
    private final boolean canShowSecondChance() {
        return appVersion.isPro() || isVideoRewardAvailable();
    }

    private final boolean isCountdownRunning() {
        return countdownTimer.getState().getRunning();
    }

    private final void markCorrectAnswer() {
        doIfViewIsActive(it -> {
            view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
            return Unit.INSTANCE;
        });
    }

    private final boolean shouldShowInterstitial() {
        return gameController.shouldShowInterstitial();
    }

    /**
     * Checks coins before spending. If the player can't afford the bomb, the coins mini shop is
     * flagged and a message is shown, and no power-up is recorded.
     */
    private final void useBombPowerUp() {
        PowerUp powerUp = getPowerUpOfType(PowerUp.Type.BOMB);
        if (hasEnoughCoins(powerUp)) {
            useBombPowerUp(powerUp);
        } else {
            showNotEnoughCoins();
        }
    }

    /**
     * The next question loads whether or not an interstitial is shown. The flag is set only while
     * the view is active, and that question then skips its countdown in
     * startCountdownIfNoInterstitial.
     */
    private final void showInterstitialOrNext() {
        if (shouldShowInterstitial()) {
            doIfViewIsActive(it -> {
                mustShowInterstitial = true;
                view.showInterstitial(gameController.getCurrentScore());
                return Unit.INSTANCE;
            });
        }
        goToNextQuestion();
    }

    /**
     * Package-private. Clears the answers just sent to the API and fetches a question with the
     * plain error handling, so a second failure closes the screen.
     */
    final void restartQuestionLoad() {
        gameController.clearAnswers();
        fetchQuestion();
    }

    private final void showNotEnoughCoins() {
        setMustShowCoinsMiniShop.invoke();
        view.showNotEnoughCoins();
    }

    private final void subscribeRightAnswerPowerUp() {
        subscriptions.add(consumeRightAnswerAndUpdateBalance());
    }

    private final void showNotEnoughRightAnswers() {
        view.showNotEnoughRightAnswers();
        setMustShowRightAnswerMiniShop.execute();
    }

    /**
     * Needs both a second chance left in the controller and either the pro version or an available
     * video. The mini shops are checked after either branch.
     */
    private final void offerSecondChanceOrFinish() {
        if (gameController.isSecondChanceAvailable() && canShowSecondChance()) {
            doIfViewIsActive(it -> {
                view.showSecondChanceDialog(secondChancePrice);
                return Unit.INSTANCE;
            });
        } else {
            finishGame();
        }
        showMiniShopsIfNeeded();
    }

    private final void showCoinsBalance() {
        doIfViewIsActive(it -> {
            view.showCoinsBalance(getCoinBalance());
            return Unit.INSTANCE;
        });
    }

    private final void showCorrectMessage() {
        markCorrectAnswer();
        doIfViewIsActive(it -> {
            view.showCorrectMessage();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void finishGame() {
        sendAnswersToApi(game -> {
            gameController.setCurrentGame(game);
            view.showInterstitial(gameController.getCurrentScore());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void loadNextQuestion() {
        subscriptions.add(getQuestionAction.build().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question question) {
                showQuestion(question);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                sendAnswersToApi(game -> {
                    restartQuestionLoad();
                    return Unit.INSTANCE;
                });
            }
        }));
    }

    @Override
    public void onAnswerClicked(int answerIndex) {
        countdownTimer.cancel();
        view.disableAnswerButtons();
        powerUpsPresenter.disablePowerUps();
        gameController.setCurrentAnsweredIndex(answerIndex);
        if (gameController.isCorrectAnswer()) {
            showCorrectMessage();
        } else {
            showIncorrectAnswer(answerIndex);
        }
    }

    @Override
    public void onBuySecondChanceClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
        long coinBalance = getCoinBalance();
        long price = this.secondChancePrice;
        if (coinBalance >= price) {
            spendSecondChanceCoins.execute(price);
            doIfViewIsActive(it -> {
                view.dismissSecondChanceDialog();
                return Unit.INSTANCE;
            });
            doIfViewIsActive(it -> {
                view.showNextQuestion();
                return Unit.INSTANCE;
            });
        } else {
            view.showCoinsShop();
        }
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        countdownTimer.cancel();
        countdownTimer.destroy();
    }

    @Override
    public void onDismissAd() {
        doIfViewIsActive(it -> {
            view.preloadAd();
            return Unit.INSTANCE;
        });
        if (!isCountdownRunning()) {
            countdownTimer.start(SingleModeQuestionPresenterKt.secondsToMillis(gameController.getQuestionTime()), 500L);
        }
        finishGameIfOver();
    }

    @Override
    public void onOpenedAd() {
    }

    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        switch (type) {
            case BOMB:
                useBombPowerUp();
                break;
            case RIGHT_ANSWER:
                subscribeRightAnswerPowerUp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSecondChancePopupShowed() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.single());
    }

    @Override
    public void onShowAnswerMessageFinished() {
        gameController.increaseAnsweredQuestions();
        if (gameController.isCorrectAnswer()) {
            showInterstitialOrNext();
        } else {
            offerSecondChanceOrFinish();
        }
    }

    @Override
    public void onShowAnswerOptionsFinished() {
        doIfViewIsActive(it -> {
            startCountdownIfNoInterstitial();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onTimeout() {
        gameController.setCurrentAnsweredIndex(-1);
        if (gameController.isSecondChanceAvailable() && canShowSecondChance()) {
            view.showSecondChanceDialog(secondChancePrice);
        } else {
            finishGame();
        }
    }

    @Override
    public void onVideoFinished() {
        showLastAnswer();
        loadNextQuestion();
    }

    @Override
    public void onViewCreated(Game game) {
        subscribeToCountdownEvents();
        startGame(game);
        showPowerUpsIfAvailable();
        secondChancePrice = game.getConfig().getSecondChancePrice();
    }

    @Override
    public void onWatchVideoClicked() {
        doIfViewIsActive(it -> {
            secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
            view.showVideo();
            return Unit.INSTANCE;
        });
    }
}
