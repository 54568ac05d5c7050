/*
 * Drives a live trivia game screen by turning configuration, join, answer and exit requests into
 * LiveData values that the UI observes. The constructor loads the configuration once, then either
 * shows a teaser with a countdown to the pre-show date or starts a round at once; startRound joins
 * the game and counts down to the start date. handleEvent sends events from the join stream to
 * question, round-result, round-number and game-result updates, and each of these also moves the
 * state LiveData. Every timer comes from countdown, which emits one value per second ending at 0,
 * and many stream callbacks are small helper classes that call back into package-private members
 * here. The join subscription is kept in disposables, which onCleared disposes.
 */
package com.drabenex.preguntados.trivialive.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import com.drabenex.preguntados.trivialive.core.action.AnswerQuestion;
import com.drabenex.preguntados.trivialive.core.action.ExitGame;
import com.drabenex.preguntados.trivialive.core.action.GetGameConfiguration;
import com.drabenex.preguntados.trivialive.core.action.JoinGame;
import com.drabenex.preguntados.trivialive.core.analytics.AnalyticsService;
import com.drabenex.preguntados.trivialive.core.domain.GameEvent;
import com.drabenex.preguntados.trivialive.core.domain.GameResultEvent;
import com.drabenex.preguntados.trivialive.core.domain.NewQuestionEvent;
import com.drabenex.preguntados.trivialive.core.domain.RoundChangedEvent;
import com.drabenex.preguntados.trivialive.core.domain.RoundResultEvent;
import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration;
import com.drabenex.preguntados.trivialive.factory.TriviaLiveFactory;
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;
import com.drabenex.preguntados.trivialive.presentation.rx.RxExtensions;


import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;

public final class TriviaLiveViewModel extends ViewModel {

    /**
     * Starts at 0 in the constructor and changes only when a RoundChangedEvent arrives.
     */
    private final MutableLiveData<Integer> roundNumber;
    /**
     * Package-private, like countdown and remainingSeconds, so the helper callback classes in this
     * package can write to it directly.
     */
    final MutableLiveData<GameState> state;
    private final MutableLiveData<Question> question;
    /**
     * Seconds left before the current question's deadline, written when its countdown is
     * subscribed and again on each tick.
     */
    final MutableLiveData<Long> countdown;
    private final MutableLiveData<Teaser> teaser;
    private final MutableLiveData<RoundResult> roundResult;
    /**
     * Seconds left until the round's start date, filled by the countdown that startRound launches;
     * it is separate from countdown, which tracks a question's deadline.
     */
    final MutableLiveData<Long> remainingSeconds;
    /**
     * Answer counts from the latest round result; set to null when a new question arrives, so the
     * previous round's figures are not shown with it.
     */
    private final MutableLiveData<Map<Integer, Long>> answerCounts;
    /**
     * Written by both new-question and round-result events.
     */
    private final MutableLiveData<Boolean> answered;
    private final MutableLiveData<GameResult> gameResult;
    /**
     * Holds the join-stream subscription so that onCleared can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> DEFAULT_ON_ERROR = error -> {
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return kotlin.Unit.INSTANCE;
    };
    /**
     * A completion handler and a value handler that do nothing, passed where a call needs only its
     * other handlers.
     */
    private static final kotlin.jvm.functions.Function0<kotlin.Unit> DEFAULT_ON_COMPLETE = () -> kotlin.Unit.INSTANCE;
    private static final kotlin.jvm.functions.Function1<Long, kotlin.Unit> DEFAULT_ON_NEXT = value -> kotlin.Unit.INSTANCE;

    private final JoinGame joinGame;
    private final ExitGame exitGame;
    private final AnswerQuestion answerQuestion;
    private final Clock clock;
    private final AnalyticsService analyticsService;
    private final GetGameConfiguration getGameConfiguration;

    /**
     * The checks below reject null arguments before any field is set; the constructor then starts
     * loading the configuration immediately.
     */
    public TriviaLiveViewModel(JoinGame joinGame,
            ExitGame exitGame,
            AnswerQuestion answerQuestion, Clock clock,
            AnalyticsService analyticsService,
            GetGameConfiguration getGameConfiguration) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(joinGame, "joinGame");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exitGame, "exitGame");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(answerQuestion, "answerQuestion");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clock, "clock");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getGameConfiguration, "getGameConfiguration");

        this.joinGame = joinGame;
        this.exitGame = exitGame;
        this.answerQuestion = answerQuestion;
        this.clock = clock;
        this.analyticsService = analyticsService;
        this.getGameConfiguration = getGameConfiguration;

        roundNumber = new MutableLiveData<>();
        question = new MutableLiveData<>();
        countdown = new MutableLiveData<>();
        state = new MutableLiveData<>();
        teaser = new MutableLiveData<>();
        roundResult = new MutableLiveData<>();
        remainingSeconds = new MutableLiveData<>();
        answerCounts = new MutableLiveData<>();
        answered = new MutableLiveData<>();
        gameResult = new MutableLiveData<>();

        // Observers read 0 until the first RoundChangedEvent.
        roundNumber.setValue((Integer) 0);

        // firstElement keeps only the first configuration, so any later emissions from
        // getGameConfiguration are ignored.
        RxExtensions.observeOnMain(RxExtensions.subscribeOnIo(getGameConfiguration.invoke())).firstElement().subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                GameConfiguration join = (GameConfiguration) o;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(join, "it");
                // Before the pre-show, the teaser is shown and the round start is scheduled for
                // the pre-show date; otherwise the round starts right away.
                if (join.isBeforePreShow(clock.getCurrentTime())) {
                    showTeaser(join);
                } else {
                    startRound(join);
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable e = (Throwable) o;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(e, "it");
                // A failed configuration load ends in the ERROR state.
                handleError(e);
            }
        }, new io.reactivex.functions.Action() {
            // The third handler, run only when no configuration arrives, leaves the game.
            @Override
            public final void run() {
                leaveGame();
            }
        });
    }

    public final LiveData<Integer> getRoundNumber() {
        return roundNumber;
    }

    public final LiveData<GameState> getState() {
        return state;
    }

    public final LiveData<Question> getQuestion() {
        return question;
    }

    public final LiveData<Long> getCountdown() {
        return countdown;
    }

    public final LiveData<Teaser> getTeaser() {
        return teaser;
    }

    public final LiveData<RoundResult> getRoundResult() {
        return roundResult;
    }

    public final LiveData<Map<Integer, Long>> getAnswerCounts() {
        return answerCounts;
    }

    public final LiveData<Boolean> getAnswered() {
        return answered;
    }

    public final LiveData<GameResult> getGameResult() {
        return gameResult;
    }

    /**
     * Schedules the round start first, then sets TEASER and a teaser built from the pre-show date
     * and the prize amount.
     */
    private final void showTeaser(GameConfiguration join) {
        scheduleRoundStart(join);
        state.setValue(GameState.TEASER);
        teaser.setValue(new Teaser(join.getPreShowDate(), join.getPrize().getAmount()));
    }

    /**
     * Joins the game first, so game events can arrive while the start countdown runs;
     * package-private because RetryRoundLambda calls it. With the start 5 s away, remainingSeconds
     * reads 5 on subscribe and then 4, 3, 2, 1, 0, one value per second.
     */
    final void startRound(GameConfiguration join) {
        joinGame2();
        Observable<Long> startCountdown = countdown(secondsFromNow(join.getStartDate())).doOnSubscribe(
                new CountdownStartConsumer(this, join));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(startCountdown, "countdown(secondsFromNow\u2026nfiguration.startDate)) }");
        // mask 3: default onError and onComplete handlers
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(RxExtensions.observeOnMain(startCountdown), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE,
                new CountdownValueLambda(this));
    }

    /**
     * The countdown's values are ignored and only its completion matters: it runs
     * RetryRoundLambda, which calls startRound. If the pre-show date has already passed,
     * secondsFromNow gives 0 and the countdown completes without emitting.
     */
    private final void scheduleRoundStart(GameConfiguration join) {
        // mask 5: default onError and onNext handlers
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(RxExtensions.observeOnMain(countdown(secondsFromNow(join.getPreShowDate()))), DEFAULT_ON_ERROR,
            new RetryRoundLambda(this, join), DEFAULT_ON_NEXT);
    }

    /**
     * Subscribes to the join stream on the IO side and delivers on the main side: events go to
     * handleEvent, an error goes to handleError, and completion goes to leaveGame, which sends the
     * exit request.
     */
    private final void joinGame2() {
        Observable gameEvents = RxExtensions.subscribeOnIo(joinGame.invoke())
                .doOnSubscribe(
                        new ShowPreShowConsumer(this)

                );
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(gameEvents, "joinGame()\n             \u2026lue(GameState.PRE_SHOW) }");
        disposables.add(RxExtensions.observeOnMain(gameEvents)
                .subscribe(
                        new GameEventConsumer(this),

                        new JoinErrorConsumer(this),

                        new JoinCompleteAction(this)

                ));
    }

    /**
     * Disposing stops delivery from the join stream to this instance; the factory singleton is
     * cleared afterwards.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
        TriviaLiveFactory.INSTANCE.clear();
    }

    /**
     * The state becomes WAITING_RESULT on subscribe, completion does nothing, and an error is
     * swallowed; roundResult is set only when a RoundResultEvent arrives from the join stream.
     */
    public final void answerQuestion(long questionId, int answerIndex) {
        RxExtensions.observeOnMain(RxExtensions.subscribeOnIo(answerQuestion.invoke(questionId, answerIndex)))
                .doOnSubscribe(
                        new ShowWaitingResultConsumer(this)
                )
                .subscribe((io.reactivex.functions.Action) NoOpAction.INSTANCE, (io.reactivex.functions.Consumer) IgnoreErrorConsumer.INSTANCE);

    }

    /**
     * Both outcomes end in FINISH: completion runs finishGame, and an error runs handleExitError,
     * which sets the same state.
     */
    public final void exitGame() {
        RxExtensions.observeOnMain(RxExtensions.subscribeOnIo(exitGame.invoke()))
                .subscribe(new FinishAction(this),
                        new ExitErrorConsumer(
                                this

                        )
                );
    }

    /**
     * Picks a handler from the event's runtime type; an event of any other type is ignored.
     */
    final void handleEvent(GameEvent event) {
        if (event instanceof NewQuestionEvent) {
            showNewQuestion((NewQuestionEvent) event);
        } else if (event instanceof RoundResultEvent) {
            showRoundResult((RoundResultEvent) event);
        } else if (event instanceof RoundChangedEvent) {
            setRoundNumber((RoundChangedEvent) event);
        } else if (event instanceof GameResultEvent) {
            showGameResult((GameResultEvent) event);
        }
    }

    /**
     * Used by both the configuration load and the join stream.
     */
    final void handleError(Throwable throwable) {
        state.setValue(GameState.ERROR);
        throwable.printStackTrace();
    }

    /**
     * Reached when the configuration stream completes without a configuration or the join stream
     * completes.
     */
    final void leaveGame() {
        exitGame();
    }

    /**
     * Publishes the round outcome and then pauses: countdown(3L) emits 2, 1, 0 over three seconds,
     * the values are ignored, and on completion WaitingNextRoundLambda sets WAITING_NEXT_ROUND.
     */
    private final void showRoundResult(RoundResultEvent roundResultEvent) {
        state.setValue(GameState.ROUND_RESULT);
        roundResult.setValue(new RoundResult(roundResultEvent.getCorrectAnswer(), roundResultEvent.getSelectedAnswer()));
        answerCounts.setValue(roundResultEvent.getAnswerCounts());
        answered.setValue(Boolean.valueOf(roundResultEvent.isAnswered()));
        // mask 5: default onError and onNext handlers
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(RxExtensions.observeOnMain(countdown(3L)), DEFAULT_ON_ERROR,
            new WaitingNextRoundLambda(this), DEFAULT_ON_NEXT);
    }

    /**
     * Clears the previous round's result and counts before setting NEW_QUESTION, so observers of
     * that state find no old figures; it then starts the deadline countdown and publishes the
     * question and the event's answered flag.
     */
    private final void showNewQuestion(NewQuestionEvent event) {
        answerCounts.setValue((Map<Integer, Long>) null);
        roundResult.setValue((RoundResult) null);
        state.setValue(GameState.NEW_QUESTION);
        startQuestionCountdown(event);
        publishQuestion(event);
        answered.setValue(Boolean.valueOf(event.isAnswered()));
    }

    private final void startQuestionCountdown(NewQuestionEvent event) {
        // Computed once and used for both the countdown length and the value written on subscribe,
        // so the first value shown matches the number of ticks. With a deadline 10 s away,
        // countdown reads 10 at once, then 9 down to 0, and on completion the state becomes
        // WAITING_RESULT.
        final long remainingSeconds = secondsFromNow(event.getDeadline());
        Observable<Long> questionCountdown = countdown(remainingSeconds)
                .doOnSubscribe(
                        new RemainingTimeConsumer(this, remainingSeconds)

                );
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(questionCountdown, "countdown(remainingSecon\u2026Value(remainingSeconds) }");
        // mask 1: default onError handler
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(RxExtensions.observeOnMain(questionCountdown), DEFAULT_ON_ERROR,
            new NewQuestionLambda(this, event),
            new RemainingTimeLambda(this));
    }

    // Emits seconds - 1 down to 0, one value per second
    private final Observable<Long> countdown(long seconds) {
        // interval starts at 0, so the first map gives elapsed seconds 1, 2 and so on; take stops
        // and completes after seconds values, and the last map subtracts each from seconds. For 3,
        // ticks 0, 1, 2 become 1, 2, 3 and then 2, 1, 0; for 0, take completes at once without
        // emitting. take rejects a negative count, and callers pass only secondsFromNow results or
        // 3.
        Observable<Long> ticks = Observable.interval(1, TimeUnit.SECONDS);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ticks, "Observable.interval(1, TimeUnit.SECONDS)");
        Observable remaining = RxExtensions.subscribeOnIo(ticks).map((io.reactivex.functions.Function) IncrementSecondsFunction.INSTANCE)
                .take(seconds)
                .map(
                        new RemainingSecondsFunction(seconds)
                );
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(remaining, "Observable.interval(1, T\u2026{ remainingSeconds - it }");
        return remaining;
    }

    /**
     * Called on each tick of a question's countdown.
     */
    final void postCountdown(long remainingSeconds) {
        countdown.setValue(Long.valueOf(remainingSeconds));
    }

    /**
     * Reached when a question's countdown completes; answerQuestion sets the same state when an
     * answer is sent.
     */
    final void showWaitingResult(NewQuestionEvent event) {
        state.setValue(GameState.WAITING_RESULT);
    }

    // Seconds from the clock's current time to the given date, never negative
    final long secondsFromNow(DateTime dateTime) {
        // Joda counts whole seconds and drops the fraction, so a date 12.7 s ahead gives 12, and a
        // date 5 s in the past gives -5, which the steps below turn into 0.
        Seconds seconds = Seconds.secondsBetween((ReadableInstant) clock.getCurrentTime(), (ReadableInstant) dateTime);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(seconds, "Seconds.secondsBetween(c\u2026ck.currentTime, dateTime)");
        Long count = Long.valueOf(seconds.getSeconds());
        // The flag is 1 for a count of zero or more and 0 otherwise; a negative count is replaced
        // by null and becomes 0, and any other count is returned as it is.
        long longValue = count.longValue() >= 0 ? 1 : 0;
        if (longValue == 0) count = null;
        if (count == null) longValue = 0L;
        else            longValue = count.longValue();
        return longValue;
    }

    private final void publishQuestion(NewQuestionEvent event) {
        // Copies the id, text, answers and category from the event into the Question the UI reads.
        question.setValue(new Question(event.getId(), event.getText(), event.getAnswers(), event.getCategory()));
    }

    private final void setRoundNumber(RoundChangedEvent event) {
        roundNumber.setValue(Integer.valueOf(event.getRoundNumber()));
    }

    private final void showGameResult(GameResultEvent event) {
        // gameResult is set before the state, so an observer reacting to GAME_WON or GAME_LOST
        // already finds the result.
        gameResult.setValue(new GameResult(event.getPrize(), event.getWinnerCount(), event.getRightAnswers()));
        if (event.isWinner()) {
            state.setValue(GameState.GAME_WON);
        } else {
            state.setValue(GameState.GAME_LOST);
        }
    }

    /**
     * Completion target of exitGame.
     */
    final void finishGame() {
        state.setValue(GameState.FINISH);
    }

    /**
     * A failed exit also ends in FINISH, the same as a successful one.
     */
    final void handleExitError(Throwable throwable) {
        state.setValue(GameState.FINISH);
    }
}
