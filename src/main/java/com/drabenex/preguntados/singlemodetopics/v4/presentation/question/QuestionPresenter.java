/*
 * Drives one question screen of a timed quiz game in a single category. It loads questions through
 * GetQuestion, shows them and runs a countdown. It handles answer taps, timeouts and power-ups,
 * and sends wrong or missed answers either to an extra-chance preview or to a second-chance
 * dialog. Game state such as the current question, recorded answers and score lives in
 * GameController, while this class keeps only a few flags and the second-chance price.
 * onViewCreated must run first to subscribe to the timer and extra-chance events, and
 * onDestroyView disposes every subscription kept in one CompositeDisposable. Every path that ends
 * a round goes through submitGameAndRun, which sends all answers before the follow-up action and
 * the main presenter run.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question;

import android.graphics.Bitmap;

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
import com.drabenex.preguntados.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.FindGoalByCategory;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetCurrentQuestionIndex;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.UseSecondChance;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.FindExtraChanceIterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.GetQuestionPreview;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.SaveNextQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.UseExtraChance;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions.BackupQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.Goal;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.GoalInfo;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionImagesRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance.IsTopicsNextQuestionPreviewEnabled;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.DownloadQuestionImages;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.QuestionImageUrlResolver;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.game.GameController;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainContract;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.CountDownTimerEvent;
import com.drabenex.preguntados.utils.countdown.DefaultCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class QuestionPresenter implements QuestionContract.Presenter {

    public static final Companion Companion = new Companion();
    /**
     * Set when an interstitial is shown after a correct answer. The next
     * onShowAnswerOptionsFinished then skips starting the countdown once and clears the flag;
     * onDismissAd later starts the timer if it is not running.
     */
    private boolean mustShowInterstitial;
    /**
     * Set when a question preview delivers a fresh batch. clearAnswersIfBatchAsked then clears the
     * controller's recorded answers once an extra chance is used or skipped, and resets the flag.
     */
    private boolean hasAskedForQuestionBatch;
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
     * A separate SpendCoins used only when buying a second chance; spendCoins is used only for the
     * bomb power-up.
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
    private final QuestionImagesRepository questionImagesRepository;
    private final BackupQuestionRepository backupQuestionRepository;
    private final QuestionImageUrlResolver questionImageUrlResolver;
    private final GetCurrentQuestionIndex getCurrentQuestionIndex;
    private final DownloadQuestionImages downloadQuestionImages;
    private final IsTopicsNextQuestionPreviewEnabled isTopicsNextQuestionPreviewEnabled;
    final GetQuestionPreview getQuestionPreview;

    private final FindExtraChanceIterationPrice findExtraChanceIterationPrice;
    private final long userId;
    private final SaveNextQuestion saveNextQuestion;
    /**
     * Coin price shown in the second-chance dialog and checked on purchase. It starts at the
     * constructor default and is overwritten by the game config in onViewCreated.
     */
    private long secondChancePrice;
    private final Observable<ExtraChanceEvent> extraChanceEventsObservable;
    /**
     * Collects every Rx subscription this presenter starts so onDestroyView can dispose them
     * together. Once disposed, a CompositeDisposable disposes anything added to it afterwards.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    private final UseExtraChance useExtraChanceAction;
    /**
     * Passed as the second argument to every countdownTimer.start call, next to a duration
     * converted to milliseconds.
     */
    public static final long REFRESH_RATE = 500L;

    /**
     * Only stores collaborators. No subscription or timer starts until onViewCreated.
     */
    public QuestionPresenter(MainContract.Presenter mainPresenter, QuestionContract.View view, ExceptionLogger logger,
                             SendAnswers sendAnswers, GameController gameController, GetQuestion getQuestionAction,
                             UseSecondChance useSecondChanceAction, GetRightAnswerBalance getRightAnswerBalance,
                             SpendCoins spendCoins, SpendCoins spendSecondChanceCoins, AppVersion appVersion,
                             PowerUpsContract.Presenter powerUpsPresenter, ConsumeRightAnswer consumeRightAnswer,
                             SetMustShowRightAnswerMiniShop setMustShowRightAnswerMiniShop, SetMustShowCoinsMiniShop setMustShowCoinsMiniShop,
                             SecondChanceRewardTracker secondChanceRewardTracker, AdRewardTracker adRewardTracker, TopicsTracker analytics,
                             FindGoalByCategory findGoalByCategory, PreguntadosEconomyService economyService, DefaultCountDownTimer countdownTimer,
                             QuestionImagesRepository questionImagesRepository, BackupQuestionRepository backupQuestionRepository,
                             QuestionImageUrlResolver questionImageUrlResolver, GetCurrentQuestionIndex getCurrentQuestionIndex,
                             DownloadQuestionImages downloadQuestionImages, IsTopicsNextQuestionPreviewEnabled isTopicsNextQuestionPreviewEnabled,
                             GetQuestionPreview getQuestionPreview, FindExtraChanceIterationPrice findExtraChanceIterationPrice,
                             long userId, SaveNextQuestion saveNextQuestion, Observable<ExtraChanceEvent> extraChanceEventsObservable,
                             UseExtraChance useExtraChanceAction) {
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
        this.questionImagesRepository = questionImagesRepository;
        this.backupQuestionRepository = backupQuestionRepository;
        this.questionImageUrlResolver = questionImageUrlResolver;
        this.getCurrentQuestionIndex = getCurrentQuestionIndex;
        this.downloadQuestionImages = downloadQuestionImages;
        this.isTopicsNextQuestionPreviewEnabled = isTopicsNextQuestionPreviewEnabled;
        this.getQuestionPreview = getQuestionPreview;
        this.findExtraChanceIterationPrice = findExtraChanceIterationPrice;
        this.userId = userId;
        this.saveNextQuestion = saveNextQuestion;
        this.extraChanceEventsObservable = extraChanceEventsObservable;
        this.useExtraChanceAction = useExtraChanceAction;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.secondChancePrice = 1000;
    }

    /**
     * The controller is incremented first so the view shows the new score; called only on the
     * correct-answer path.
     */
    private void increaseScore() {
        gameController.increaseCurrentScore();
        view.showScore(gameController.getCurrentScore());
    }

    /**
     * Does nothing when the controller has no last answer recorded.
     */
    private void useSecondChanceForLastAnswer() {
        Answer lastAnswer = gameController.getLastAnswer();
        if (lastAnswer != null) {
            useSecondChanceForAnswer(lastAnswer);
        }
    }

    /**
     * The chance is consumed and the next question is requested as two separate subscriptions, so
     * their completions are not ordered relative to each other.
     */
    @Override
    public void onVideoFinished() {
        useSecondChanceForLastAnswer();
        loadNextQuestion();
    }

    /**
     * ON_TICK converts the remaining milliseconds to whole seconds for display, and FINISHED
     * reports the timeout to the view. Other event types are ignored.
     */
    private void observeTimer() {
        subscriptions.add(countdownTimer.getObservable().subscribe(new Consumer<CountDownTimerEvent>() {
            @Override
            public void accept(CountDownTimerEvent event) {
                switch(event.getType()) {
                    case ON_TICK:
                        view.setRemainingTime((int) QuestionPresenterKt.toSeconds(event.getRemainingMilliseconds()));
                        break;
                    case FINISHED:
                        view.notifyTimeout();
                        break;
                }
            }
        }));
    }

    /**
     * The timer subscription is set up before the game is initialised and the first question is
     * requested. The second-chance price is read from the game config after initGame.
     */
    @Override
    public void onViewCreated(Game game) {
        observeTimer();
        initGame(game);
        showPowerUpsIfAvailable();
        showGoalProgress();
        secondChancePrice = game.getConfig().getSecondChancePrice();
        subscribeToExtraChanceEvents();
    }

    @Override
    public void onSecondChancePopupShowed() {
        secondChanceRewardTracker.showPopup(ShowPopupEvent.Companion.singleModeTopics());
    }

    /**
     * Called when the answer options have been revealed. Normally the countdown starts at the full
     * question time; when an interstitial is pending, the start is skipped and the flag is cleared
     * instead.
     */
    @Override
    public void onShowAnswerOptionsFinished() {
        if (!this.mustShowInterstitial) {
            startCountdown(gameController.getQuestionTime());
        } else this.mustShowInterstitial = false;
    }

    /**
     * The cached bitmap is removed from the repository in both branches, so each stored image is
     * used for one display only. A missing bitmap falls back to a backup question.
     */
    @Override
    public void handleQuestionWithImage(Question question) {
        Bitmap bitmap = findQuestionImage(question);
        if (bitmap != null) {
            trackImageQuestion(question);
            view.showQuestionImage(question, bitmap);
        } else {
            showBackupQuestion(question);
        }
        removeQuestionImage(question.getId());
    }

    /**
     * The question time is in seconds and is converted for the timer. The full time is pushed to
     * the view right away, so the display does not wait for the first tick.
     */
    private void startCountdown(int questionTime) {
        countdownTimer.start(QuestionPresenterKt.toMillis(questionTime), REFRESH_RATE);
        view.setRemainingTime(questionTime);
    }

    /**
     * The answered-question count grows before branching on whether the recorded index is the
     * correct option.
     */
    @Override
    public void onShowAnswerMessageFinished() {
        gameController.increaseAnsweredQuestions();
        if (gameController.isCorrectAnswer()) {
            advanceAfterCorrectAnswer();
        } else proceedToNextAfterIncorrect();
    }

    /**
     * The score is raised before the goal check so the check sees the new value. For example, with
     * a goal streak of 5 and a score of 4, the score becomes 5, 5 >= 5 holds, and if the goal is
     * IN_PROGRESS the game is submitted. Otherwise an interstitial may be flagged and shown, and
     * the next question loads.
     */
    private void advanceAfterCorrectAnswer() {
        increaseScore();
        if (isGoalAchievable()) {
            submitGameAndRun(new EvaluateMiniShopsAction());
        } else {
            if (shouldShowInterstitialNow()) {
                // Makes the next onShowAnswerOptionsFinished skip starting the countdown while the
                // ad is up.
                mustShowInterstitial = true;
                view.showInterstitial(gameController.getCurrentScore());
            }
            loadNextQuestion();
        }
    }

    /**
     * A missing goal (null) is never achievable; otherwise the score must reach the streak and the
     * goal must still be in progress.
     */
    private boolean isGoalAchievable() {
        GoalInfo info = currentGoalInfo();
        return info != null && reachedStreak(info.getStreak()) && isInProgress(info.getStatus());
    }

    private boolean isInProgress(Goal.Status status) {
        return (status == Goal.Status.IN_PROGRESS);
    }

    private boolean reachedStreak(int streak) {
        return gameController.getCurrentScore() >= streak;
    }

    /**
     * Follow-up passed to submitGameAndRun. It runs after the answers are sent and before the game
     * is reported finished.
     */
    private class EvaluateMiniShopsAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

        EvaluateMiniShopsAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            evaluateMiniShops();
            return Unit.INSTANCE;
        }
    }

    /**
     * The feature check is made on each call, so it decides per wrong answer which flow is
     * offered.
     */
    private void proceedToNextAfterIncorrect() {
        if (isTopicsNextQuestionPreviewEnabled.invoke()) {
            loadExtraChancePreview();
        } else {
            offerSecondChance();
        }
    }

    /**
     * Chain: look up this user's extra-chance price, fetch a preview question, pair it with the
     * price, save both as the next question, then emit the question. Loading shows on subscribe
     * and hides on success or error through doFinally. Any failure along the chain closes the
     * screen.
     */
    private void loadExtraChancePreview() {
        Single<Pair<Question, IterationPrice>> previewSingle = findExtraChanceIterationPrice
                .invoke(userId)
                .flatMap(new ExtraChancePreviewMapper());
        Single<Question> saveQuestionOnSingle = previewSingle
                .flatMap(questionAndPrice ->
                        saveNextQuestion.invoke(questionAndPrice.getFirst(), questionAndPrice.getSecond())
                                .andThen(Single.just(questionAndPrice.getFirst())));
        Single<Question> applySchedulers = saveQuestionOnSingle
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading());

        // rxkotlin's subscribeBy for a Single takes the error handler first and the success
        // handler second.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(applySchedulers,
                it -> {
                    closeWithError();
                    return Unit.INSTANCE;
                },
                question -> {
                    view.showExtraChanceQuestionPreview(
                            question.getCategory().toString()
                    );
                    return Unit.INSTANCE;
                }
        ), subscriptions);
    }

    /**
     * Maps a found price to a preview question paired with that price. If the preview call also
     * yields a new game, that game's questions are handed to onQuestionBatchReceived.
     */
    private class ExtraChancePreviewMapper implements io.reactivex.functions.Function<IterationPrice,
            Single<Pair<Question, IterationPrice>>> {
        @Override
        public Single<Pair<Question, IterationPrice>> apply(IterationPrice price) {
            return getQuestionPreview
                    .invoke(new QuestionsLoadedHandler())
                    .map(new PriceQuestionPairMapper(price));
        }

        /**
         * Callback handed to GetQuestionPreview. It marks that a batch was received and starts the
         * image downloads for it.
         */
        private class QuestionsLoadedHandler extends Lambda<Unit> implements Function1<Game, Unit> {

            QuestionsLoadedHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Game game) {
                onQuestionBatchReceived(game.getQuestions());
                return Unit.INSTANCE;
            }
        }

        private class PriceQuestionPairMapper implements io.reactivex.functions.Function<Question, Pair<Question, IterationPrice>> {

            private final IterationPrice price;

            public PriceQuestionPairMapper(IterationPrice price) {
                this.price = price;
            }

            @Override
            public Pair<Question, IterationPrice> apply(Question it) {
                return TuplesKt.to(it, price);
            }
        }
    }

    /**
     * Both conditions are needed to offer the dialog; otherwise the round ends. Because of
     * short-circuit evaluation, the access check (and its ad tracking event) runs only when the
     * controller reports a second chance available.
     */
    private void offerSecondChance() {
        if (gameController.isSecondChanceAvailable()
                && hasSecondChanceAccess()) {
            view.showSecondChanceDialog(secondChancePrice);
        } else {
            finishQuestionRound();
        }
    }

    /**
     * A pro version short-circuits before the video status is read, so no ad status event is
     * tracked in that case.
     */
    private boolean hasSecondChanceAccess() {
        return appVersion.isPro() || isSecondChanceVideoAvailable();
    }

    /**
     * Shared ending used by closing the dialog, dismissing the video, event time running out and
     * failed chance consumption: mini shops are evaluated and an interstitial is shown after the
     * answers are sent.
     */
    private void finishQuestionRound() {
        submitGameAndRun(new ShowInterstitialAction());
    }

    private class ShowInterstitialAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

        ShowInterstitialAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            evaluateMiniShops();
            showInterstitialAd();
            return Unit.INSTANCE;
        }
    }

    private void showInterstitialAd() {
        view.showInterstitial(gameController.getCurrentScore());
    }

    /**
     * Game over is tracked before the answers are sent, whatever the outcome of the send. If the
     * send fails, handleError logs and closes the screen, and onFinished never runs.
     */
    private void submitGameAndRun(kotlin.jvm.functions.Function0<Unit> onFinished) {
        trackGameOverEvent();
        submitAnswers(new GameFinishedAction(onFinished));
    }

    /**
     * Runs the caller's follow-up before notifyGameFinished, so mini shops or interstitials are
     * requested before the view finishes the game and the main presenter is told.
     */
    private class GameFinishedAction extends Lambda<Unit> implements Function1<Game, Unit> {

        final kotlin.jvm.functions.Function0 onFinished;

        GameFinishedAction(kotlin.jvm.functions.Function0 onFinished) {
            super(1);
            this.onFinished = onFinished;
        }

        @Override
        public Unit invoke(Game game) {
            onFinished.invoke();
            notifyGameFinished(game);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onVideoDismissed() {
        finishQuestionRound();
    }

    /**
     * completed is true only when a goal exists and its status is COMPLETED; with no goal it is
     * false.
     */
    private void trackGameOverEvent() {
        int currentScore = gameController.getCurrentScore();
        GoalInfo info = currentGoalInfo();
        boolean completed = info != null && info.getStatus() == Goal.Status.COMPLETED;
        analytics.trackGameOver(currentCategory(), currentChannel(), currentScore, completed);
    }

    /**
     * Disposing first stops the timer stream from reaching the view before the timer itself is
     * cancelled and destroyed.
     */
    @Override
    public void onDestroyView() {
        subscriptions.dispose();
        countdownTimer.cancel();
        countdownTimer.destroy();
    }

    /**
     * Restarts from the full question time rather than the time left. The running check prevents a
     * second start when the timer is already going.
     */
    @Override
    public void onDismissAd() {
        if (!isTimerRunning()) {
            countdownTimer.start(QuestionPresenterKt.toMillis(gameController.getQuestionTime()), REFRESH_RATE);
        }
    }

    private boolean isTimerRunning() {
        return countdownTimer.getState().getRunning();
    }

    /**
     * The timer is cancelled first so a FINISHED event cannot race the answer. Buttons and
     * power-ups are disabled, and the correctness check uses the index just recorded. The
     * right-answer power-up also enters here with the correct index.
     */
    @Override
    public void onAnswerClicked(int index) {
        countdownTimer.cancel();
        view.disableAnswerButtons();
        powerUpsPresenter.disablePowerUps();
        gameController.setCurrentAnsweredIndex(index);
        if (gameController.isCorrectAnswer()) {
            showCorrectAnswerMessage();
        } else {
            showIncorrectAnswer(index);
        }
    }

    @Override
    public void onEventTimeFinished() {
        finishQuestionRound();
    }

    private void showCorrectAnswerMessage() {
        showCorrectAnswer();
        view.showCorrectMessage();
    }

    private void showCorrectAnswer() {
        view.markCorrectAnswer(gameController.getCurrentCorrectAnswer());
    }

    /**
     * Both the correct option and the chosen wrong one are marked.
     */
    private void showIncorrectAnswer(int index) {
        showCorrectAnswer();
        view.showIncorrectMessage();
        view.markIncorrectAnswer(index);
    }

    /**
     * Records -1 in place of a tapped option index, then branches like a wrong answer. Unlike the
     * wrong-answer path, it does not increase the answered-question count or show an answer
     * message.
     */
    @Override
    public void onTimeout() {
        gameController.setCurrentAnsweredIndex(-1);
        if (isTopicsNextQuestionPreviewEnabled.invoke()) {
            loadExtraChancePreview();
        } else {
            offerSecondChance();
        }
    }

    /**
     * Both the controller's schedule and the view's readiness must agree.
     */
    private boolean shouldShowInterstitialNow() {
        return gameController.shouldShowInterstitial() && view.canShowInterstitial();
    }

    /**
     * Unlike loadQuestion, a failure here does not close the screen: QuestionLoadErrorConsumer
     * submits the answers and replaces the batch with the questions the server returns.
     */
    @Override
    public void loadNextQuestion() {
        subscriptions.add(getQuestionAction.build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(new Consumer<Question>() {
                    @Override
                    public void accept(Question question) {
                        showQuestion(question);
                    }
                }, new QuestionLoadErrorConsumer()));
    }

    @Override
    public void cancelTimer() {
        countdownTimer.cancel();
    }

    /**
     * The click is tracked even when coins fall short. For example, with a price of 300 and a
     * balance of 250 the coins shop opens and nothing is spent.
     */
    @Override
    public void onBuySecondChanceClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        if (coinsBalance() >= secondChancePrice) {
            spendSecondChanceCoins.execute(secondChancePrice);
            view.dismissSecondChanceDialog();
            view.showNextQuestion();
        } else view.showCoinsShop();
    }

    /**
     * Used after a successful extra-chance purchase. The chance is consumed and the next question
     * requested before any batch-related answers are cleared.
     */
    private void advanceAfterSecondChance() {
        continueWithNextQuestion();
        clearAnswersIfBatchAsked();
    }

    private void continueWithNextQuestion() {
        useChanceForLastAnswer();
        loadNextQuestion();
    }

    /**
     * The game's own second-chance flag decides whether the second-chance or extra-chance action
     * consumes the last answer.
     */
    private void useChanceForLastAnswer() {
        if (currentGame().hasSecondChance()) {
            useSecondChanceForLastAnswer();
        } else {
            useExtraChanceForLastAnswer();
        }
    }

    private void clearAnswersIfBatchAsked() {
        if (hasAskedForQuestionBatch) {
            gameController.clearAnswers();
            hasAskedForQuestionBatch = false;
        }
    }

    @Override
    public void onCloseSecondChance() {
        finishQuestionRound();
    }

    /**
     * Tracks the same click event as the buy button before the view plays the video.
     */
    @Override
    public void onWatchVideoClicked() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());
        view.showVideo();
    }

    /**
     * Types other than BOMB and RIGHT_ANSWER are ignored.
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
        }
    }

    private void useRightAnswerPowerUp() {
        subscriptions.add(consumeRightAnswerSingle());
    }

    /**
     * The balance is read only after consuming succeeds. An error from either step, whatever its
     * cause, is treated as not having enough right answers.
     */
    private Disposable consumeRightAnswerSingle() {
        return consumeRightAnswer
                .execute()
                .andThen(getRightAnswerBalance.execute())
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(this::applyRightAnswerPowerUp, t -> handleNotEnoughRightAnswers());
    }

    /**
     * Answers through onAnswerClicked with the correct index, so timer cancel, button disabling
     * and marking happen as for a real tap. A new balance of 0 flags the right-answer mini shop
     * for later.
     */
    private void applyRightAnswerPowerUp(long newBalance) {
        PowerUp powerUp = findPowerUp(PowerUp.Type.RIGHT_ANSWER);
        gameController.addPowerUps(powerUp);
        onAnswerClicked(gameController.getCurrentCorrectAnswer());
        showRightAnswerShopIfEmpty(newBalance);
        analytics.trackUsePowerUp(PowerUp.Type.RIGHT_ANSWER);
        view.showRightAnswerBalance(newBalance);
    }

    private void handleNotEnoughRightAnswers() {
        view.showNotEnoughRightAnswers();
        setMustShowRightAnswerMiniShop.execute();
    }

    private void showRightAnswerShopIfEmpty(long newBalance) {
        if (isZero(newBalance)) {
            setMustShowRightAnswerMiniShop.execute();
        }
    }

    private boolean isZero(long newBalance) {
        return newBalance == 0;
    }

    /**
     * Affordable means balance >= price. For example, with a price of 50 and a balance of 50 the
     * bomb is bought; the balance then drops to 0 < 50, so the coins mini shop is flagged.
     */
    private void useBombPowerUp() {
        PowerUp bombPowerUp = findPowerUp(PowerUp.Type.BOMB);
        if (canAffordPowerUp(bombPowerUp)) {
            applyPowerUp(bombPowerUp);
        } else {
            handleNotEnoughCoins();
        }
    }

    private void applyPowerUp(PowerUp bombPowerUp) {
        buyPowerUp(bombPowerUp);
        showCoinsShopIfNeeded(bombPowerUp);
    }

    /**
     * The power-up is recorded, the two wrong options are disabled, the coins are spent and the
     * displayed balance is refreshed, in that order.
     */
    private void buyPowerUp(PowerUp bombPowerUp) {
        gameController.addPowerUps(bombPowerUp);
        disableIncorrectAnswers();
        spendCoins.execute(bombPowerUp.getPrice());
        refreshCoinsBalance();
        analytics.trackUsePowerUp(PowerUp.Type.BOMB);
    }

    private void showCoinsShopIfNeeded(PowerUp bombPowerUp) {
        if (coinsBalance() < bombPowerUp.getPrice()) {
            setMustShowCoinsMiniShop.invoke();
        }
    }

    private boolean canAffordPowerUp(PowerUp powerUp) {
        return coinsBalance() >= powerUp.getPrice();
    }

    private void handleNotEnoughCoins() {
        setMustShowCoinsMiniShop.invoke();
        view.showNotEnoughCoins();
    }

    /**
     * Sends every recorded answer with the channel and shows loading until it completes. On
     * success the returned game goes to onSuccess; on error, handleError logs it and closes the
     * screen.
     */
    final void submitAnswers(Function1<? super Game, Unit> onSuccess) {
        Disposable subscription = sendAnswers.build(gameController.getAllAnswers(), gameController.getChannel())
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .subscribe(new GameSuccessConsumer(onSuccess), this::handleError);
        subscriptions.add(subscription);
    }

    private class GameSuccessConsumer implements Consumer<Game> {

        final Function1 onSuccessFunction;

        GameSuccessConsumer(Function1 onSuccess) {
            this.onSuccessFunction = onSuccess;
        }

        @Override
        public void accept(Game game) {
            this.onSuccessFunction.invoke(game);
        }
    }

    private Game currentGame() {
        return gameController.getCurrentGame();
    }

    private void notifyGameFinished(Game game) {
        view.finishGame();
        mainPresenter.onGameFinished(game);
    }

    /**
     * Reads the coins balance synchronously from the economy service under the "COINS" key.
     */
    private long coinsBalance() {
        return economyService.find("COINS");
    }

    /**
     * Three separate subscriptions on the same event stream, one per event kind. Each closes the
     * screen on an error.
     */
    private void subscribeToExtraChanceEvents() {
        observeSuccessfulPurchases();
        observeAdButtonClicks();
        observeUnusedExtraChance();
    }

    /**
     * A skipped extra chance clears batch answers if needed, then ends the round the same way as a
     * dismissed video.
     */
    private void observeUnusedExtraChance() {
        Observable<ExtraChanceEvent> unusedExtraChance = extraChanceEventsObservable
                .filter(ExtraChanceEvent::isNotUsed)
                .compose(RXUtils.applySchedulers());
        // onComplete keeps its default handler
        io.reactivex.rxkotlin.DisposableKt.addTo(unusedExtraChance.subscribe(new ExtraChanceSkippedAction()::invoke, new ExtraChanceErrorAction()::invoke),
                subscriptions);
    }

    private class ExtraChanceSkippedAction extends Lambda<Unit> implements Function1<ExtraChanceEvent, Unit> {

        ExtraChanceSkippedAction() {
            super(1);
        }

        @Override
        public Unit invoke(ExtraChanceEvent event) {
            handleExtraChanceSkipped();
            return Unit.INSTANCE;
        }
    }

    private void handleExtraChanceSkipped() {
        clearAnswersIfBatchAsked();
        onVideoDismissed();
    }

    /**
     * Ad button clicks are only tracked here; the video flow itself is driven elsewhere.
     */
    private void observeAdButtonClicks() {
        Observable<ExtraChanceEvent> adButtonClickedEvents = extraChanceEventsObservable
                .filter(ExtraChanceEvent::isAdButtonClicked)
                .compose(RXUtils.applySchedulers());
        // onComplete keeps its default handler
        io.reactivex.rxkotlin.DisposableKt.addTo(adButtonClickedEvents.subscribe(new AdClickedAction()::invoke, new ExtraChanceErrorAction()::invoke),
                subscriptions);
    }

    private class AdClickedAction extends Lambda<Unit> implements Function1<ExtraChanceEvent, Unit> {

        AdClickedAction() {
            super(1);
        }

        @Override
        public Unit invoke(ExtraChanceEvent event) {
            trackSecondChanceClick();
            return Unit.INSTANCE;
        }
    }

    private class ExtraChanceErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {

        ExtraChanceErrorAction() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable Observable) {
            closeWithError();
            return Unit.INSTANCE;
        }

    }

    /**
     * A successful purchase consumes the chance for the last answer and moves on to the next
     * question.
     */
    private void observeSuccessfulPurchases() {
        Observable<ExtraChanceEvent> purchasedEvent = extraChanceEventsObservable
                .filter(ExtraChanceEvent::isFromSuccessfulPurchase)
                .compose(RXUtils.applySchedulers());
        // onComplete keeps its default handler
        io.reactivex.rxkotlin.DisposableKt.addTo(purchasedEvent.subscribe(new ExtraChanceUsedAction()::invoke, new ExtraChanceErrorHandler()::invoke),
                subscriptions);
    }

    private void trackSecondChanceClick() {
        secondChanceRewardTracker.clickedButton(ClickButtonEvent.Companion.singleModeTopics());

    }

    private class ExtraChanceUsedAction extends Lambda<Unit> implements Function1<ExtraChanceEvent, Unit> {

        ExtraChanceUsedAction() {
            super(1);
        }

        @Override
        public Unit invoke(ExtraChanceEvent event) {
            advanceAfterSecondChance();
            return Unit.INSTANCE;
        }
    }

    private class ExtraChanceErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

        ExtraChanceErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable Observable) {
            closeWithError();
            return Unit.INSTANCE;
        }
    }

    /**
     * The controller is initialised before the first question is requested.
     */
    private void initGame(Game game) {
        gameController.initGame(game);
        loadQuestion();
    }

    /**
     * Used for the first question and after a batch replacement; any failure here shows an error
     * and closes the screen.
     */
    private void loadQuestion() {
        subscriptions.add(getQuestionAction.build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(this::showQuestion, t -> closeWithError()));
    }

    /**
     * Only starts image downloads. The flag makes the answers get cleared once the extra chance is
     * resolved.
     */
    final void onQuestionBatchReceived(List<Question> questions) {
        hasAskedForQuestionBatch = true;
        downloadImagesFor(questions);
    }

    /**
     * Starts downloads for the new batch, clears the old answers and then loads a question from
     * it. If that load fails, the screen closes.
     */
    final void replaceQuestionBatch(List<Question> questions) {
        downloadImagesFor(questions);
        gameController.clearAnswers();
        loadQuestion();
    }

    /**
     * The load error itself is discarded. The answers are submitted, and the game returned is used
     * to replace the question batch.
     */
    private class QuestionLoadErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable Observable) {
            submitAnswers(new GameQuestionsReplacer());
        }

    }

    private class GameQuestionsReplacer extends Lambda<Unit> implements Function1<Game, Unit> {

        GameQuestionsReplacer() {
            super(1);
        }

        @Override
        public Unit invoke(Game game) {
            replaceQuestionBatch(game.getQuestions());
            return Unit.INSTANCE;
        }
    }

    private void handleError(Throwable throwable) {
        logger.log(throwable);
        closeWithError();
    }

    /**
     * The error message is shown before the view closes.
     */
    private void closeWithError() {
        view.showUnknownError();
        view.close();
    }

    /**
     * The controller is updated first so the view reads the same question back. Power-ups are
     * re-enabled because answering and the bomb disable them.
     */
    private void showQuestion(Question question) {
        gameController.setCurrentQuestion(question);
        view.preloadAd();
        view.showQuestion(gameController.getCurrentQuestion());
        refreshCoinsBalance();
        subscribeRightAnswerBalance();
        powerUpsPresenter.enablePowerUps();
    }

    private void subscribeRightAnswerBalance() {
        subscriptions.add(fetchRightAnswerBalance());
    }

    /**
     * A failure to read the right-answer balance is logged and closes the screen.
     */
    private Disposable fetchRightAnswerBalance() {
        return getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe(
                balance -> view.showRightAnswerBalance(balance),
                t -> handleError(t));
    }

    /**
     * Returns null when no bitmap is cached for the question.
     */
    private Bitmap findQuestionImage(Question question) {
        return questionImagesRepository.find(question.getId());
    }

    private void removeQuestionImage(long questionId) {
        questionImagesRepository.remove(questionId);
    }

    private void trackBackupQuestion(Question question) {
        String url = questionImageUrlResolver.resolveFrom(question.getMediaUrls());
        analytics.trackBackupQuestionUsed(question.getId(), findCurrentQuestionIndex(), url);
    }

    private void trackImageQuestion(Question question) {
        String url = questionImageUrlResolver.resolveFrom(question.getMediaUrls());
        analytics.trackImageQuestionUsed(question.getId(), findCurrentQuestionIndex(), url);
    }

    private Integer findCurrentQuestionIndex() {
        return getCurrentQuestionIndex.invoke();
    }

    /**
     * Tracking uses the original question's id and image URL. The backup becomes the controller's
     * current question, so answer checks use it. With no backup, an error is shown but the screen
     * stays open.
     */
    private void showBackupQuestion(Question question) {
        Question backup = findBackupQuestion(question.getId());
        if (backup != null) {
            trackBackupQuestion(question);
            gameController.setCurrentQuestion(backup);
            view.showQuestion(backup);
        } else {
            view.showUnknownError();
        }
    }

    private Question findBackupQuestion(long questionId) {
        return backupQuestionRepository.findBackupFor(questionId);
    }

    private void refreshCoinsBalance() {
        view.showCoinsBalance(coinsBalance());
    }

    private List<PowerUp> currentPowerUps() {
        return currentGame().findAllPowerUps();
    }

    private void showPowerUpsIfAvailable() {
        if (hasPowerUpsAvailable()) {
            showPowerUps();
        }
    }

    /**
     * Disables the options listed by getIncorrectOptionsCouple and then all power-ups, which
     * showQuestion re-enables for the next question.
     */
    private void disableIncorrectAnswers() {
        for (int index : gameController.getIncorrectOptionsCouple()) {
            view.disableAnswer(index);
        }
        powerUpsPresenter.disablePowerUps();
    }

    private void showPowerUps() {
        powerUpsPresenter.showPowerUps(currentPowerUps());
    }

    private boolean hasPowerUpsAvailable() {
        return currentGame().areTherePowerUpsAvailable();
    }

    /**
     * Each call tracks the current video status, whatever it is. Only AVAILABLE grants access.
     */
    private boolean isSecondChanceVideoAvailable() {
        AdStatus status = view.getVideoStatus();
        adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(
                AdPlacement.Companion.singleModeTopics(),
                AdRewardType.Companion.secondChance(),
                status));
        return status == AdStatus.AVAILABLE;
    }

    private void evaluateMiniShops() {
        mainPresenter.evaluateMiniShops();
    }

    /**
     * Only an in-progress goal is shown, with its streak; missing or other-status goals show
     * nothing.
     */
    private void showGoalProgress() {
        GoalInfo info = currentGoalInfo();
        if (info != null && info.getStatus() == Goal.Status.IN_PROGRESS) {
            view.showGoal(info.getStreak());
        }
    }

    /**
     * Looks up the goal by the category's enum name and the current channel; may return null.
     */
    private GoalInfo currentGoalInfo() {
        return findGoalByCategory.invoke(currentCategory().name(), currentChannel());
    }

    private String currentChannel() {
        return gameController.getChannel();
    }

    private Category currentCategory() {
        return gameController.getGameCategory();
    }

    private void useExtraChanceForLastAnswer() {
        Answer lastAnswer = gameController.getLastAnswer();
        if (lastAnswer != null) {
            useExtraChanceForAnswer(lastAnswer);
        }
    }

    /**
     * Success needs no action. A failure ends the round as if the chance were declined.
     */
    private void useExtraChanceForAnswer(Answer answer) {
        subscriptions.add(useExtraChanceAction.invoke(answer)
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(ExtraChanceCompleteAction.INSTANCE, it -> finishQuestionRound()));
    }

    /**
     * Shared no-op completion handler for consuming an extra chance.
     */
    private static final class ExtraChanceCompleteAction implements io.reactivex.functions.Action {
        static final ExtraChanceCompleteAction INSTANCE = new ExtraChanceCompleteAction();

        @Override
        public final void run() {

        }
    }

    /**
     * Like the extra-chance variant, but passes the current game along with the answer, and a
     * failure also ends the round.
     */
    private void useSecondChanceForAnswer(Answer answer) {
        subscriptions.add(useSecondChanceAction.build(currentGame(), answer)
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(SecondChanceCompleteAction.INSTANCE, it -> finishQuestionRound()));
    }

    private static final class SecondChanceCompleteAction implements io.reactivex.functions.Action {
        static final SecondChanceCompleteAction INSTANCE = new SecondChanceCompleteAction();

        @Override
        public final void run() {

        }
    }

    private PowerUp findPowerUp(PowerUp.Type powerUpType) {
        return gameController.getPowerUpFrom(powerUpType);
    }

    /**
     * Only questions reporting an image are downloaded. An empty list is still passed to start.
     */
    private void downloadImagesFor(List<Question> questionBatch) {
        List<Question> questionsWithImage = new ArrayList<>();
        for (Question question : questionBatch) {
            if (question.hasImage()) {
                questionsWithImage.add(question);
            }
        }
        downloadQuestionImages.start(questionsWithImage);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
