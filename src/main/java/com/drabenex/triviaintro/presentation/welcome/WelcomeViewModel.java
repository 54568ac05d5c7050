/*
 * Drives the welcome screen: construction records an analytics event and requests the stored game
 * state off the main thread. When a state arrives, the view model sets a live flag to true, and
 * the screen observes it to move to the reward. An empty result or an error leaves the flag unset.
 * The subscription is kept so that clearing the view model can dispose it.
 */
package com.drabenex.triviaintro.presentation.welcome;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.triviaintro.domain.action.GetGameStateAction;
import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.service.AnalyticsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WelcomeViewModel extends ViewModel {

    private final GetGameStateAction getGameStateAction;
    private final MutableLiveData<Boolean> showReward;
    private final LiveData<Boolean> navigateToReward;
    private Disposable disposable;

    public WelcomeViewModel(GetGameStateAction getGameStateAction, AnalyticsTracker analyticsTracker) {
        this.getGameStateAction = getGameStateAction;
        showReward = new MutableLiveData<>();
        // The same object is exposed only as read-only LiveData, so only this class can set the
        // flag.
        navigateToReward = showReward;
        analyticsTracker.trackIntroWelcome();
        subscribeToGameState();
    }

    private void subscribeToGameState() {
        // A Maybe that completes empty calls neither callback, so the flag stays unset.
        io.reactivex.Maybe<GameState> stateObservable = getGameStateAction.invoke()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // onSuccess shows the reward; an error leaves the welcome screen as it is
        disposable = stateObservable.subscribe(new ShowRewardObserver()::invoke, throwable -> { });
    }

    public final LiveData<Boolean> getNavigateToReward() {
        return navigateToReward;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops a pending lookup from writing to the LiveData after the view model is
        // gone.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    final class ShowRewardObserver extends Lambda<Unit> implements Function1<GameState, Unit> {

        ShowRewardObserver() {
            super(1);
        }

        @Override
        public Unit invoke(GameState state) {
            // setValue is valid here because observeOn delivers the result on the main thread; the
            // state's contents are ignored.
            showReward.setValue(true);
            return Unit.INSTANCE;
        }

    }
}
