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

import io.reactivex.rxkotlin.SubscribersKt;

/**
 * Turns game change events and error data into the step and error the screen observes, and leaves
 * the game on finish or on any error.
 */
public final class GameViewModel extends ViewModel {

    private final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;

    private final LeaveGame leaveGame;

    private final ObserveGameEvents observeGameEvents;

    private final ConnectionIdRepository connectionIdRepository;

    private final SurvivalAnalytics analytics;

    private final CompositeDisposable disposables;

    private final SingleLiveEvent<GameErrorHandler.GameErrorData> gameError;

    private final MutableLiveData<GameStep> currentGameStep;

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
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.gameErrorSubject)).subscribe(this::onGameError), this.disposables);
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.observeGameEvents.invoke())).subscribe(this::onNewGameEvent), this.disposables);
    }

    /**
     * An event not listed here leaves the current step unchanged.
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

    public static final void access$onGameError(GameViewModel viewModel, GameErrorHandler.GameErrorData gameErrorData) {
        viewModel.onGameError(gameErrorData);
    }

    public static final void access$onNewGameEvent(GameViewModel viewModel, GameChangeEvent gameChangeEvent) {
        viewModel.onNewGameEvent(gameChangeEvent);
    }

    /**
     * FINISH is posted before the leave request starts.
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
     * Each call invokes leaveGame again and keeps a new subscription in disposables, so repeated
     * calls mean repeated leave requests.
     */
    public final void onLeaveGame() {
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.leaveGame.invoke())).subscribe(), this.disposables);
    }

    /**
     * The error code is tracked as text, together with the connection id current at that moment.
     */
    private final void logGameError(final GameErrorHandler.GameErrorData gameErrorData) {
        final String connectionId = this.connectionIdRepository.find();
        this.analytics.trackError(String.valueOf(gameErrorData.getCode()), connectionId);
    }

    /**
     * Order: track the error, leave the game, then hand the error to the screen.
     */
    private final void onGameError(GameErrorHandler.GameErrorData gameErrorData) {
        this.logGameError(gameErrorData);
        this.onLeaveGame();
        this.gameError.postValue(gameErrorData);
    }

    /**
     * Disposes every subscription this model made, including leave requests still pending.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }
}
