/*
 * Drives one single-player trivia round whose questions may carry images: it shows each question,
 * runs a countdown, judges answers, and handles power-ups, second chances, mini-shops and
 * interstitial ads. onViewCreated starts the game and requests the first question. The view's
 * callbacks (answer options shown, answer message finished, ad dismissed, video finished) feed
 * back in to move play forward. GameController holds the game, question, answer and score state,
 * and every Rx subscription is added to one CompositeDisposable that onDestroyView clears. After a
 * failed next-question fetch the game is reset, and images for questions with media are downloaded
 * before questions load again; those downloads and the image preference depend on useContext
 * having run.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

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
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.action.SendAnswers;
import com.drabenex.preguntados.triviathon.gameplay.core.action.UseSecondChance;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.BackupQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImagesListener;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion;
import com.drabenex.preguntados.triviathon.utils.cache.InstanceCache;
import com.drabenex.preguntados.triviathon.utils.coin.MustShowCoinsMiniShop;
import com.drabenex.preguntados.triviathon.utils.coin.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.Coins;
import com.drabenex.preguntados.triviathon.utils.media.MediaUrlGenerator;
import com.drabenex.preguntados.triviathon.utils.preferences.LocalPreferencesImpl;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.GetRightAnswerBalance;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtils;
import com.drabenex.preguntados.triviathon.utils.time.CountDownTimerEvent;
import com.drabenex.preguntados.triviathon.utils.time.CountDownTimerEventType;
import com.drabenex.preguntados.triviathon.utils.time.DefaultCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class SingleModeQuestionWithImagePresenter implements SingleModeQuestionWithImageFragmentContract.Presenter, DownloadQuestionImagesListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Passed as the refresh interval to every countdownTimer.start call, both in startTimer and in
     * onDismissAd.
     */
    private static final long REFRESH_RATE = 500L;
    /**
     * Preference name and file read by initPreferences; a missing key reads as true, so image
     * questions are shown unless the stored flag is false.
     */
    private static final String PREFERENCES_QUESTION_WITH_IMAGE_KEY = "question_with_image";
    private static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    /**
     * Package-private because the action classes in this package call it through presenter.view.
     */
    final SingleModeQuestionWithImageFragmentContract.View view;
    /**
     * Image cache shared through InstanceCache and passed to each image download.
     * prepareToShowImageQuestion removes each bitmap once it has been looked up, and resetGame and
     * endGame clear the whole cache.
     */
    private final InMemoryQuestionImages questionImagesRepository;
    private final SingleModeWithImagesMainContract.Presenter presenterMain;
    /**
     * Created per presenter; subscribeToTimer turns its events into remaining-time updates and
     * timeouts, and onDestroyView cancels and destroys it.
     */
    private final DefaultCountDownTimer countdownTimer;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    /**
     * Holds the current game, question, answers, power-ups and score that every flow in this
     * presenter reads and updates.
     */
    private final GameController gameController;
    private final GetQuestion getQuestionAction;
    private final UseSecondChance useSecondChanceAction;
    private final GetCoins getCoins;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    /**
     * Used only to pay secondChancePrice in onBuySecondChanceClicked; spendCoins pays for
     * power-ups.
     */
    private final SpendCoins spendSecondChanceCoins;
    private final IsProVersion isProVersion;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final CompositeDisposable subscriptions;
    private final SingleModeAnalyticsTracker singleModeAnalytics;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SecondChanceRewardTracker secondChanceRewardTracker;
    private final AdRewardTracker adRewardStatusTracker;
    private final TriviathonAnalytics imageTracker;
    /**
     * Stays false until useContext reads the preference, so before then prepareToShowImageQuestion
     * always falls back to the backup question.
     */
    private boolean questionWithImageEnabled;
    private Game game;
    /**
     * Starts at 1000 in the constructor and is replaced with the game config value at the end of
     * onViewCreated.
     */
    private long secondChancePrice;
    /**
     * Set when an interstitial is shown between questions. resumeTimer then skips one timer start
     * and clears it, leaving onDismissAd to start the countdown after the ad.
     */
    private boolean mustShowInterstitial;
    private RequestBuilder<Bitmap> fromGlide;
    private MediaUrlGenerator preguntadosUrlGenerator;
    private LocalPreferencesImpl preferences;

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
                                                IsProVersion isProVersion,
                                                PowerUpsContract.Presenter powerUpsPresenter,
                                                SingleModeAnalyticsTracker singleModeAnalytics,
                                                ConsumeRightAnswer consumeRightAnswer,
                                                SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop,
                                                MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                                                SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                                                SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
                                                MustShowCoinsMiniShop mustShowCoinsMiniShop,
                                                SecondChanceRewardTracker secondChanceRewardTracker,
                                                AdRewardTracker adRewardStatusTracker,
                                                TriviathonAnalytics imageTracker) {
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
        this.isProVersion = isProVersion;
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
        this.imageTracker = imageTracker;
        this.countdownTimer = new DefaultCountDownTimer();
        // Throws IllegalArgumentException when InstanceCache holds no InMemoryQuestionImages, so
        // that cache must be registered before this presenter is built.
        Object firstNonNull = InstanceCache.INSTANCE.get(InMemoryQuestionImages.class);
        if (firstNonNull == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.questionImagesRepository = (InMemoryQuestionImages) firstNonNull;
        this.subscriptions = new CompositeDisposable();
        // Fallback second-chance price until onViewCreated reads the game config.
        this.secondChancePrice = 1000;
    }

    private final void showCorrectAnswer() {
        // Each local Lambda class in this presenter is a one-argument Kotlin function for
        // runIfViewActive; it uses the captured view field rather than its argument, and invoke
        // returns Unit.
        final class ShowCorrectAnswerAction extends Lambda implements Function1 {
            ShowCorrectAnswerAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                // The correct index comes from gameController, so this works for both correct and
                // wrong answers.
                view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowCorrectAnswerAction());
    }

    private boolean canShowInterstitial() {
        return gameController.shouldShowInterstitial();
    }

    /**
     * Reads the coin balance synchronously before buying; with too few coins it flags the coin
     * mini-shop and tells the view instead.
     */
    private void useBombPowerUp() {
        PowerUp powerUp = findPowerUp(PowerUp.Type.BOMB);
        if (canAffordPowerUp(powerUp)) {
            usePowerUp(powerUp);
        } else {
            onNotEnoughCoins();
        }
    }

    /**
     * Reached only after a correct answer. When the controller asks for an interstitial, the view
     * shows it with the current score while the next question is still requested below.
     */
    private void showInterstitialOrNextQuestion() {
        if (canShowInterstitial()) {
            final class ShowInterstitialAction extends Lambda implements Function1 {
                ShowInterstitialAction() {
                    super(1);
                }

                public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                    // Makes the next resumeTimer skip its timer start; onDismissAd starts the
                    // countdown once the ad closes.
                    mustShowInterstitial = true;
                    view.showInterstitial(gameController.getCurrentScore());
                }

                @Override
                public Object invoke(Object value) {
                    onView((SingleModeQuestionWithImageFragmentContract.View) value);
                    return Unit.INSTANCE;
                }
            }
            runIfViewActive(new ShowInterstitialAction());
        }
        // Runs in both branches, so showing the ad never stops the next question from loading or
        // the score from rising.
        advanceToNextQuestion();
    }

    /**
     * Buys the power-up, then re-reads the balance; purchaseIfEnoughCoins flags the coin mini-shop
     * only for a balance that can no longer cover this price.
     */
    private void usePowerUp(PowerUp it) {
        purchasePowerUp(it);
        purchaseIfEnoughCoins(it);
    }

    /**
     * Package-private entry used by ResetGameAction after a failed question fetch. Answers and
     * cached images are cleared before the controller is reinitialised with the returned game, so
     * nothing from the previous round is carried over; then images are downloaded or the question
     * loads.
     */
    final void resetGame(Game it) {
        gameController.clearAnswers();
        questionImagesRepository.clear();
        gameController.initGame(it);
        setGameAndLoadImages(it);
    }

    private void onNotEnoughCoins() {
        setMustShowCoinsMiniShop.invoke();
        view.showNotEnoughCoins();
    }

    private void useRightAnswerPowerUp() {
        // The subscription is kept so onDestroyView disposes it if the consume is still pending.
        subscriptions.add(consumeRightAnswerObservable());
    }

    /**
     * Receives the balance read after consuming a right answer. It records the power-up, answers
     * the current question with the correct index, flags the mini-shop when the balance is zero,
     * tracks the use and shows the balance. Example: newBalance 0 flags the right-answer mini-shop
     * and the view shows 0.
     */
    private void applyRightAnswerPowerUp(long newBalance) {
        PowerUp powerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
        gameController.addPowerUps(powerUp);
        // Goes through onAnswerClicked, so the timer stops and input locks exactly as for a tap.
        onAnswerClicked(gameController.getCurrentCorrectAnswer());
        handleRightAnswerBalance(newBalance);
        singleModeAnalytics.trackUsePowerUp(powerUp, gameController.getCurrentQuestion());
        view.showRightAnswerBalance(newBalance);
    }

    /**
     * Error path of consumeRightAnswerObservable: a failure in consuming or in reading the balance
     * lands here.
     */
    private void onNotEnoughRightAnswers() {
        view.showNotEnoughRightAnswers();
        setMustShowRightAnswerMiniShop.execute();
    }

    /**
     * Offers the second-chance dialog only when the controller allows one and either the app is
     * pro or a reward video is available; otherwise it submits answers and finishes. Mini-shops
     * are checked in both cases.
     */
    private void handleWrongAnswer() {
        // Both operators short-circuit, so the reward-status tracking inside
        // isVideoRewardAvailable runs only when a second chance is available and the app is not
        // pro.
        if ((gameController.isSecondChanceAvailable()) && (canUseSecondChance())) {
            final class ShowSecondChanceDialogAction extends Lambda implements Function1 {
                ShowSecondChanceDialogAction() {
                    super(1);
                }

                public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                    view.showSecondChanceDialog(secondChancePrice);
                }

                @Override
                public Object invoke(Object value) {
                    onView((SingleModeQuestionWithImageFragmentContract.View) value);
                    return Unit.INSTANCE;
                }
            }
            runIfViewActive(new ShowSecondChanceDialogAction());
        } else {
            finishGame();
        }
        showMiniShops();
    }

    /**
     * Starts a DownloadQuestionImages job with this presenter as listener, so downloadFinished
     * later loads the question. fromGlide and preguntadosUrlGenerator are null until useContext
     * has run.
     */
    private void loadQuestionImages(List<Question> questions) {
        RequestBuilder<Bitmap> requestBuilder = this.fromGlide;
        MediaUrlGenerator preguntadosUrlGenerator = this.preguntadosUrlGenerator;
        new DownloadQuestionImages(questions, requestBuilder, preguntadosUrlGenerator, this, this.questionImagesRepository, this.imageTracker).start();
    }

    /**
     * Sends every recorded answer and passes the resulting Game to function. Loading shows on
     * subscribe and hides in doFinally, which runs on success, error or disposal; both steps apply
     * only while the view is active. Errors are logged and lead to the unknown-error screen and
     * closing the view.
     */
    final void submitAnswers(Function1<? super Game, Unit> function) {
        Disposable subscription = sendAnswers.build(gameController.getAllAnswers()).compose(RxUtils.INSTANCE.applySingleSchedulers()).doOnSubscribe(disposable -> { if (view.isActive()) view.showLoading(); }).doFinally(new HideLoadingOnCompleteAction(this)).subscribe(new GameConsumer(function), new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeQuestionWithImagePresenter.this.handleError(it);
                    }
                });
        DisposableKt.addTo(subscription, subscriptions);
    }

    private void handleRightAnswerBalance(long newBalance) {
        // Only a zero balance flags the mini-shop; any other value, negative included, leaves it
        // alone.
        if (hasNoRightAnswers(newBalance)) {
            setMustShowRightAnswerMiniShop.execute();
        }
    }

    private void subscribeToCoinsBalance() {
        subscriptions.add(observeCoinsBalance());
    }

    /**
     * Marks the correct option and then shows the correct message, each only while the view is
     * active.
     */
    private void onCorrectAnswer() {
        showCorrectAnswer();
        final class ShowCorrectMessageAction extends Lambda implements Function1 {
            ShowCorrectMessageAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.showCorrectMessage();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowCorrectMessageAction());
    }

    private void showPowerUps() {
        powerUpsPresenter.showPowerUps(findPowerUps());
    }

    /**
     * Marks the correct option, shows the incorrect message, then marks the tapped index as wrong;
     * the three view steps run in that order and each is skipped when the view is inactive.
     */
    private void handleWrongAnswerView(int answerIndex) {
        showCorrectAnswer();
        final class ShowIncorrectMessageAction extends Lambda implements Function1 {
            ShowIncorrectMessageAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.showIncorrectMessage();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowIncorrectMessageAction());
        final class MarkIncorrectAnswerAction extends Lambda implements Function1 {
            MarkIncorrectAnswerAction(int answerIndex) {
                super(1);
                this.answerIndex = answerIndex;
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.markIncorrectAnswer(answerIndex);
            }

            final int answerIndex;

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new MarkIncorrectAnswerAction(answerIndex));
    }

    /**
     * Called only on the correct-answer path, so the score rises only for correct answers; the
     * next-question fetch is started first but finishes asynchronously.
     */
    private void advanceToNextQuestion() {
        loadNextQuestion();
        incrementScore();
    }

    private void showPowerUpsIfAvailable() {
        if (hasPowerUpsAvailable()) {
            showPowerUps();
        }
    }

    /**
     * Makes the question current, preloads an ad, resets the remaining time and shows the
     * question. It then subscribes again to the coin and right-answer balances and re-enables
     * power-ups. The countdown is not started here; onShowAnswerOptionsFinished starts it once the
     * view has shown the options.
     */
    private void showQuestion(Question question) {
        gameController.setCurrentQuestion(question);
        final class PreloadAdAction extends Lambda implements Function1 {
            PreloadAdAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.preloadAd();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new PreloadAdAction());
        final class ShowQuestionAction extends Lambda implements Function1 {
            ShowQuestionAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                // Sets the display to the full question time before the question appears, so a
                // stale value from the last question is not shown.
                view.setRemainingTime(gameController.getQuestionTime());
                view.showQuestion(gameController.getCurrentQuestion());
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowQuestionAction());
        subscribeToCoinsBalance();
        subscribeToRightAnswerBalance();
        powerUpsPresenter.enablePowerUps();
    }

    private void subscribeToRightAnswerBalance() {
        subscriptions.add(observeRightAnswerBalance());
    }

    /**
     * Clears cached images and finishes the view only if it is active, but always reports the game
     * to the main presenter.
     */
    private void endGame(Game game) {
        questionImagesRepository.clear();
        final class FinishGameViewAction extends Lambda implements Function1 {
            FinishGameViewAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.finishGame();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new FinishGameViewAction());
        presenterMain.onGameFinished(game);
    }

    /**
     * Run after an ad is dismissed. It ends the game only when the controller reports it finished,
     * and then calls hideLoading directly, without the isActive guard used elsewhere.
     */
    private void checkGameFinished() {
        if (gameController.isFinished()) {
            Game it = gameController.getCurrentGame();
            endGame(it);
            view.hideLoading();
        }
    }

    /**
     * Reached from load failures and handleError; it shows the error, then closes the view, and
     * each step checks isActive separately.
     */
    private void handleUnknownError() {
        final class ShowUnknownErrorAction extends Lambda implements Function1 {
            ShowUnknownErrorAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.showUnknownError();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowUnknownErrorAction());
        final class CloseViewAction extends Lambda implements Function1 {
            CloseViewAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.close();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new CloseViewAction());
    }

    /**
     * Starts a full countdown unless an interstitial is pending; in that case it only clears the
     * flag, so the next call starts the timer again.
     */
    private void resumeTimer() {
        if (!mustShowInterstitial) {
            startTimer(gameController.getQuestionTime());
        } else {
            mustShowInterstitial = false;
        }
    }

    /**
     * Records the power-up, disables the incorrect options the controller returns and the power-up
     * buttons, charges the price, then subscribes again to the coin balance so the display can
     * show the new amount.
     */
    private void purchasePowerUp(PowerUp it) {
        gameController.addPowerUps(it);
        disableIncorrectAnswers();
        spendCoins.invoke(it.getPrice());
        subscribeToCoinsBalance();
        singleModeAnalytics.trackUsePowerUp(it, gameController.getCurrentQuestion());
    }

    private void setGameAndLoadImages(Game game) {
        // Example: with five questions of which two have media, only those two are downloaded and
        // loadQuestion waits for downloadFinished; with none, loadQuestion runs immediately.
        this.game = game;

        List<Question> questions = game.getQuestions();
        List<Question> questionsWithImages = new ArrayList<>();
        for (Question question : questions) {
            if (question.getMedia() != null) {
                questionsWithImages.add(question);
            }
        }
        // Images are downloaded first when there are questions with media; otherwise the question loads right away
        if (!questionsWithImages.isEmpty()) {
            loadQuestionImages(questionsWithImages);
        } else {
            loadQuestion();
        }
    }

    /**
     * Reads the reward-ad status from the view and reports it to the reward tracker on every call,
     * whatever the status, before comparing it with AVAILABLE.
     */
    private boolean isVideoRewardAvailable() {
        AdStatus status = view.getVideoRewardStatus();
        AdPlacement placement = AdPlacement.Companion.single();
        AdRewardType type = AdRewardType.Companion.secondChance();
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(placement, type, status));
        return status == AdStatus.AVAILABLE;
    }

    private void disableIncorrectAnswers() {
        // Only the options returned by the controller are disabled; the other answer buttons stay
        // enabled.
        for (int it : gameController.getIncorrectOptionsCouple()) {
            view.disableAnswer(it);
        }
        powerUpsPresenter.disablePowerUps();
    }

    /**
     * Opens the shared preferences file; questionWithImageEnabled defaults to true when the key is
     * missing.
     */
    private void initPreferences(Context context) {
        this.preferences = new LocalPreferencesImpl(context, COM_DRABENEX_PREGUNTADOS_PREFERENCES);
        LocalPreferencesImpl localPreferencesImpl = this.preferences;
        this.questionWithImageEnabled = localPreferencesImpl.getBooleanPreference(PREFERENCES_QUESTION_WITH_IMAGE_KEY, true);
    }

    /**
     * Does nothing when the controller has no recorded answer.
     */
    private void retryLastAnswer() {
        Answer answer = gameController.getLastAnswer();
        if (answer != null) {
            useSecondChance(answer);
        }
    }

    private Disposable consumeRightAnswerObservable() {
        // The balance read starts only after the consume completes, so the value passed on
        // reflects the consume; a failure in either step goes to onNotEnoughRightAnswers.
        Disposable subscription = consumeRightAnswer.execute().andThen(getRightAnswerBalance.execute()).compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long newBalance) {
                        SingleModeQuestionWithImagePresenter presenter = SingleModeQuestionWithImagePresenter.this;
                        presenter.applyRightAnswerPowerUp(newBalance);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeQuestionWithImagePresenter.this.onNotEnoughRightAnswers();
                    }
                });
        return subscription;
    }

    /**
     * Starts the controller on the given game and requests the first question straight away,
     * without an image download step.
     */
    private void initGame(Game game) {
        gameController.initGame(game);
        loadQuestion();
    }

    /**
     * Central guard for view updates: the action runs synchronously only while the view reports
     * active; otherwise it is dropped, not queued.
     */
    final void runIfViewActive(Function1<? super SingleModeQuestionWithImageFragmentContract.View, Unit> action) {
        if (view.isActive()) {
            action.invoke(view);
        }
    }

    private void showCoinsShopIfNeeded() {
        // Shows the coin shop only when the flag is set; the flag is not cleared here.
        if (mustShowCoinsMiniShop.invoke()) {
            view.showCoinsShop();
        }
    }

    /**
     * Lets through only the balances that cannot cover the price, and each of them flags the coin
     * mini-shop; balances that can pay do nothing.
     */
    private void purchaseIfEnoughCoins(PowerUp powerUp) {
        Disposable subscription = getCoins.invoke().compose(RxUtils.INSTANCE.applySchedulers()).filter(new Predicate<Coins>() {
                    @Override
                    public final boolean test(Coins it) {
                        return !hasEnoughCoins(powerUp, it);
                    }
                }).subscribe(new Consumer<Coins>() {
                    @Override
                    public final void accept(Coins it) {
                        setMustShowCoinsMiniShop.invoke();
                    }
                });
        DisposableKt.addTo(subscription, subscriptions);
    }

    /**
     * Both mini-shop checks run, so both shops can appear after one wrong answer.
     */
    private void showMiniShops() {
        showCoinsShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    private void showRightAnswerMiniShopIfNeeded() {
        // The right-answer mini-shop is recorded as shown before the view displays it.
        if (mustShowRightAnswerMiniShop.execute()) {
            setAsShownRightAnswerMiniShop.execute();
            view.showRightAnswerMiniShop();
        }
    }

    /**
     * Applies a second chance to the current game using the last answer; on failure the game is
     * ended through finishGame.
     */
    private void useSecondChance(Answer answer) {
        subscriptions.add(useSecondChanceAction.build(currentGame(), answer)
                .compose(RxUtils.INSTANCE.applyCompletableSchedulers())
                .subscribe(NoOpAction.INSTANCE, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeQuestionWithImagePresenter.this.finishGame();
                    }
                }));
    }

    private Game currentGame() {
        return gameController.getCurrentGame();
    }

    private List<PowerUp> findPowerUps() {
        return currentGame().findAllPowerUps();
    }

    private PowerUp findPowerUp(PowerUp.Type type) {
        return gameController.getPowerUpFrom(type);
    }

    private Disposable observeCoinsBalance() {
        // Each emitted quantity reaches the view only while it is active; errors are logged and
        // lead to the unknown-error screen.
        Disposable subscription = getCoins.invoke().compose(RxUtils.INSTANCE.applySchedulers()).subscribe(coins -> { if (view.isActive()) view.showCoinsBalance(coins.getQuantity()); }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeQuestionWithImagePresenter presenter = SingleModeQuestionWithImagePresenter.this;
                        presenter.handleError(it);
                    }
                });
        return subscription;
    }

    /**
     * Fetches the current question and shows it; unlike loadNextQuestion, a failure shows the
     * unknown error and closes the view, and unlike handleError it does not log.
     */
    private void loadQuestion() {
        subscriptions.add(getQuestionAction.build()
                .compose(RxUtils.INSTANCE.applySingleSchedulers())
                .subscribe(new Consumer<Question>() {
                    @Override
                    public final void accept(Question it) {
                        SingleModeQuestionWithImagePresenter presenter = SingleModeQuestionWithImagePresenter.this;
                        presenter.showQuestion(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        SingleModeQuestionWithImagePresenter.this.handleUnknownError();
                    }
                }));
    }

    private Disposable observeRightAnswerBalance() {
        // Each balance reaches the view only while it is active; errors are logged and lead to the
        // unknown-error screen.
        Disposable subscription = getRightAnswerBalance.execute()
                .compose(RxUtils.INSTANCE.applySingleSchedulers())
                .subscribe(balance -> { if (view.isActive()) view.showRightAnswerBalance(balance); }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable t) {
                        SingleModeQuestionWithImagePresenter presenter = SingleModeQuestionWithImagePresenter.this;
                        presenter.handleError(t);
                    }
                });
        return subscription;
    }

    /**
     * Logs first, so the error is recorded even when the view is inactive and no error screen
     * appears.
     */
    private void handleError(Throwable it) {
        logger.log(it);
        handleUnknownError();
    }

    private boolean hasPowerUpsAvailable() {
        return currentGame().areTherePowerUpsAvailable();
    }

    private void incrementScore() {
        // The controller raises the score first, so the view shows the new value.
        gameController.increaseCurrentScore();
        final class ShowScoreAction extends Lambda implements Function1 {
            ShowScoreAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.showScore(gameController.getCurrentScore());
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowScoreAction());
    }

    /**
     * Subscribed once, from onViewCreated. Ticks convert the remaining milliseconds to whole
     * seconds for the display, and FINISHED asks the view to handle the timeout. No scheduler is
     * composed here, so events arrive on the timer's emitting thread.
     */
    private void subscribeToTimer() {
        subscriptions.add(countdownTimer.getObservable().subscribe(new Consumer<CountDownTimerEvent>() {
                    @Override
                    public final void accept(CountDownTimerEvent event) {
                        CountDownTimerEventType type = event.getType();
                        switch (type) {
                            case ON_TICK:
                                // The long from toSeconds is narrowed to int for setRemainingTime.
                                int seconds = (int) SingleModeQuestionWithImagePresenterKt.toSeconds(event.getRemainingMilliseconds());
                                view.setRemainingTime(seconds);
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

    private boolean canAffordPowerUp(PowerUp powerUp) {
        // Blocks the calling thread until getCoins emits its first balance.
        return ((Coins) getCoins.invoke().blockingFirst()).hasCoinsToPay(powerUp.getPrice());
    }

    private boolean hasNoRightAnswers(long balance) {
        return balance == 0;
    }

    private boolean hasEnoughCoins(PowerUp powerUp, Coins coins) {
        return coins.hasCoinsToPay(powerUp.getPrice());
    }

    private boolean canUseSecondChance() {
        // Pro users always qualify; otherwise a reward video must be available, and checking it
        // also tracks its status.
        return ((isProVersion.invoke()) || (isVideoRewardAvailable()));
    }

    private boolean isTimerRunning() {
        return countdownTimer.getState().getRunning();
    }

    /**
     * Called once a bitmap has been looked up, so each cached image is used at most once.
     */
    @Override
    public void deleteBitmapQuestionFromCache(long questionId) {
        questionImagesRepository.remove(questionId);
    }

    /**
     * Listener callback from the DownloadQuestionImages job started in loadQuestionImages; it then
     * requests the current question.
     */
    @Override
    public void downloadFinished() {
        loadQuestion();
    }

    /**
     * Submits all answers; on success it stores the returned game as current and shows the
     * interstitial with the final score. onDismissAd then runs checkGameFinished, which ends the
     * game when the controller reports it finished.
     */
    @Override
    public void finishGame() {
        final class SetGameAndShowInterstitialAction extends Lambda implements Function1 {
            SetGameAndShowInterstitialAction() {
                super(1);
            }

            public final void onView(Game it) {
                gameController.setCurrentGame(it);
                view.showInterstitial(gameController.getCurrentScore());
            }

            @Override
            public Object invoke(Object value) {
                onView((Game) value);
                return Unit.INSTANCE;
            }
        }
        submitAnswers(new SetGameAndShowInterstitialAction());
    }

    /**
     * Unlike loadQuestion, a failure here submits the answers and resets the game with the
     * returned Game, through LoadGameErrorConsumer and ResetGameAction.
     */
    @Override
    public void loadNextQuestion() {
        subscriptions.add(getQuestionAction.build().compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new Consumer<Question>() {
                    @Override
                    public final void accept(Question it) {
                        SingleModeQuestionWithImagePresenter presenter = SingleModeQuestionWithImagePresenter.this;
                        presenter.showQuestion(it);
                    }
                }, new LoadGameErrorConsumer(this)));
    }

    /**
     * Stops the countdown and locks answers and power-ups before judging, so neither a timeout nor
     * a second tap can act on this question. The view later calls onShowAnswerMessageFinished to
     * continue.
     */
    @Override
    public void onAnswerClicked(int answerIndex) {
        countdownTimer.cancel();
        view.disableAnswerButtons();
        powerUpsPresenter.disablePowerUps();
        gameController.setCurrentAnsweredIndex(answerIndex, false);
        if (gameController.isCorrectAnswer()) {
            onCorrectAnswer();
        } else {
            handleWrongAnswerView(answerIndex);
        }
    }

    /**
     * Tracks the click, then blocks for the coin balance. If it covers secondChancePrice, the
     * price is spent, the dialog closes and the view moves to the next question; otherwise the
     * coin shop opens without an isActive check. Example: price 1000 with a balance of 1200 spends
     * 1000. blockingSingle needs getCoins to emit exactly one item and complete, unlike
     * blockingFirst in canAffordPowerUp.
     */
    @Override
    public void onBuySecondChanceClicked() {
        ClickButtonEvent event = ClickButtonEvent.Companion.single();
        secondChanceRewardTracker.clickedButton(event);
        if (((Coins) getCoins.invoke().blockingSingle()).hasCoinsToPay(secondChancePrice)) {
            this.spendSecondChanceCoins.invoke(secondChancePrice);
            final class DismissSecondChanceDialogAction extends Lambda implements Function1 {
                DismissSecondChanceDialogAction() {
                    super(1);
                }

                public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                    view.dismissSecondChanceDialog();
                }

                @Override
                public Object invoke(Object value) {
                    onView((SingleModeQuestionWithImageFragmentContract.View) value);
                    return Unit.INSTANCE;
                }
            }
            runIfViewActive(new DismissSecondChanceDialogAction());
            final class ShowNextQuestionAction extends Lambda implements Function1 {
                ShowNextQuestionAction() {
                    super(1);
                }

                public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                    view.showNextQuestion();
                }

                @Override
                public Object invoke(Object value) {
                    onView((SingleModeQuestionWithImageFragmentContract.View) value);
                    return Unit.INSTANCE;
                }
            }
            runIfViewActive(new ShowNextQuestionAction());
        } else {
            view.showCoinsShop();
        }
    }

    /**
     * clear disposes every subscription but leaves the container usable; the timer is cancelled
     * before it is destroyed.
     */
    @Override
    public void onDestroyView() {
        subscriptions.clear();
        DefaultCountDownTimer timer = this.countdownTimer;
        timer.cancel();
        timer.destroy();
    }

    /**
     * Preloads the next ad and starts a full countdown only if none is running, which covers the
     * start that resumeTimer skipped for the interstitial; then it ends the game if the controller
     * reports it finished.
     */
    @Override
    public void onDismissAd() {
        final class PreloadAdOnDismissAction extends Lambda implements Function1 {
            PreloadAdOnDismissAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                view.preloadAd();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new PreloadAdOnDismissAction());
        if (!isTimerRunning()) {
            countdownTimer.start(SingleModeQuestionWithImagePresenterKt.toMillis(gameController.getQuestionTime()), REFRESH_RATE);
        }
        checkGameFinished();
    }

    @Override
    public void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion) {
        // Makes the backup question current in the controller.
        gameController.setCurrentQuestion(backupQuestion);
    }

    @Override
    public void onOpenedAd() {
    }

    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        // Any other type matches no case and does nothing.
        switch (type) {
            case BOMB:
                useBombPowerUp();
                break;
            case RIGHT_ANSWER:
                useRightAnswerPowerUp();
                break;
        }
    }

    @Override
    public void onSecondChancePopupShowed() {
        ShowPopupEvent.Companion companion = ShowPopupEvent.Companion;
        this.secondChanceRewardTracker.showPopup(companion.single());
    }

    @Override
    public void onShowAnswerMessageFinished() {
        gameController.increaseAnsweredQuestions();
        if (gameController.isCorrectAnswer()) {
            showInterstitialOrNextQuestion();
        } else {
            handleWrongAnswer();
        }
    }

    @Override
    public void onShowAnswerOptionsFinished() {
        final class ResumeTimerAction extends Lambda implements Function1 {
            ResumeTimerAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                resumeTimer();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ResumeTimerAction());
    }

    /**
     * After the reward video, retries the last recorded answer as a second chance and requests the
     * next question; both run asynchronously, and the fetch does not wait for the retry.
     */
    @Override
    public void onVideoFinished() {
        retryLastAnswer();
        loadNextQuestion();
    }

    /**
     * The timer subscription is made before any question shows, and initGame runs before power-ups
     * are read from the controller's game. secondChancePrice is set last, after the first question
     * request has started.
     */
    @Override
    public void onViewCreated(Game game) {
        subscribeToTimer();
        initGame(game);
        showPowerUpsIfAvailable();
        this.secondChancePrice = game.getConfig().getSecondChancePrice();
    }

    @Override
    public void onWatchVideoClicked() {
        final class ShowVideoAction extends Lambda implements Function1 {
            ShowVideoAction() {
                super(1);
            }

            public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
                secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
                view.showVideo();
            }

            @Override
            public Object invoke(Object value) {
                onView((SingleModeQuestionWithImageFragmentContract.View) value);
                return Unit.INSTANCE;
            }
        }
        runIfViewActive(new ShowVideoAction());
    }

    /**
     * Each cached bitmap is removed whether it is shown or skipped. Example: a cached bitmap with
     * images disabled is evicted and the backup question shown; with no bitmap, the backup
     * question is shown directly.
     */
    @Override
    public void prepareToShowImageQuestion(QuestionSharedElements question) {
        Bitmap bitmap = questionImagesRepository.get(question.getQuestionId());
        if ((bitmap != null) && (this.questionWithImageEnabled)) {
            view.showQuestionImage(bitmap);
            deleteBitmapQuestionFromCache(question.getQuestionId());
        } else {
            if (bitmap != null) {
                deleteBitmapQuestionFromCache(question.getQuestionId());
            }
            view.showBackupQuestion();
        }
    }

    /**
     * Converts the seconds to milliseconds for the timer and sets the displayed time right away,
     * before the first tick.
     */
    public final void startTimer(int timeToAnswer) {
        countdownTimer.start(SingleModeQuestionWithImagePresenterKt.toMillis(timeToAnswer), REFRESH_RATE);
        view.setRemainingTime(timeToAnswer);
    }

    /**
     * Must run before any image download or image check: it loads the image preference and builds
     * the Glide bitmap request and the URL generator that loadQuestionImages passes on.
     */
    @Override
    public void useContext(Context context) {
        initPreferences(context);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        this.fromGlide = requestBuilder;
        this.preguntadosUrlGenerator = new MediaUrlGenerator(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
