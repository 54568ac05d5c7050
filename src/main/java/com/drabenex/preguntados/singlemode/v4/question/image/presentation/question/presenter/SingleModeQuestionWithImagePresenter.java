/*
 * Runs one single-player round of image questions: it takes the fragment view's events, keeps the
 * round's state in gameController, and drives RxJava actions for questions, answers, coins,
 * right-answer balance and second chances. onViewCreated subscribes to the countdown and requests
 * the first question. An answer click stops the timer and marks the result; when its message
 * finishes, a correct answer raises the score and loads the next question, while a wrong one
 * offers a second chance or calls finishGame. finishGame sends all answers and shows an
 * interstitial, and onDismissAd ends the game through presenterMain once gameController reports it
 * finished. All subscriptions share one CompositeDisposable that is cleared in onDestroyView, and
 * useContext must run before images are downloaded.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ClickButtonEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.SecondChanceRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.secondchance.ShowPopupEvent;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.setting.Preference;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemode.v4.question.image.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BackupQuestion;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImages;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.DownloadQuestionImagesListener;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SingleModeQuestionWithImagePresenter implements SingleModeQuestionWithImageFragmentContract.Presenter, DownloadQuestionImagesListener {

    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    final SingleModeQuestionWithImageFragmentContract.View view;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    /**
     * The presenter keeps no question, answer or score of its own; it reads and updates all of
     * them through this controller.
     */
    private final GameController gameController;
    private final GetQuestion getQuestionAction;
    private final UseSecondChance useSecondChanceAction;
    private final GetCoins getCoins;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    /**
     * Used only for buying a second chance; spendCoins pays for power ups.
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
    private final AdRewardTracker adRewardStatusTracker;
    /**
     * Created here rather than injected; started by startTimer and onDismissAd with a 500 ms
     * interval, and cancelled on each answer click and in onDestroyView.
     */
    private final DefaultCountDownTimer countdownTimer;
    /**
     * Bitmaps keyed by question id, passed to DownloadQuestionImages; an entry is removed once its
     * question is shown or skipped, and the whole cache is cleared when a game is reloaded or
     * finished.
     */
    private final InMemoryQuestionImages questionImagesRepository;

    /**
     * Each Rx subscription the presenter starts is added here, so onDestroyView can dispose them
     * together.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Holds 1000 until onViewCreated reads the price from the game config.
     */
    private long secondChancePrice;
    /**
     * Set when an interstitial is shown before the next question and consumed by
     * startTimerIfNeeded, so that question's timer is left for onDismissAd to start.
     */
    private boolean mustShowInterstitial;
    /**
     * Keeps Java's default false until loadPreferences runs, so before useContext every cached
     * image is dropped and the backup question is shown instead.
     */
    private boolean questionWithImageEnabled;
    private LocalPreferencesImpl preferences;
    /**
     * Set only in useContext; downloadImages passes it on together with preguntadosUrlGenerator.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private PreguntadosUrlGenerator preguntadosUrlGenerator;
    private Game game;

    public SingleModeQuestionWithImagePresenter(SingleModeWithImagesMainContract.Presenter presenterMain,
                                                SingleModeQuestionWithImageFragmentContract.View view,
                                                ExceptionLogger logger,
                                                SendAnswers sendAnswers,
                                                GameController gameController,
                                                GetQuestion getQuestionAction,
                                                UseSecondChance useSecondChanceAction,
                                                GetCoins getCoins,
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
                                                AdRewardTracker adRewardStatusTracker) {
        this.presenterMain = presenterMain;
        this.view = view;
        this.logger = logger;
        this.sendAnswers = sendAnswers;
        this.gameController = gameController;
        this.getQuestionAction = getQuestionAction;
        this.useSecondChanceAction = useSecondChanceAction;
        this.getCoins = getCoins;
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
        this.adRewardStatusTracker = adRewardStatusTracker;
        this.countdownTimer = new DefaultCountDownTimer();
        this.questionImagesRepository = InstanceCache.instance(InMemoryQuestionImages.class,  InMemoryImagesFactory.INSTANCE);
        this.subscriptions = new CompositeDisposable();
        this.secondChancePrice = 1000;
    }

    @Override
    public void onViewCreated(Game game) {
        // The countdown subscription comes first so ticks reach the view from the first start;
        // initGame hands the game to gameController before showPowerUpsIfAvailable reads it back
        // through getCurrentGame.
        subscribeToTimer();
        initGame(game);
        showPowerUpsIfAvailable();
        // Read after initGame has already requested the first question, so until this line
        // secondChancePrice still holds the constructor's 1000.
        secondChancePrice = game.getConfig().getSecondChancePrice();
    }

    private void showPowerUpsIfAvailable() {
        if (hasPowerUpsAvailable()) {
            showPowerUps();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes every subscription but keeps the composite usable; the timer is cancelled
        // before it is destroyed.
        subscriptions.clear();
        countdownTimer.cancel();
        countdownTimer.destroy();
    }

    @Override
    public void onAnswerClicked(int answerIndex) {
        // Stops the timer and locks answer buttons and power ups before the answer is recorded and
        // judged; the right-answer power up also arrives here, with the correct index.
        countdownTimer.cancel();
        view.disableAnswerButtons();
        powerUpsPresenter.disablePowerUps();
        // Recorded first because isCorrectAnswer takes no argument and judges what gameController
        // holds.
        gameController.setCurrentAnsweredIndex(answerIndex, false);
        if (gameController.isCorrectAnswer()) {
            onCorrectAnswer();
        } else {
            onIncorrectAnswer(answerIndex);
        }
    }

    @Override
    public void onShowAnswerOptionsFinished() {
        // The timer starts only once the answer options have been shown, and only while the view
        // is active.
        withActiveView(view -> {
            startTimerIfNeeded();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onShowAnswerMessageFinished() {
        // The question counts as answered before the method branches on the recorded result.
        gameController.increaseAnsweredQuestions();
        if (gameController.isCorrectAnswer()) {
            showInterstitialOrNextQuestion();
        } else {
            showSecondChanceOrFinish();
        }
    }

    @Override
    public void onDismissAd() {
        withActiveView(view -> {
            view.preloadAd();
            return Unit.INSTANCE;
        });

        // Whenever the timer is idle it is started with the full question time, which covers the
        // start that startTimerIfNeeded skipped while an interstitial was pending; unlike
        // startTimer, it leaves the shown remaining time unchanged.
        if (!isTimerRunning()) {
            countdownTimer.start(SingleModeQuestionWithImagePresenterKt.toMillis(gameController.getQuestionTime()), 500L);
        }
        finishGameIfFinished();
    }

    @Override
    public void deleteBitmapQuestionFromCache(long questionId) {
        questionImagesRepository.remove(questionId);
    }

    @Override
    public void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion) {
        gameController.setCurrentQuestion(backupQuestion);
    }

    @Override
    public void downloadFinished() {
        requestQuestion();
    }

    @Override
    public void prepareToShowImageQuestion(QuestionSharedElements question) {
        // Every path removes a cached bitmap for this question, so an image is used at most once.
        // Example: with the preference off and a bitmap cached, the bitmap is deleted and the
        // backup question is shown; with no bitmap, the backup is shown whatever the preference
        // says.
        Bitmap bitmap = questionImagesRepository.get(question.getQuestionId());
        if (bitmap != null && questionWithImageEnabled) {
            view.showQuestionImage(bitmap);
            deleteBitmapQuestionFromCache(question.getQuestionId());
        } else {
            if (bitmap != null) {
                deleteBitmapQuestionFromCache(question.getQuestionId());
            }
            view.showBackupQuestion();
        }
    }


    private void finishGameIfFinished() {
        if (gameController.isFinished()) {
            onGameFinished(gameController.getCurrentGame());
        }
    }

    private boolean isTimerRunning() {
        return countdownTimer.getState().getRunning();
    }

    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        // Only BOMB and RIGHT_ANSWER have an effect; any other type is ignored.
        switch (type) {
            case BOMB:
                useBombPowerUp();
                break;
            case RIGHT_ANSWER:
                useRightAnswer();
                break;
        }
    }

    private void useRightAnswer() {
        subscriptions.add(createRightAnswerConsumption());
    }

    private Disposable createRightAnswerConsumption() {
        // The balance is read only after the consumption completes; a failure in either step is
        // shown as not enough right answers and flags the right-answer mini shop.
        return consumeRightAnswer.execute().andThen(getRightAnswerBalance.execute()).compose(RXUtils.applySingleSchedulers())
                .subscribe(newBalance -> onRightAnswerPowerUpUsed(newBalance), throwable -> showNotEnoughRightAnswers());
    }

    private void onRightAnswerPowerUpUsed(long newBalance) {
        PowerUp powerUp = getPowerUp(PowerUp.Type.RIGHT_ANSWER);
        // The power up is applied by answering with the correct index through onAnswerClicked, so
        // the normal correct-answer path follows; the new balance then goes straight to the view,
        // not through withActiveView.
        gameController.addPowerUps(powerUp);
        onAnswerClicked(gameController.getCurrentCorrectAnswer());
        showRightAnswerMiniShopIfEmpty(newBalance);
        singleModeAnalytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
        view.showRightAnswerBalance(newBalance);
    }

    private void useBombPowerUp() {
        PowerUp bombPowerUp = getPowerUp(PowerUp.Type.BOMB);
        // hasEnoughCoinsForPowerUp blocks the calling thread until getCoins emits its first value.
        if (hasEnoughCoinsForPowerUp(bombPowerUp)) {
            usePowerUp(bombPowerUp);
        } else {
            showNotEnoughCoins();
        }
    }

    private void usePowerUp(PowerUp powerUp) {
        chargePowerUp(powerUp);
        checkCoinsForPowerUp(powerUp);
    }

    private void chargePowerUp(PowerUp powerUp) {
        // Records the bomb, disables the incorrect options gameController returns, spends the
        // price, and resubscribes to coins so the shown balance is read again.
        gameController.addPowerUps(powerUp);
        disableIncorrectAnswers();
        spendCoins.execute(powerUp.getPrice());
        subscribeToCoins();
        singleModeAnalytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
    }

    // Flags the coins mini shop once the balance can no longer pay for this power up.
    private void checkCoinsForPowerUp(PowerUp powerUp) {
        // Only balances that fail canPayPowerUp pass the filter. The subscription starts at once,
        // and wrapping its dispose in Disposables.fromAction lets the composite stop it.
        Disposable subscription = Disposables.fromAction(getCoins.execute().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).filter(coins -> !canPayPowerUp(powerUp, coins))
                .subscribe(coins -> setMustShowCoinsMiniShop.invoke())::dispose);
        subscriptions.add(subscription);
    }

    private boolean canPayPowerUp(PowerUp powerUp, Coins coins) {
        return coins.hasCoinsToPay(powerUp.getPrice());
    }

    private boolean hasEnoughCoinsForPowerUp(PowerUp powerUp) {
        return getCoins.execute().blockingFirst().hasCoinsToPay(powerUp.getPrice());
    }

    private PowerUp getPowerUp(PowerUp.Type type) {
        return gameController.getPowerUpFrom(type);
    }

    @Override
    public void onOpenedAd() {
    }

    @Override
    public void loadNextQuestion() {
        // Unlike requestQuestion, a failure here doesn't close the screen; GameErrorConsumer turns
        // it into a resend of the answers that leads to onGameLoaded.
        subscriptions.add(
                getQuestionAction.build().compose(RXUtils.applySingleSchedulers())
                        .subscribe(this::onQuestionLoaded,
                                new GameErrorConsumer<>(this))
        );
    }

    @Override
    public void onWatchVideoClicked() {
        withActiveView(view -> {
            // Tracked only while the view is active, whereas onBuySecondChanceClicked tracks the
            // click before any check.
            secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
            this.view.showVideo();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBuySecondChanceClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
        // blockingSingle waits for the coins source to emit its one value and complete; with
        // enough coins the price is spent and the next question is shown, otherwise the coins shop
        // opens directly on the view.
        if (getCoins.execute().blockingSingle().hasCoinsToPay(secondChancePrice)) {
            spendSecondChanceCoins.execute(secondChancePrice);
            withActiveView(view -> {
                view.dismissSecondChanceDialog();
                return Unit.INSTANCE;
            });
            withActiveView(view -> {
                view.showNextQuestion();
                return Unit.INSTANCE;
            });
        } else {
            view.showCoinsShop();
        }
    }

    @Override
    public void onVideoFinished() {
        // The last answer is retried and the next question is requested without waiting for the
        // second chance to complete; if it fails, useSecondChance ends the game.
        retryLastAnswer();
        loadNextQuestion();
    }

    private void retryLastAnswer() {
        Answer lastAnswer = gameController.getLastAnswer();
        if (lastAnswer != null) {
            useSecondChance(lastAnswer);
        }
    }

    private void useSecondChance(Answer answer) {
        // Success needs no further step; any error falls back to finishGame.
        subscriptions.add(
                useSecondChanceAction.build(getCurrentGame(), answer)
                        .compose(RXUtils.applyCompletableSchedulers())
                        .subscribe(() -> {
                        }, throwable -> finishGame()));
    }

    private List<PowerUp> getCurrentPowerUps() {
        Game game = getCurrentGame();
        return game.findAllPowerUps();
    }

    private boolean hasPowerUpsAvailable() {
        return getCurrentGame().areTherePowerUpsAvailable();
    }


    @Override
    public void onSecondChancePopupShowed() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.single());
    }

    private Game getCurrentGame() {
        return gameController.getCurrentGame();
    }

    private void onQuestionLoaded(final Question question) {
        // The question is stored before the view reads it back. Remaining time is reset to the
        // full question time here, while the timer itself starts later in
        // onShowAnswerOptionsFinished; coins and right-answer balance are read again for each
        // question, each adding a new subscription.
        gameController.setCurrentQuestion(question);
        withActiveView(view -> {
            view.preloadAd();
            return Unit.INSTANCE;
        });
        withActiveView(view -> {
            view.setRemainingTime(gameController.getQuestionTime());
            this.view.showQuestion(gameController.getCurrentQuestion());
            return Unit.INSTANCE;
        });
        subscribeToCoins();
        subscribeToRightAnswerBalance();
        powerUpsPresenter.enablePowerUps();
    }

    private boolean isVideoRewardAvailable() {
        // The ad status is reported to the tracker on every call, and only AVAILABLE counts as
        // usable.
        AdStatus adStatus = view.getVideoRewardStatus();
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.single(), AdRewardType.Companion.secondChance(), adStatus));
        return adStatus == AdStatus.AVAILABLE;
    }

    private Disposable createCoinsSubscription() {
        // Coins are fetched on the io scheduler and delivered on the main thread to a
        // CoinsConsumer; an error is logged and closes the screen.
        return Disposables.fromAction(getCoins.execute().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CoinsConsumer<>(this)::accept, t -> handleError(t))::dispose);
    }

    private Disposable createRightAnswerBalanceSubscription() {
        // Each balance goes to a RightAnswerBalanceConsumer; an error is logged and closes the
        // screen.
        return getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers())
                .subscribe(new RightAnswerBalanceConsumer<>(this), t -> handleError(t));
    }

    private void subscribeToRightAnswerBalance() {
        subscriptions.add(createRightAnswerBalanceSubscription());
    }

    private void subscribeToCoins() {
        subscriptions.add(createCoinsSubscription());
    }

    private void onCorrectAnswer() {
        // Both answer paths mark the correct option first; here only the correct message follows.
        markCorrectAnswer();
        withActiveView(view -> {
            this.view.showCorrectMessage();
            return Unit.INSTANCE;
        });
    }

    private boolean canUseSecondChance() {
        // Pro versions pass without the ad check, and because || short-circuits, the reward status
        // is tracked only for other versions.
        return appVersion.isPro() || isVideoRewardAvailable();
    }

    private void onIncorrectAnswer(int answerIndex) {
        // The correct option is marked even on a wrong answer, then the chosen option is marked
        // incorrect.
        markCorrectAnswer();
        withActiveView(view -> {
            this.view.showIncorrectMessage();
            return Unit.INSTANCE;
        });
        withActiveView(view -> {
            this.view.markIncorrectAnswer(answerIndex);
            return Unit.INSTANCE;
        });
    }

    private void handleError(Throwable throwable) {
        logger.log(throwable);
        showErrorAndClose();
    }

    void initGame(Game game) {
        // Hands the game to gameController before requesting its first question, since
        // onQuestionLoaded stores the result there.
        gameController.initGame(game);
        requestQuestion();
    }

    private void requestQuestion() {
        // A failure here shows the unknown error and closes the screen without logging, unlike
        // handleError.
        subscriptions.add(getQuestionAction.build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(this::onQuestionLoaded, throwable -> showErrorAndClose())
        );
    }

    private void showErrorAndClose() {
        // The error is shown before the view closes; each step checks isActive on its own.
        withActiveView(new Function1<SingleModeQuestionWithImageFragmentContract.View, Unit>() {
            @Override
            public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
                view.showUnknownError();
                return Unit.INSTANCE;
            }
        });
        withActiveView(new Function1<SingleModeQuestionWithImageFragmentContract.View, Unit>() {
            @Override
            public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
                view.close();
                return Unit.INSTANCE;
            }
        });
    }

    private void showSecondChanceOrFinish() {
        // The dialog needs both the controller's permission and a usable second chance, meaning a
        // pro version or an AVAILABLE video reward status.
        if (gameController.isSecondChanceAvailable() && canUseSecondChance()) {
            withActiveView(view -> {
                this.view.showSecondChanceDialog(secondChancePrice);
                return Unit.INSTANCE;
            });
        } else {
            finishGame();
        }
        // Mini shops are checked on both branches, and only here, after a wrong answer's message.
        showMiniShops();
    }

    private void showMiniShops() {
        // The flags come from earlier steps: a right-answer balance of 0 or a failed right-answer
        // use, and for coins a bomb the balance can't pay for, either at purchase or for the next
        // use.
        showCoinsShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showCoinsShopIfNeeded() {
        Boolean mustShowCoinsMiniShop = this.mustShowCoinsMiniShop.invoke();
        if (mustShowCoinsMiniShop) {
            this.view.showCoinsShop();
        }
    }

    private void showRightAnswerMiniShopIfNeeded() {
        Boolean mustShowRightAnswerMiniShop = this.mustShowRightAnswerMiniShop.execute();
        if (mustShowRightAnswerMiniShop) {
            setAsShownRightAnswerMiniShop.execute();
            view.showRightAnswerMiniShop();
        }
    }

    private void showRightAnswerMiniShopIfEmpty(long newBalance) {
        if (isBalanceZero(newBalance)) {
            setMustShowRightAnswerMiniShop.execute();
        }
    }

    private boolean isBalanceZero(long newBalance) {
        // Only exactly 0 counts; a balance of 1 after a use leaves the mini shop flag unset.
        return newBalance == 0;
    }

    private void showNotEnoughCoins() {
        setMustShowCoinsMiniShop.invoke();
        view.showNotEnoughCoins();
    }

    private void showNotEnoughRightAnswers() {
        view.showNotEnoughRightAnswers();
        setMustShowRightAnswerMiniShop.execute();
    }

    // While an interstitial is pending the timer is not started; the flag is consumed instead.
    private void startTimerIfNeeded() {
        if (!mustShowInterstitial) {
            startTimer(gameController.getQuestionTime());
        } else {
            // The start is skipped only the first time options appear after an interstitial;
            // onDismissAd starts that timer instead.
            mustShowInterstitial = false;
        }
    }

    private void goToNextQuestion() {
        // The score rises when the next question is requested, and this is reached only from a
        // correct answer, so only correct answers raise the score.
        loadNextQuestion();
        increaseScore();
    }

    private void showPowerUps() {
        powerUpsPresenter.showPowerUps(getCurrentPowerUps());
    }

    @Override
    public void finishGame() {
        // The game returned by the send replaces the controller's current game before the
        // interstitial shows the score; onDismissAd later asks gameController whether it is
        // finished.
        sendAllAnswers(game -> {
            gameController.setCurrentGame(game);
            view.showInterstitial(gameController.getCurrentScore());
            return Unit.INSTANCE;
        });
    }

    private boolean shouldShowInterstitialAd() {
        return gameController.shouldShowInterstitial();
    }

    private void markCorrectAnswer() {
        withActiveView(view -> {
            this.view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
            return Unit.INSTANCE;
        });
    }

    /**
     * Actions for an inactive view are dropped, not queued, so an update skipped here is lost.
     */
    final void withActiveView(Function1<? super SingleModeQuestionWithImageFragmentContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    final void sendAllAnswers(Function1<? super Game, Unit> onSuccess) {
        // Loading shows on subscribe and hides in doFinally, which RxJava runs after success,
        // error or dispose; a failed send is logged and closes the screen without calling
        // onSuccess.
        Disposable subscription = sendAnswers.build(gameController.getAllAnswers())
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(new LoadingStartConsumer<>(this))
                .doFinally(new LoadingStopAction(this))
                .subscribe(new GameSuccessConsumer<>(onSuccess),
                        throwable -> handleError(throwable));
        subscriptions.add(subscription);
    }

    private void onGameFinished(Game game) {
        // The image cache is cleared first; presenterMain is told the game ended even when the
        // view is inactive.
        questionImagesRepository.clear();
        withActiveView(view -> {
            this.view.finishGame();
            return Unit.INSTANCE;
        });
        presenterMain.onGameFinished(game);
    }

    private void showInterstitialOrNextQuestion() {
        // The flag is set only while the view is active, and the next question is requested either
        // way; with the flag set, that question's timer waits for onDismissAd.
        if (shouldShowInterstitialAd()) {
            withActiveView(view -> {
                mustShowInterstitial = true;
                this.view.showInterstitial(gameController.getCurrentScore());
                return Unit.INSTANCE;
            });
        }
        goToNextQuestion();
    }

    private void increaseScore() {
        gameController.increaseCurrentScore();
        withActiveView(view -> {
            this.view.showScore(gameController.getCurrentScore());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void useContext(Context context) {
        // Must run before any image download, since it supplies the Glide bitmap builder and the
        // URL generator that downloadImages passes on, and it loads the image preference.
        loadPreferences(context);
        fromGlide = Glide.with(context).asBitmap();
        preguntadosUrlGenerator = new PreguntadosUrlGenerator(context);
    }

    private void loadPreferences(Context context) {
        preferences = new LocalPreferencesImpl(context, "com.drabenex.preguntados.preferences");
        // A missing preference counts as enabled.
        questionWithImageEnabled = preferences.getBooleanPreference(Preference.QUESTION_WITH_IMAGE.getPreferenceName(), true);
    }


    private void subscribeToTimer() {
        // ON_TICK shows the remaining milliseconds as whole seconds through an int cast; FINISHED
        // notifies the view of the timeout. Both reach the view directly, not through
        // withActiveView.
        subscriptions.add(countdownTimer.getObservable().subscribe(countDownTimerEvent -> {
            switch (countDownTimerEvent.getType()) {
                case ON_TICK:
                    view.setRemainingTime((int) SingleModeQuestionWithImagePresenterKt.toSeconds(countDownTimerEvent.getRemainingMilliseconds()));
                    return;
                case FINISHED:
                    view.notifyTimeout();
                    break;
            }
        }));
    }

    public final void startTimer(int seconds) {
        // The view gets the starting seconds at once instead of waiting for the first ON_TICK.
        countdownTimer.start(SingleModeQuestionWithImagePresenterKt.toMillis(seconds), 500L);
        view.setRemainingTime(seconds);
    }

    private void disableIncorrectAnswers() {
        List<Integer> incorrects = gameController.getIncorrectOptionsCouple();
        // Each index gameController returns as incorrect is disabled, then power ups are disabled
        // too.
        for (Integer incorrectOption : incorrects) {
            view.disableAnswer(incorrectOption);
        }
        powerUpsPresenter.disablePowerUps();
    }

    private void downloadImages(List<Question> questions) {
        // Reads what useContext set; the presenter is passed as listener so that downloadFinished
        // continues the flow.
        RequestBuilder<Bitmap> fromGlide = this.fromGlide;
        PreguntadosUrlGenerator url = this.preguntadosUrlGenerator;
        new DownloadQuestionImages(questions, fromGlide, url, this, questionImagesRepository)
                .start();
    }

    final void onGameLoaded(Game game) {
        // Reached after a failed next-question load resends the answers: previous answers and
        // cached images are cleared before the returned game starts, so the new game begins with
        // neither.
        gameController.clearAnswers();
        this.questionImagesRepository.clear();
        gameController.initGame(game);
        loadQuestionImages(game);
    }


    private void loadQuestionImages(Game game) {
        this.game = game;
        Iterable allQuestions = game.getQuestions();
        // Only questions with media are downloaded. Example: if two of five questions have media,
        // those two are downloaded and requestQuestion waits for downloadFinished; with none, the
        // question is requested at once.
        List<Question> questions = new ArrayList<>();
        for (Object element : allQuestions) {
            Question question = (Question) element;
            if (question.getMedia() != null) {
                questions.add(question);
            }
        }
        if (!questions.isEmpty()) {
            downloadImages(questions);
        } else {
            requestQuestion();
        }
    }
}
