/*
 * Runs one reward-collect action on a button press and exposes two flags to the UI: whether a
 * collect is running and whether it has finished. The action's Completable goes through the
 * project's default-scheduler wrapper. Subscribing sets the in-progress flag to true, and
 * termination sets it back to false. Both the success handler and the error handler set the
 * completed flag to true. All subscriptions go into one CompositeDisposable, which is cleared when
 * the ViewModel is cleared.
 */
package com.drabenex.preguntados.ladder.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ladder.core.action.CollectReward;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectMilestoneRewardViewModel extends ViewModel {

    private final CollectReward collectReward;
    private final CompositeDisposable subscriptions;
    private final LiveData<Boolean> collectCompleted;
    /**
     * The mutable fields are the only ones written. The public getters return the same objects
     * typed as read-only LiveData, so observers cannot post values.
     */
    private final MutableLiveData<Boolean> mutableCollectCompleted;
    private final LiveData<Boolean> isCollectInProgress;
    private final MutableLiveData<Boolean> mutableIsCollectInProgress;

    public CollectMilestoneRewardViewModel(CollectReward collectReward) {
        this.collectReward = collectReward;
        this.subscriptions = new CompositeDisposable();
        this.mutableCollectCompleted = new MutableLiveData<>();
        this.mutableIsCollectInProgress = new MutableLiveData<>();
        this.collectCompleted = mutableCollectCompleted;
        this.isCollectInProgress = mutableIsCollectInProgress;
    }

    private void collect() {
        // doFinally runs after completion, after error and also on disposal, so a collect cut
        // short by onCleared still resets the in-progress flag to false.
        Completable collect = SchedulerExtensionsKt.onDefaultSchedulers(collectReward.invoke())
                .doOnSubscribe(__ -> mutableIsCollectInProgress.setValue(true))
                .doFinally(() -> mutableIsCollectInProgress.setValue(false));

        // subscribeBy takes the error callback first and the completion callback second. Adding
        // the result to subscriptions lets onCleared dispose a collect that is still running.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                collect,
                new CollectFailureHandler(),
                new CollectSuccessHandler()
        ), subscriptions);
    }

    public LiveData<Boolean> getCollectCompleted() {
        return collectCompleted;
    }

    public LiveData<Boolean> isCollectInProgress() {
        return isCollectInProgress;
    }

    @Override
    protected void onCleared() {
        subscriptions.clear();
    }

    /**
     * Each press builds and subscribes a new chain, adding one more disposable to subscriptions.
     */
    public void onCollectButtonPressed() {
        collect();
    }

    private class CollectSuccessHandler extends Lambda<Unit> implements Function0<Unit> {
        CollectSuccessHandler() {
            super(0);
        }

        @Override
        public Unit invoke() {
            markCollectCompleted();
            return Unit.INSTANCE;
        }

        private void markCollectCompleted() {
            mutableCollectCompleted.setValue(true);
        }
    }

    private class CollectFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        CollectFailureHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable throwable) {
            onCollectFailed(throwable);
            return Unit.INSTANCE;
        }

        private void onCollectFailed(Throwable throwable) {
            mutableCollectCompleted.setValue(true);
        }
    }
}
