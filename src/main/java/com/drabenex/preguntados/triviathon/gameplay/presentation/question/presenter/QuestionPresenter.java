/*
 * Drives one question screen of a timed quiz. It fetches questions, shows them, runs a
 * per-question countdown, scores correct answers, and handles power-ups, second chances, mini
 * shops and ads. Game state lives in GameController; the presenter keeps screen flags, image
 * settings, the second-chance price and one CompositeDisposable that onDestroyView clears.
 * useContext must come before any image download or image question, and onViewCreated starts the
 * timer observer and the first question; view callbacks such as onShowAnswerOptionsFinished,
 * onAnswerClicked and onShowAnswerMessageFinished then step through each question. Most view
 * updates go through runIfViewActive, so late callbacks leave an inactive view untouched.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.rxkotlin.DisposableKt;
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
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.BackupQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.service.DownloadQuestionImagesListener;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonCoordinator;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion;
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
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
public final class QuestionPresenter implements QuestionContract.Presenter, DownloadQuestionImagesListener {
    private static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    public static final Companion Companion = new Companion(null);
    /**
     * Key of the boolean setting that allows image questions; loadPreferences reads it with a
     * default of true.
     */
    private static final String PREFERENCES_QUESTION_WITH_IMAGE_KEY = "question_with_image";
    /**
     * Tick interval passed with the duration in milliseconds on every countdownTimer.start call;
     * each tick updates the remaining time shown.
     */
    private static final long REFRESH_RATE = 500;
    /**
     * Glide bitmap request builder set by useContext and handed to every image download; null
     * before useContext runs.
     */
    private RequestBuilder<Bitmap> fromGlide;
    private Game game;
    /**
     * Set when an interstitial is shown after a correct answer, so the next startQuestionTimer
     * call skips one timer start; startQuestionTimer clears it.
     */
    private boolean mustShowInterstitial;
    private LocalPreferencesImpl preferences;
    private MediaUrlGenerator preguntadosUrlGenerator;
    /**
     * False until useContext loads the preference, so before that every image question falls back
     * to the backup question.
     */
    private boolean questionWithImageEnabled;
    /**
     * Package-visible so the consumers and view actions in this package can reach the view
     * directly.
     */
    final QuestionContract.View view;
    private final ExceptionLogger logger;
    private final SendAnswers sendAnswers;
    /**
     * Holds the game state the presenter reads and writes: current game and question, answers,
     * score, power-ups and the answered count.
     */
    private final GameController gameController;
    private final GetQuestion getQuestionAction;
    private final UseSecondChance useSecondChanceAction;
    private final GetCoins getCoins;
    private final GetRightAnswerBalance getRightAnswerBalance;
    private final SpendCoins spendCoins;
    /**
     * Used only for second-chance purchases, while spendCoins pays only for power-ups.
     */
    private final SpendCoins spendSecondChanceCoins;
    private final IsProVersion isProVersion;
    private final PowerUpsContract.Presenter powerUpsPresenter;
    private final TriviathonAnalytics analytics;
    private final ConsumeRightAnswer consumeRightAnswer;
    private final SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop;
    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SecondChanceRewardTracker secondChanceRewardTracker;
    private final AdRewardTracker adRewardStatusTracker;
    private final InMemoryQuestionImages questionImagesRepository;
    private final TriviathonCoordinator coordinator;
    /**
     * One countdown reused for every question. observeCountdown subscribes to its events once, and
     * onDestroyView cancels and destroys it.
     */
    private final DefaultCountDownTimer countdownTimer = new DefaultCountDownTimer();
    /**
     * Every Rx subscription started here is added, so onDestroyView disposes them together; clear
     * leaves the container usable for later additions.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Coin cost of a second chance; it stays 1000 until onViewCreated replaces it with the game's
     * configured price.
     */
    private long secondChancePrice = 1000;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only stores collaborators; nothing is fetched or subscribed until useContext and
     * onViewCreated are called.
     */
    public QuestionPresenter(QuestionContract.View view, ExceptionLogger logger, SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction, UseSecondChance useSecondChanceAction, GetCoins getCoins, GetRightAnswerBalance getRightAnswerBalance, SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, IsProVersion isProVersion, PowerUpsContract.Presenter powerUpsPresenter, TriviathonAnalytics analytics, ConsumeRightAnswer consumeRightAnswer, SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop, SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop, MustShowCoinsMiniShop mustShowCoinsMiniShop, SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardStatusTracker, InMemoryQuestionImages questionImagesRepository, TriviathonCoordinator coordinator) {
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
        this.analytics = analytics;
        this.consumeRightAnswer = consumeRightAnswer;
        this.setMustShowRightAnswerMiniShop = setMustShowRightAnswerMiniShop;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.setMustShowCoinsMiniShop = setMustShowCoinsMiniShop;
        this.mustShowCoinsMiniShop = mustShowCoinsMiniShop;
        this.secondChanceRewardTracker = secondChanceRewardTracker;
        this.adRewardStatusTracker = adRewardStatusTracker;
        this.questionImagesRepository = questionImagesRepository;
        this.coordinator = coordinator;
    }

    /**
     * blockingFirst waits on the calling thread for the first balance getCoins emits, then checks
     * that snapshot against the power-up's price.
     */
    private final boolean canAffordPowerUp(PowerUp powerUp) {
        Coins coins = this.getCoins.invoke().blockingFirst();
        return coins.hasCoinsToPay(powerUp.getPrice());
    }

    /**
     * Pro status alone allows a second chance; otherwise a rewarded video must be available.
     * Because the pro flag is checked first, pro users skip the ad-status tracking in
     * isVideoRewardAvailable.
     */
    private final boolean canUseSecondChance() {
        boolean invoke = this.isProVersion.invoke();
        if (invoke) {
            return invoke;
        }
        if (isVideoRewardAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Runs after a power-up is paid for. Every balance emitted that is below the price sets the
     * flag, e.g. price 100 and balance 20 pass the filter. The subscription stays in subscriptions
     * until onDestroyView.
     */
    private final void checkCoinsForPowerUp(final PowerUp powerUp) {
        // Flags the coins mini shop once the balance can no longer pay for this power-up.
        Disposable subscription = this.getCoins.invoke().compose(RxUtils.INSTANCE.applySchedulers()).filter(new Predicate<Coins>() {
            @Override
            public final boolean test(Coins coins) {
                return !QuestionPresenter.this.hasCoinsFor(powerUp, coins);
            }
        }).subscribe(new Consumer<Coins>() {
            @Override
            public final void accept(Coins coins) {
                SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;
                setMustShowCoinsMiniShop = QuestionPresenter.this.setMustShowCoinsMiniShop;
                setMustShowCoinsMiniShop.invoke();
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    /**
     * Consumes one right answer, then reads the new balance. Success applies the power-up; any
     * failure, whether consuming or reading, is handled as not having enough right answers.
     */
    private final Disposable consumeRightAnswerAndRefresh() {
        Disposable subscription = this.consumeRightAnswer.execute().andThen(this.getRightAnswerBalance.execute()).compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long newBalance) {
                QuestionPresenter questionPresenter = QuestionPresenter.this;
                questionPresenter.onRightAnswerPowerUpUsed(newBalance.longValue());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.handleNotEnoughRightAnswers();
            }
        });
        return subscription;
    }

    private final Game currentGame() {
        return this.gameController.getCurrentGame();
    }

    private final List<PowerUp> currentPowerUps() {
        return currentGame().findAllPowerUps();
    }

    /**
     * Disables each option index the controller reports as incorrect, then disables the power-ups
     * until setCurrentQuestionAndShow enables them for the next question.
     */
    private final void disableIncorrectOptions() {
        Iterator<Integer> it = this.gameController.getIncorrectOptionsCouple().iterator();
        while (it.hasNext()) {
            this.view.disableAnswer(((Number) it.next()).intValue());
        }
        this.powerUpsPresenter.disablePowerUps();
    }

    /**
     * Starts a download with this presenter as listener, whose downloadFinished then fetches the
     * first question. fromGlide and the URL generator are null unless useContext ran first.
     */
    private final void downloadQuestionImages(List<Question> list) {
        new DownloadQuestionImages(list, this.fromGlide, this.preguntadosUrlGenerator, this, this.questionImagesRepository, this.analytics).start();
    }

    /**
     * Called from onDismissAd and does nothing unless the controller reports the game finished.
     * The image cache clear and end analytics happen regardless of the view; hiding loading and
     * telling the coordinator happen only while the view is active.
     */
    private final void finishGameIfOver() {
        if (this.gameController.isFinished()) {
            this.questionImagesRepository.clear();
            trackGameEnd(this.gameController.getCurrentGame());
            runIfViewActive(new Function1<QuestionContract.View, Unit>() {
                @Override
                public Unit invoke(QuestionContract.View it) {
                    view.hideLoading();
                    coordinator.onGameEnded(gameController.getCurrentGame());
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Reached only from useBombPowerUp. It sets the flag that showCoinsShopIfNeeded reads after a
     * wrong answer, then tells the view.
     */
    private final void handleNotEnoughCoins() {
        this.setMustShowCoinsMiniShop.invoke();
        this.view.showNotEnoughCoins();
    }

    /**
     * Reached when consuming or reading right answers fails. The flag makes
     * showRightAnswerMiniShopIfNeeded open that shop after the next wrong answer.
     */
    private final void handleNotEnoughRightAnswers() {
        this.view.showNotEnoughRightAnswers();
        this.setMustShowRightAnswerMiniShop.execute();
    }

    private final boolean hasPowerUpsAvailable() {
        return currentGame().areTherePowerUpsAvailable();
    }

    /**
     * The score rises in the controller even when the view is inactive; only the display is gated.
     */
    private final void increaseScore() {
        this.gameController.increaseCurrentScore();
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.showScore(gameController.getCurrentScore());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Used on view creation. Unlike resetAndStartGame, it keeps earlier answers and cached images
     * and skips image downloads, fetching a question straight away.
     */
    private final void initGameAndLoadQuestion(Game game) {
        this.gameController.initGame(game);
        loadNextQuestionFromService();
    }

    /**
     * Each call reports the current ad status to the tracker, so every second-chance check on a
     * non-pro version sends one tracking event.
     */
    private final boolean isVideoRewardAvailable() {
        AdStatus videoRewardStatus = this.view.getVideoRewardStatus();
        this.adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.single(), AdRewardType.Companion.secondChance(), videoRewardStatus));
        return videoRewardStatus == AdStatus.AVAILABLE;
    }

    /**
     * onDismissAd uses this to avoid restarting a countdown that is already running.
     */
    private final boolean isTimerRunning() {
        return this.countdownTimer.getState().getRunning();
    }

    /**
     * Package-visible for GameFetchedViewAction. Answers and cached images are cleared before the
     * new game is set, then prepareGameImages decides whether downloads must finish before the
     * first question loads.
     */
    final void resetAndStartGame(Game game) {
        this.gameController.clearAnswers();
        this.questionImagesRepository.clear();
        this.gameController.initGame(game);
        prepareGameImages(game);
    }

    /**
     * With no recorded answer there is nothing to retry, and no second-chance request is sent.
     */
    private final void retryLastAnswer() {
        Answer lastAnswer = this.gameController.getLastAnswer();
        if (lastAnswer != null) {
            useSecondChance(lastAnswer);
        }
    }

    /**
     * Central guard for view work. The action runs synchronously with the presenter's own view,
     * and it is dropped, not queued, when the view is inactive.
     */
    final void runIfViewActive(Function1<? super QuestionContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    /**
     * The question is stored first, so the view actions read the new question from the controller.
     * Balances are fetched again and power-ups re-enabled for every question, adding two more
     * subscriptions each time.
     */
    private final void setCurrentQuestionAndShow(Question question) {
        this.gameController.setCurrentQuestion(question);
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.preloadAd();
                return Unit.INSTANCE;
            }
        });
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.setRemainingTime(gameController.getQuestionTime());
                view.showQuestion(gameController.getCurrentQuestion());
                return Unit.INSTANCE;
            }
        });
        observeCoinBalance();
        observeRightAnswerBalance();
        this.powerUpsPresenter.enablePowerUps();
    }

    private final void showCoinsShopIfNeeded() {
        if (this.mustShowCoinsMiniShop.invoke()) {
            this.view.showCoinsShop();
        }
    }

    /**
     * The coins shop is checked before the right-answer mini shop, and both may open after the
     * same wrong answer.
     */
    private final void showMiniShops() {
        showCoinsShopIfNeeded();
        showRightAnswerMiniShopIfNeeded();
    }

    /**
     * Records the mini shop as shown before displaying it.
     */
    private final void showRightAnswerMiniShopIfNeeded() {
        if (this.mustShowRightAnswerMiniShop.execute()) {
            this.setAsShownRightAnswerMiniShop.execute();
            this.view.showRightAnswerMiniShop();
        }
    }

    /**
     * Loading shows on subscribe and is hidden by doFinally on success, error or disposal. On
     * success onSuccess gets the returned game; on error, handleError logs it and the error path
     * notifies the coordinator. finishGame uses this to show the final interstitial; a failed
     * question fetch uses it to restart.
     */
    final void submitAnswersThen(Function1<? super Game, Unit> onSuccess) {
        Disposable subscription = this.sendAnswers.build(this.gameController.getAllAnswers()).compose(RxUtils.INSTANCE.applySingleSchedulers()).doOnSubscribe(new LoadingStartConsumer<>(this)).doFinally(new LoadingEndAction(this)).subscribe(new GameSuccessConsumer<>(onSuccess), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.handleError(error);
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void trackGameEnd(Game game) {
        this.analytics.trackShowGameEndView(game.getLastScore(), game.getFirstReward());
    }

    /**
     * Success needs no follow-up, hence NoOpAction. If the request fails, finishGame submits the
     * answers and shows the final interstitial.
     */
    private final void useSecondChance(Answer answer) {
        this.subscriptions.add(this.useSecondChanceAction.build(currentGame(), answer).compose(RxUtils.INSTANCE.applyCompletableSchedulers()).subscribe(NoOpAction.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.finishGame();
            }
        }));
    }

    /**
     * Also used by prepareToShowImageQuestion, so each cached bitmap is shown at most once.
     */
    @Override
    public void deleteBitmapQuestionFromCache(long questionId) {
        this.questionImagesRepository.remove(questionId);
    }

    /**
     * After resetAndStartGame with media questions, the question fetch starts only when this
     * callback arrives.
     */
    @Override
    public void downloadFinished() {
        loadNextQuestionFromService();
    }

    /**
     * Stores the returned game in the controller and shows an interstitial with the current score.
     * finishGameIfOver, run from onDismissAd, moves on to the end screen.
     */
    @Override
    public void finishGame() {
        submitAnswersThen(new Function1<Game, Unit>() {
            @Override
            public Unit invoke(Game it) {
                gameController.setCurrentGame(it);
                view.showInterstitial(gameController.getCurrentScore());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Used between questions, after a correct answer or a finished video.
     * loadNextQuestionFromService is used for a game's first question, and its failure only shows
     * the error.
     */
    @Override
    public void loadNextQuestion() {
        // When no question can be fetched, the answers are sent and the returned game starts over.
        Disposable subscription = this.getQuestionAction.build().compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question it) {
                QuestionPresenter questionPresenter = QuestionPresenter.this;
                questionPresenter.setCurrentQuestionAndShow(it);
            }
        }, new GameFetchErrorConsumer(this));
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    /**
     * A failure here shows the unknown error, hides loading and hands control to the coordinator
     * instead of restarting the game; the error is not logged.
     */
    private final void loadNextQuestionFromService() {
        Disposable subscription = this.getQuestionAction.build().compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question it) {
                QuestionPresenter questionPresenter = QuestionPresenter.this;
                questionPresenter.setCurrentQuestionAndShow(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.showUnknownError();
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    /**
     * Used by answer submission and the coin and right-answer balance streams.
     */
    private final void handleError(Throwable error) {
        this.logger.log(error);
        showUnknownError();
    }

    /**
     * Runs for both right and wrong answers, so the correct option is always highlighted after an
     * answer.
     */
    private final void markCorrectAnswer() {
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Adds a new coin subscription on each call, per question and after each power-up purchase;
     * earlier ones stay in subscriptions until onDestroyView.
     */
    private final void observeCoinBalance() {
        this.subscriptions.add(observeCoins());
    }

    private final Disposable observeCoins() {
        Disposable subscription = this.getCoins.invoke().compose(RxUtils.INSTANCE.applySchedulers()).subscribe(new CoinsBalanceConsumer(this), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.handleError(error);
            }
        });
        return subscription;
    }

    /**
     * Subscribed once, from onViewCreated, and it serves every later start of the timer. Tick
     * milliseconds go through toSeconds and are cast to int for display. FINISHED tells the view
     * time is up, and other event types are ignored. No scheduler is applied, so the handlers run
     * on the timer's emitting thread.
     */
    private final void observeCountdown() {
        Disposable subscription = this.countdownTimer.getObservable().subscribe(new Consumer<CountDownTimerEvent>() {
            @Override
            public final void accept(CountDownTimerEvent countDownTimerEvent) {
                CountDownTimerEventType type = countDownTimerEvent.getType();
                switch (type) {
                    case ON_TICK:
                        QuestionPresenter.this.view.setRemainingTime((int) QuestionPresenterKt.toSeconds(countDownTimerEvent.getRemainingMilliseconds()));
                        break;
                    case FINISHED:
                        QuestionPresenter.this.view.notifyTimeout();
                        break;
                    default:
                        break;
                }
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void observeRightAnswerBalance() {
        this.subscriptions.add(fetchRightAnswerBalance());
    }

    /**
     * Reads the balance once per call; the view shows it only while active.
     */
    private final Disposable fetchRightAnswerBalance() {
        Disposable subscription = this.getRightAnswerBalance.execute().compose(RxUtils.INSTANCE.applySingleSchedulers()).subscribe(new RightAnswerBalanceConsumer<>(this), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                QuestionPresenter.this.handleError(error);
            }
        });
        return subscription;
    }

    /**
     * Cancels the countdown and disables answer buttons and power-ups before recording the chosen
     * index, then shows matching feedback. onShowAnswerMessageFinished continues when the message
     * ends. onRightAnswerPowerUpUsed also calls this with the correct index.
     */
    @Override
    public void onAnswerClicked(int answerIndex) {
        this.countdownTimer.cancel();
        this.view.disableAnswerButtons();
        this.powerUpsPresenter.disablePowerUps();
        this.gameController.setCurrentAnsweredIndex(answerIndex, false);
        if (this.gameController.isCorrectAnswer()) {
            showCorrectAnswerFeedback();
        } else {
            showIncorrectAnswerFeedback(answerIndex);
        }
    }

    /**
     * blockingSingle waits for getCoins to complete with exactly one balance. With enough coins,
     * e.g. 1200 against the 1000 price, it spends the price, closes the dialog and asks the view
     * for the next question. Otherwise the coins shop opens and the dialog stays.
     */
    @Override
    public void onBuySecondChanceClicked() {
        this.secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
        Coins coins = this.getCoins.invoke().blockingSingle();
        if (coins.hasCoinsToPay(this.secondChancePrice)) {
            this.spendSecondChanceCoins.invoke(this.secondChancePrice);
            runIfViewActive(new Function1<QuestionContract.View, Unit>() {
                @Override
                public Unit invoke(QuestionContract.View it) {
                    view.dismissSecondChanceDialog();
                    return Unit.INSTANCE;
                }
            });
            runIfViewActive(new Function1<QuestionContract.View, Unit>() {
                @Override
                public Unit invoke(QuestionContract.View it) {
                    view.showNextQuestion();
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        this.view.showCoinsShop();
    }

    /**
     * The timer observer is disposed along with everything else, so only a new onViewCreated would
     * subscribe to timer events again.
     */
    @Override
    public void onDestroyView() {
        this.subscriptions.clear();
        this.countdownTimer.cancel();
        this.countdownTimer.destroy();
    }

    /**
     * Preloads the next ad, then starts the countdown with the full question time only if it is
     * not running. This is where the countdown starts when startQuestionTimer skipped it for a
     * pending interstitial. Last, it moves to the end screen if the game is over.
     */
    @Override
    public void onDismissAd() {
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.preloadAd();
                return Unit.INSTANCE;
            }
        });
        if (!isTimerRunning()) {
            this.countdownTimer.start(QuestionPresenterKt.toMillis(this.gameController.getQuestionTime()), REFRESH_RATE);
        }
        finishGameIfOver();
    }

    /**
     * Updates only the controller's current question; the view is not touched here.
     */
    @Override
    public void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion) {
        this.gameController.setCurrentQuestion(backupQuestion);
    }

    @Override
    public void onOpenedAd() {
    }

    /**
     * Only BOMB and RIGHT_ANSWER have handlers; any other type is ignored.
     */
    @Override
    public void onPowerUpClicked(PowerUp.Type type) {
        switch (type) {
            case BOMB:
                useBombPowerUp();
                break;
            case RIGHT_ANSWER:
                useRightAnswerPowerUp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSecondChancePopupShowed() {
        this.secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.single());
    }

    /**
     * Counts the question as answered before branching on the stored answer: a correct one moves
     * on, a wrong one may offer a second chance.
     */
    @Override
    public void onShowAnswerMessageFinished() {
        this.gameController.increaseAnsweredQuestions();
        if (this.gameController.isCorrectAnswer()) {
            proceedAfterCorrectAnswer();
        } else {
            offerSecondChanceOrFinish();
        }
    }

    /**
     * The timer starts only after the options are on screen, and only while the view is active.
     */
    @Override
    public void onShowAnswerOptionsFinished() {
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                startQuestionTimer();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Retries the last answer through the second-chance request and fetches the next question at
     * once, without waiting for that request to finish.
     */
    @Override
    public void onVideoFinished() {
        retryLastAnswer();
        loadNextQuestion();
    }

    /**
     * Observes timer events before the first question is requested, and shows the power-up bar
     * only when the game offers power-ups. Only then does it read the game's second-chance price
     * into secondChancePrice.
     */
    @Override
    public void onViewCreated(Game game) {
        observeCountdown();
        initGameAndLoadQuestion(game);
        if (hasPowerUpsAvailable()) {
            this.powerUpsPresenter.showPowerUps(currentPowerUps());
        }
        this.secondChancePrice = game.getConfig().getSecondChancePrice();
    }

    /**
     * Click tracking and the video are both skipped when the view is inactive, whereas
     * onBuySecondChanceClicked tracks before anything else.
     */
    @Override
    public void onWatchVideoClicked() {
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.single());
                view.showVideo();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shows the cached bitmap only when one exists and image questions are enabled. Any bitmap
     * found is removed either way, so a repeat request for the same question falls back to the
     * backup question, as a missing bitmap or a disabled setting does.
     */
    @Override
    public void prepareToShowImageQuestion(QuestionSharedElements questionSharedElements) {
        Bitmap bitmap = this.questionImagesRepository.get(questionSharedElements.getQuestionId());
        if (bitmap != null && this.questionWithImageEnabled) {
            this.view.showQuestionImage(bitmap);
            deleteBitmapQuestionFromCache(questionSharedElements.getQuestionId());
            return;
        }
        if (bitmap != null) {
            deleteBitmapQuestionFromCache(questionSharedElements.getQuestionId());
        }
        this.view.showBackupQuestion();
    }

    /**
     * mustShowInterstitial is set only when an interstitial is due and the view is active. The
     * next question loads in either case.
     */
    private final void proceedAfterCorrectAnswer() {
        if (shouldShowInterstitial()) {
            runIfViewActive(new Function1<QuestionContract.View, Unit>() {
                @Override
                public Unit invoke(QuestionContract.View it) {
                    mustShowInterstitial = true;
                    view.showInterstitial(gameController.getCurrentScore());
                    return Unit.INSTANCE;
                }
            });
        }
        advanceToNextQuestion();
    }

    /**
     * Converts seconds to milliseconds for the timer and shows the full time right away, without
     * waiting for a tick.
     */
    public final void startTimer(int seconds) {
        this.countdownTimer.start(QuestionPresenterKt.toMillis(seconds), REFRESH_RATE);
        this.view.setRemainingTime(seconds);
    }

    /**
     * Consumes the interstitial flag: when it is set, this one start is skipped and the flag turns
     * false, so the following question starts its timer normally.
     */
    private final void startQuestionTimer() {
        if (!this.mustShowInterstitial) {
            startTimer(this.gameController.getQuestionTime());
        } else {
            this.mustShowInterstitial = false;
        }
    }

    /**
     * The bomb is paid with coins, while the right-answer power-up draws on its own balance.
     */
    private final void useBombPowerUp() {
        PowerUp bombPowerUp = findPowerUp(PowerUp.Type.BOMB);
        if (canAffordPowerUp(bombPowerUp)) {
            buyAndUsePowerUp(bombPowerUp);
        } else {
            handleNotEnoughCoins();
        }
    }

    /**
     * Sets the image preference flag, the Glide request builder and the URL generator that image
     * downloads and image questions rely on.
     */
    @Override
    public void useContext(Context context) {
        loadPreferences(context);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        this.fromGlide = requestBuilder;
        this.preguntadosUrlGenerator = new MediaUrlGenerator(context);
    }

    /**
     * Added to subscriptions so onDestroyView can cancel an unfinished right-answer request.
     */
    private final void useRightAnswerPowerUp() {
        this.subscriptions.add(consumeRightAnswerAndRefresh());
    }

    private final void advanceToNextQuestion() {
        loadNextQuestion();
        increaseScore();
    }

    /**
     * Records the power-up, disables wrong options and power-ups, spends the price, then
     * subscribes to the coin balance again to refresh the shown amount. Only the bomb path uses
     * this.
     */
    private final void applyPowerUp(PowerUp powerUp) {
        this.gameController.addPowerUps(powerUp);
        disableIncorrectOptions();
        this.spendCoins.invoke(powerUp.getPrice());
        observeCoinBalance();
        this.analytics.trackUsePowerUp(powerUp, this.gameController.getCurrentQuestion());
    }

    /**
     * The mini-shop check follows the payment. For example, 120 coins and a price of 100 leave 20,
     * which is below the price and sets the flag.
     */
    private final void buyAndUsePowerUp(PowerUp powerUp) {
        applyPowerUp(powerUp);
        checkCoinsForPowerUp(powerUp);
    }

    private final PowerUp findPowerUp(PowerUp.Type type) {
        return this.gameController.getPowerUpFrom(type);
    }

    private final boolean hasCoinsFor(PowerUp powerUp, Coins coins) {
        return coins.hasCoinsToPay(powerUp.getPrice());
    }

    /**
     * The image setting is read once per useContext call, defaulting to true when it is unset.
     */
    private final void loadPreferences(Context context) {
        LocalPreferencesImpl localPreferencesImpl = new LocalPreferencesImpl(context, COM_DRABENEX_PREGUNTADOS_PREFERENCES);
        this.preferences = localPreferencesImpl;
        this.questionWithImageEnabled = localPreferencesImpl.getBooleanPreference(PREFERENCES_QUESTION_WITH_IMAGE_KEY, true);
    }

    /**
     * Answers on the player's behalf by passing the correct index to onAnswerClicked, which stops
     * the timer and shows correct feedback. A new balance of 0 flags the right-answer mini shop.
     */
    private final void onRightAnswerPowerUpUsed(long balance) {
        PowerUp rightAnswerPowerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
        this.gameController.addPowerUps(rightAnswerPowerUp);
        onAnswerClicked(this.gameController.getCurrentCorrectAnswer());
        updateRightAnswerMiniShop(balance);
        this.analytics.trackUsePowerUp(rightAnswerPowerUp, this.gameController.getCurrentQuestion());
        this.view.showRightAnswerBalance(balance);
    }

    /**
     * Only questions with media are downloaded. For example, 10 questions with 3 carrying media
     * start one download of those 3, and the first question loads in downloadFinished. With none,
     * the question is fetched at once.
     */
    private final void prepareGameImages(Game game) {
        this.game = game;
        List<Question> questions = game.getQuestions();
        ArrayList<Question> questionsWithMedia = new ArrayList<>();
        for (Question question : questions) {
            if (question.getMedia() != null) {
                questionsWithMedia.add(question);
            }
        }
        if (!questionsWithMedia.isEmpty()) {
            downloadQuestionImages(questionsWithMedia);
        } else {
            loadNextQuestionFromService();
        }
    }

    private final boolean shouldShowInterstitial() {
        return this.gameController.shouldShowInterstitial();
    }

    /**
     * A second chance needs the controller's permission plus pro status or an available rewarded
     * video; otherwise the game is finished. The mini shops are checked in both branches.
     */
    private final void offerSecondChanceOrFinish() {
        if (this.gameController.isSecondChanceAvailable() && canUseSecondChance()) {
            runIfViewActive(new Function1<QuestionContract.View, Unit>() {
                @Override
                public Unit invoke(QuestionContract.View it) {
                    view.showSecondChanceDialog(secondChancePrice);
                    return Unit.INSTANCE;
                }
            });
        } else {
            finishGame();
        }
        showMiniShops();
    }

    private final boolean isBalanceZero(long balance) {
        return balance == 0;
    }

    private final void showCorrectAnswerFeedback() {
        markCorrectAnswer();
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.showCorrectMessage();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Marks the correct option first, then the chosen wrong one, so both are highlighted.
     */
    private final void showIncorrectAnswerFeedback(final int answerIndex) {
        markCorrectAnswer();
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.showIncorrectMessage();
                return Unit.INSTANCE;
            }
        });
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.markIncorrectAnswer(answerIndex);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The error message, loading removal and coordinator notice all happen only while the view is
     * active.
     */
    private final void showUnknownError() {
        runIfViewActive(new Function1<QuestionContract.View, Unit>() {
            @Override
            public Unit invoke(QuestionContract.View it) {
                view.showUnknownError();
                view.hideLoading();
                coordinator.onGameError();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A balance of 0 after use flags the right-answer mini shop; a positive balance leaves the
     * flag alone.
     */
    private final void updateRightAnswerMiniShop(long balance) {
        if (isBalanceZero(balance)) {
            this.setMustShowRightAnswerMiniShop.execute();
        }
    }
}
