/*
 * Server START_GAME events become GO_TO_QUESTION and GAME_FINISHED events become
 * GO_TO_GAME_FINISHED on navigationAction, and a finished game also fires the LeaveGame action
 * once. Errors from the ObserveError stream are posted unchanged to errorEvent, while a failure of
 * the server-event stream itself goes to NewError through ErrorReporter. All values are published
 * with postValue, so the Rx threads chosen by onDefaultSchedulers can emit them.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.navigation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.teamrush.v1.core.action.player.LeaveGame;
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveServerEvents;
import com.drabenex.preguntados.teamrush.v1.error.action.NewError;
import com.drabenex.preguntados.teamrush.v1.error.action.ObserveError;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Turns server events into navigation actions and passes domain errors on to the view. Both
 * subscriptions open in the constructor, so observing starts as soon as an instance exists, and
 * end in onCleared.
 */
public final class NavigationViewModel extends ViewModel {

    private final SingleLiveEvent<com.drabenex.preguntados.teamrush.v1.error.domain.Error> errorEvent;
    private final MutableLiveData<NavigationAction> navigationAction;
    private final LeaveGame leaveGame;
    /**
     * Holds both constructor subscriptions so that onCleared can end them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public enum NavigationAction {
        GO_TO_GAME_FINISHED,
        GO_TO_QUESTION
    }

    public NavigationViewModel(ObserveServerEvents observeServerEvents, ObserveError observeError, LeaveGame leaveGame, NewError newError) {
        super();
        this.leaveGame = leaveGame;
        this.navigationAction = new SingleLiveEvent<>();
        this.errorEvent = new SingleLiveEvent<>();

        // Used only as onError of the server-event stream; the error stream below is subscribed
        // without an error callback.
        ErrorReporter errorReporter = new ErrorReporter(newError);
        Function1 serverEventHandler = new Function1() {
            @Override
            public Object invoke(Object o) {
                ObserveServerEvents.ServerEvent serverEvent = (ObserveServerEvents.ServerEvent) o;
                // The stream is requested for just these two events, so the default branch only
                // covers anything else arriving, and it does nothing.
                switch (serverEvent) {
                    case START_GAME:
                        goToQuestion();
                        break;
                    case GAME_FINISHED:
                        goToGameFinished();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        };
        // After an error the Rx subscription ends, so no further navigation is posted from this
        // instance once the server-event stream fails.
        disposables.add(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(observeServerEvents.invoke(ObserveServerEvents.ServerEvent.START_GAME, ObserveServerEvents.ServerEvent.GAME_FINISHED)))
            .subscribe(serverEventHandler::invoke, errorReporter::invoke));
        Function1 errorHandler =
            new Function1() {
                @Override
                public Object invoke(Object o) {
                    com.drabenex.preguntados.teamrush.v1.error.domain.Error it = (com.drabenex.preguntados.teamrush.v1.error.domain.Error) o;
                    errorEvent.postValue(it);
                    return Unit.INSTANCE;
                }
            };
        disposables.add(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(observeError.invoke()))
            .subscribe(errorHandler::invoke));
    }

    private void goToQuestion() {
        // postValue hands the value to the main thread later; if two actions are posted before
        // that runs, observers see only the last one.
        navigationAction.postValue(NavigationAction.GO_TO_QUESTION);
    }

    private void goToGameFinished() {
        navigationAction.postValue(NavigationAction.GO_TO_GAME_FINISHED);
        // This LeaveGame subscription is not added to disposables, so onCleared does not cancel it
        // and it runs on its own until it terminates.
        SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.leaveGame.invoke()))
            .subscribe();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Returns the SingleLiveEvent under its MutableLiveData type, so callers can also set values
     * on it.
     */
    public final MutableLiveData<com.drabenex.preguntados.teamrush.v1.error.domain.Error> getError() {
        return errorEvent;
    }

    public final LeaveGame getLeaveGame() {
        return leaveGame;
    }

    public final MutableLiveData<NavigationAction> getNavigationAction() {
        return navigationAction;
    }

}
