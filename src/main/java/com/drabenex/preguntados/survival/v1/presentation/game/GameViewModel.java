/*
 * Turns the survival game's event stream and error stream into LiveData for the game screen. The
 * constructor subscribes to both on the default schedulers. Each game event becomes a GameStep
 * posted to currentGameStep, and GAME_FINISHED also starts leaving the game. Each error is tracked
 * in analytics with the current connection id, starts a leave, and is then posted to gameError.
 * Every subscription, including each leave request, goes into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.drabenex.preguntados.survival.v1.presentation.game;

import io.reactivex.subjects.Subject;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v1.core.action.player.LeaveGame;
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveGameEvents;
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GameViewModel extends ViewModel {

    /**
     * Source of game errors, supplied by the caller and observed from construction on.
     */
    private final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;

    private final LeaveGame leaveGame;

    private final ObserveGameEvents observeGameEvents;

    private final ConnectionIdRepository connectionIdRepository;

    private final SurvivalAnalytics analytics;

    /**
     * Holds every subscription this view model makes. Once it is disposed, RxJava's
     * CompositeDisposable disposes anything added to it at once, so a leave started after
     * onCleared is cancelled straight away.
     */
    private final CompositeDisposable disposables;

    /**
     * Error channel for the screen, exposed read-only through getGameError().
     */
    private final SingleLiveEvent<GameErrorHandler.GameErrorData> gameError;

    /**
     * Holds no value until the first game event arrives.
     */
    private final MutableLiveData<GameStep> currentGameStep;

    /**
     * RxKotlin's defaults for the handlers that the calls below leave out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    private static final Function0<Unit> DEFAULT_ON_COMPLETE = () -> Unit.INSTANCE;

    public GameViewModel(
        Subject<GameErrorHandler.GameErrorData> gameErrorSubject,
        LeaveGame leaveGame,
        ObserveGameEvents observeGameEvents,
        ConnectionIdRepository connectionIdRepository,
        SurvivalAnalytics analytics
    ) {
        super();
        this.gameErrorSubject = gameErrorSubject;
        this.leaveGame = leaveGame;
        this.observeGameEvents = observeGameEvents;
        this.connectionIdRepository = connectionIdRepository;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
        this.gameError = new SingleLiveEvent<>();
        this.currentGameStep = new MutableLiveData<>();
        // Both subscriptions go into disposables, so they stay active until that set is disposed
        // in onCleared().
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.gameErrorSubject)), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new OnGameErrorAction(this)), this.disposables);
        // observeGameEvents is invoked only here, so the view model follows that single stream for
        // its whole life.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.observeGameEvents.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE, new OnGameChangeEventAction(this)), this.disposables);
    }

    /**
     * Maps each event to the screen step with postValue, so this works from whatever thread
     * delivers the event. Only NEW_QUESTION, QUESTION_RESULT and GAME_FINISHED are handled; any
     * other constant leaves the step unchanged.
     */
    private final void onNewGameEvent(GameChangeEvent gameChangeEvent) {
        switch (gameChangeEvent) {
            case NEW_QUESTION:
                this.currentGameStep.postValue(GameStep.QUESTION);
                break;
            case QUESTION_RESULT:
                this.currentGameStep.postValue(GameStep.QUESTION_RESULT);
                break;
            case GAME_FINISHED:
                this.finishGame();
                break;
        }

    }

    /**
     * Static bridge that lets the nested action classes reach the private handlers.
     */
    public static final void access$onGameError(GameViewModel viewModel, GameErrorHandler.GameErrorData gameErrorData) {
        viewModel.onGameError(gameErrorData);
    }

    public static final void access$onNewGameEvent(GameViewModel viewModel, GameChangeEvent gameChangeEvent) {
        viewModel.onNewGameEvent(gameChangeEvent);
    }

    /**
     * FINISH is posted before the leave request is made, and postValue applies it on the main
     * thread later.
     */
    private final void finishGame() {
        this.currentGameStep.postValue(GameStep.FINISH);
        this.onLeaveGame();
    }

    public final MutableLiveData<GameStep> getCurrentGameStep() {
        return this.currentGameStep;
    }

    public final LiveData<GameErrorHandler.GameErrorData> getGameError() {
        return this.gameError;
    }

    /**
     * Each call subscribes to a new leaveGame.invoke() stream. An error followed by a finish event
     * therefore runs the leave action twice. Its errors go to DEFAULT_ON_ERROR.
     */
    public final void onLeaveGame() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.leaveGame.invoke())), DEFAULT_ON_ERROR, DEFAULT_ON_COMPLETE), this.disposables);
    }

    /**
     * The numeric error code is tracked as its decimal string, for example code 42 becomes "42",
     * together with whatever the repository returns as the connection id.
     */
    private final void logGameError(final GameErrorHandler.GameErrorData gameErrorData) {
        final String connectionId = this.connectionIdRepository.find();
        this.analytics.trackError(String.valueOf(gameErrorData.getCode()), connectionId);
    }

    /**
     * Order matters: the error is tracked, then the game is left, and only after that is the
     * screen told about it.
     */
    private final void onGameError(GameErrorHandler.GameErrorData gameErrorData) {
        this.logGameError(gameErrorData);
        this.onLeaveGame();
        this.gameError.postValue(gameErrorData);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the event and error streams and any leave request that is still running.
        this.disposables.dispose();
    }

    /**
     * Adapts the subject's onNext callback to onGameError.
     */
    static final class OnGameErrorAction implements Function1<GameErrorHandler.GameErrorData, Unit> {
        private final GameViewModel viewModel;

        OnGameErrorAction(GameViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(GameErrorHandler.GameErrorData gameErrorData) {
            access$onGameError(viewModel, gameErrorData);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts the event stream's onNext callback to onNewGameEvent.
     */
    static final class OnGameChangeEventAction implements Function1<GameChangeEvent, Unit> {
        private final GameViewModel viewModel;

        OnGameChangeEventAction(GameViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(GameChangeEvent gameChangeEvent) {
            access$onNewGameEvent(viewModel, gameChangeEvent);
            return Unit.INSTANCE;
        }
    }
}
