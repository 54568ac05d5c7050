/*
 * Drives the live trivia screen flow by posting a screen state and two second counters as
 * LiveData. The constructor reads the clock against the game schedule to choose a start. Before
 * opening, it shows Loading and counts down to the opening time. Once the game is open or started,
 * it subscribes to five streams: game errors, join, new round, finished round and finished game.
 * Each stream handler posts the next state. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.drabenex.preguntados.trivialive.v2.analytics.TriviaTracker;
import com.drabenex.preguntados.trivialive.v2.core.action.CurrentRound;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;
import com.drabenex.preguntados.trivialive.v2.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v2.core.action.JoinGame;
import com.drabenex.preguntados.trivialive.v2.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v2.core.domain.ActiveGames;
import com.drabenex.preguntados.trivialive.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.game.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.utils.rx.GameScheduleRequests;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class NavigationViewModel extends ViewModel {

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final kotlin.jvm.functions.Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    /**
     * No-op completion handler for the calls where a stream's end needs no action.
     */
    private static final kotlin.jvm.functions.Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;
    /**
     * Drops each emitted value, so the countdown in resumeGame only matters for when it completes.
     */
    private static final kotlin.jvm.functions.Function1<Long, Unit> DEFAULT_ON_NEXT = value -> Unit.INSTANCE;
    /**
     * Written only through postValue, so it can be set from any thread; if several values are
     * posted before the main thread runs, only the last is delivered.
     */
    private final MutableLiveData<TriviaLiveState> viewState = new MutableLiveData<>();
    /**
     * Gets each value from the game-error stream that publishSeconds does not find in
     * ActiveGames.getAll(); activeSeconds gets the rest.
     */
    private final MutableLiveData<Long> waitingSeconds = new MutableLiveData<>();
    private final MutableLiveData<Long> activeSeconds = new MutableLiveData<>();

    private final Clock clock;
    private final JoinGame joinGame;
    private final StartNewRound startNewRound;
    private final FinishRound finishRound;
    private final FinishGame finishGame;
    private final FindGameError findGameError;
    private final GameSchedule gameState;

    /**
     * Holds a round number, not a time: the first round in which a CurrentRound or FinishRound2
     * reported the player in game. It stays null until then and is never reset.
     */
    private Long startTimestamp;

    /**
     * Holds every subscription made here, so onCleared can end them all at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public NavigationViewModel(Clock clock, GameSchedule gameState, JoinGame joinGame,
                               StartNewRound startNewRound, FinishRound finishRound, FinishGame finishGame,
                               FindGameError findGameError) {
        this.clock = clock;
        this.gameState = gameState;
        this.joinGame = joinGame;
        this.startNewRound = startNewRound;
        this.finishRound = finishRound;
        this.finishGame = finishGame;
        this.findGameError = findGameError;

        // The initial screen depends on where the current time falls in the game schedule
        if (this.gameState != null) {
            GameSchedule schedule = this.gameState;
            // Each check reads the clock again. If the time matches none of the three checks, no
            // state is posted and nothing is subscribed.
            if (schedule.isBeforeOpening(this.clock.getCurrentTime())) {
                resumeGame(gameState);
            } else if (schedule.isOpen(this.clock.getCurrentTime())) {
                showOut(schedule.getGameId());
            } else if (schedule.isStarted(this.clock.getCurrentTime())) {
                showWaiting(schedule.getGameId());
            }
        } else {
            // With no schedule, the screen stays on Loading and no stream is subscribed.
            viewState.postValue(Loading.INSTANCE);
        }
    }

    public final LiveData<TriviaLiveState> getViewState() {
        return viewState;
    }

    public final LiveData<Long> getWaitingSeconds() {
        return waitingSeconds;
    }

    public final LiveData<Long> getActiveSeconds() {
        return activeSeconds;
    }

    /**
     * Keeps Loading up while the countdown runs, then switches to the eliminated screen and its
     * subscriptions once it completes. If the opening time has already passed, secondsUntil gives
     * 0 and take(0) completes at once, so showOut runs immediately.
     */
    private void resumeGame(final GameSchedule schedule) {
        viewState.postValue(Loading.INSTANCE);
        io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(countdown(secondsUntil(schedule.getOpeningTime())), DEFAULT_ON_ERROR, new kotlin.jvm.functions.Function0() {
            public final void onComplete() {
                showOut(schedule.getGameId());
            }

            @Override
            public Object invoke() {
                onComplete();
                return Unit.INSTANCE;
            }
        }, DEFAULT_ON_NEXT);
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // Disposing first stops the handlers, so none can post state after the tracker is cleared.
        disposables.dispose();
        TriviaTracker.clear();
    }

    /**
     * showWaiting and showOut differ only in the first state posted; both then attach the same
     * five subscriptions.
     */
    private void showWaiting(long gameId) {
        setState(ReadyState.INSTANCE);
        subscribeToUpdates(gameId);
    }

    private void showOut(long gameId) {
        setState(Eliminated.INSTANCE);
        subscribeToUpdates(gameId);
    }

    /**
     * Each stream is passed through GameScheduleRequests.subscribeOnBackground and then
     * observeOnMain before subscribing. Each result is added to disposables, and each error goes
     * to DEFAULT_ON_ERROR. Any state these handlers post replaces the one set by the caller.
     */
    private void subscribeToUpdates(long gameId) {
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(findGameError.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new kotlin.jvm.functions.Function1() {
            public final void invoke(long seconds) {
                publishSeconds(seconds);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke(((Number) value).longValue());
                return Unit.INSTANCE;
            }
        }), disposables);

        // Only the outcome of joining matters here: completion does nothing, and an error goes to
        // the default handler.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(joinGame.invoke(gameId))), DEFAULT_ON_ERROR, new kotlin.jvm.functions.Function0() {
            public final void onComplete() {
            }

            @Override
            public Object invoke() {
                onComplete();
                return Unit.INSTANCE;
            }
        }), disposables);

        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(startNewRound.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new kotlin.jvm.functions.Function1() {
            public final void invoke(CurrentRound it) {
                // Records the first in-game round before posting the question, so a later finished
                // round can be compared against it.
                rememberStartTime(it.isInGame(), it.getRoundNumber());
                setState(new QuestionState(it));
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((CurrentRound) value);
                return Unit.INSTANCE;
            }
        }), disposables);

        // Each finished-round event reaches the handler five seconds after its source emits it.
        Observable finishRound = GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(this.finishRound.invoke()).delay(5000L, TimeUnit.MILLISECONDS));
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(finishRound, DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new kotlin.jvm.functions.Function1() {
            public final void invoke(FinishRound2 it) {
                rememberStartTime(it.isInGame(), it.getRoundNumber());

                // Checks run in order, so the last round always gives TransitionEmptyState. For
                // example, with 10 rounds and startTimestamp 3, round 10 gives the transition and
                // round 3 gives RoundDraw. Any other round gives RoundLost when not in game and
                // RoundWon otherwise.
                if (it.getRoundNumber() == it.getTotalRounds()) {
                    setState(TransitionEmptyState.INSTANCE);
                } else if (startTimestamp != null && it.getRoundNumber() == startTimestamp) {
                    setState(new RoundDraw(it));
                } else if (!it.isInGame()) {
                    setState(new RoundLost(it));
                } else {
                    setState(new RoundWon(it));
                }
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((FinishRound2) value);
                return Unit.INSTANCE;
            }
        }), disposables);

        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(finishGame.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new kotlin.jvm.functions.Function1() {
            public final void invoke(AnswerResult it) {
                // A result carrying an error gets ErrorState; any other result ends the game with
                // EndState.
                if (it.hasError()) {
                    setState(new ErrorState(it));
                } else {
                    setState(new EndState(it));
                }
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((AnswerResult) value);
                return Unit.INSTANCE;
            }
        }), disposables);
    }

    private void publishSeconds(long seconds) {
        // Routes the value by membership in ActiveGames.getAll(): a match goes to activeSeconds,
        // anything else to waitingSeconds.
        if (ActiveGames.getAll().contains(seconds)) {
            activeSeconds.postValue(seconds);
        } else {
            waitingSeconds.postValue(seconds);
        }
    }

    private void setState(TriviaLiveState state) {
        viewState.postValue(state);
    }

    private void rememberStartTime(boolean players, long timestamp) {
        // Only the first in-game report is kept; later rounds and out-of-game reports leave the
        // stored value unchanged.
        if (players && this.startTimestamp == null) {
            startTimestamp = timestamp;
        }
    }

    /**
     * Emits the seconds left, one per second, and completes after remainingSeconds ticks. For 3,
     * interval gives 0, 1, 2; the first map makes 1, 2, 3; take keeps three; the second map gives
     * 2, 1, 0. For 0, it completes with no items.
     */
    private final Observable<Long> countdown(final long remainingSeconds) {
        Observable<Long> source = Observable.interval(1L, TimeUnit.SECONDS);
        Observable countdown = GameScheduleRequests.subscribeOnBackground(source).map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object t) {
                return this.apply((Long) t);
            }

            public final long apply(Long it) {
                return it + 1L;
            }
        }).take(remainingSeconds).map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object t) {
                return this.apply((Long) t);
            }

            public final long apply(Long it) {
                return remainingSeconds - it;
            }
        });
        return GameScheduleRequests.observeOnMain(countdown);
    }

    // Seconds from now until the given time; a time already passed counts as zero
    private long secondsUntil(DateTime dateTime) {
        // Joda counts whole seconds from now to the target, negative when the target is in the
        // past.
        Seconds seconds = Seconds.secondsBetween(clock.getCurrentTime(), dateTime);
        Long remaining = (long) seconds.getSeconds();
        long longValue = remaining;
        long defaultValue = 0L;
        // A negative count falls back to 0, while any other count is returned as is. For example,
        // 45 seconds ahead gives 45, and 90 seconds ago gives 0.
        return ((longValue >= 0L) ? remaining : null) != null ? remaining : defaultValue;
    }
}
