/*
 * Turns game events and game errors into UI state for a screen. The constructor subscribes to two
 * Rx streams: game change events drive currentGameStep, and error data is sent out through
 * gameErrorEvent. Finishing the game and receiving an error both start the leave-game action.
 * Every subscription, including each one started by onLeaveGame, goes into one CompositeDisposable
 * that is disposed in onCleared, so none of them outlives the ViewModel.
 */
package com.drabenex.preguntados.survival.v2.presentation.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame;
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents;
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.Subject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameViewModel extends ViewModel {

    private final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;
    private final LeaveGame leaveGame;
    private final CompositeDisposable compositeDisposable;
    /**
     * Exposed to observers only as read-only LiveData through getGameError.
     */
    private final SingleLiveEvent<GameErrorHandler.GameErrorData> gameErrorEvent;
    /**
     * Holds the step the screen should show; LiveData keeps the latest value, so an observer that
     * attaches late still gets the current step.
     */
    private final MutableLiveData<GameStep> currentGameStep;
    private final ObserveGameEvents observeGameEvents;

    public GameViewModel(Subject<GameErrorHandler.GameErrorData> gameErrorSubject,
                         LeaveGame leaveGame,
                         ObserveGameEvents observeGameEvents) {
        this.gameErrorSubject = gameErrorSubject;
        this.leaveGame = leaveGame;
        this.observeGameEvents = observeGameEvents;
        compositeDisposable = new CompositeDisposable();
        gameErrorEvent = new SingleLiveEvent<>();
        currentGameStep = new MutableLiveData<>();
        // Mask 3 keeps the default onError and onComplete handlers.
        DisposableKt.addTo(SubscribersKt.subscribeBy$default(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.gameErrorSubject)),
                null, null, new Function1<GameErrorHandler.GameErrorData, Unit>() {
                    @Override
                    public Unit invoke(GameErrorHandler.GameErrorData data) {
                        showGameError(data);
                        return Unit.INSTANCE;
                    }
                }, 3, null), compositeDisposable);
        // The subscriptions start as soon as the ViewModel is built, before any view observes it,
        // so steps and errors posted early are held in the LiveData fields.
        DisposableKt.addTo(SubscribersKt.subscribeBy$default(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.observeGameEvents.invoke())),
                null, null, new Function1<GameChangeEvent, Unit>() {
                    @Override
                    public Unit invoke(GameChangeEvent it) {
                        handleGameChange(it);
                        return Unit.INSTANCE;
                    }
                }, 3, null), compositeDisposable);
    }

    private void handleGameChange(GameChangeEvent it) {
        // Event kinds not listed fall to the default branch and change nothing; a null event would
        // throw a NullPointerException from the switch itself.
        switch (it) {
            case NEW_QUESTION:
                // postValue is used because it may be called from any thread and hands the value
                // to the main thread.
                currentGameStep.postValue(GameStep.QUESTION);
                break;
            case QUESTION_RESULT:
                currentGameStep.postValue(GameStep.QUESTION_RESULT);
                break;
            case GAME_FINISHED:
                finishGame();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the mutable type, so callers are able to set the step as well as observe it.
     */
    public final MutableLiveData<GameStep> getCurrentGameStep() {
        return currentGameStep;
    }

    public final LiveData<GameErrorHandler.GameErrorData> getGameError() {
        return gameErrorEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing also cancels a leave request that is still running when the ViewModel is
        // cleared.
        this.compositeDisposable.dispose();
    }

    public final void onLeaveGame() {
        // Each call invokes leaveGame again and adds a new subscription, so an error followed by
        // GAME_FINISHED starts the leave action twice.
        DisposableKt.addTo(SubscribersKt.subscribeBy$default(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.leaveGame.invoke())),
                null, null, 3, null), compositeDisposable);
    }

    private void finishGame() {
        // FINISH is posted before leaving, so the screen reaches its last step even if the leave
        // call fails and its error is only logged.
        currentGameStep.postValue(GameStep.FINISH);
        onLeaveGame();
    }

    private void showGameError(GameErrorHandler.GameErrorData gameErrorData) {
        // The leave action starts before the error is posted, so observers see the error after
        // leaving has begun.
        onLeaveGame();
        gameErrorEvent.postValue(gameErrorData);
    }
}
