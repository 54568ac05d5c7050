/*
 * Runs the collect-reward action and publishes its state through two LiveData values that the
 * dialog observes. collect marks in-progress on subscribe, clears it in doFinally, and sets
 * collectCompleted to true on either completion or error. Subscriptions are held in a
 * CompositeDisposable that onCleared clears, so a collect still running when the view model is
 * discarded gets disposed. Only read-only LiveData views of the mutable holders are exposed.
 */
package com.drabenex.preguntados.ladder.presentation.collect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ladder.core.action.CollectReward;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectMilestoneRewardViewModel extends ViewModel {
    private final CollectReward collectReward;
    /**
     * Holds no value until a collect ends, then true; false is never posted.
     */
    private final MutableLiveData<Boolean> mutableCollectCompleted;
    private final LiveData<Boolean> collectCompleted;
    private final CompositeDisposable subscriptions;
    private final MutableLiveData<Boolean> mutableIsCollectInProgress;
    private final LiveData<Boolean> isCollectInProgress;

    /**
     * Each call starts a fresh subscription. Guarding against repeated presses relies on the
     * dialog disabling its button while in progress.
     */
    private final void collect() {
        // In-progress turns true when the collect subscribes. The action passed to doFinally sets it back
        // to false.
        Completable collectCompletable = SchedulerExtensionsKt.onDefaultSchedulers(this.collectReward.invoke()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                CollectMilestoneRewardViewModel.this.mutableIsCollectInProgress.setValue(true);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                CollectMilestoneRewardViewModel.this.mutableIsCollectInProgress.setValue(false);
            }
        });
        // Collecting finishes the dialog whether it succeeds or fails.
        Disposable disposable = SubscribersKt.subscribeBy(collectCompletable, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable)value);
                return Unit.INSTANCE;
            }

            // The Throwable is discarded; an error only marks the collect as completed.
            public final void invoke(Throwable it) {
                CollectMilestoneRewardViewModel.this.mutableCollectCompleted.setValue(true);
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                this.onCollectFallback();
                return Unit.INSTANCE;
            }

            public final void onCollectFallback() {
                CollectMilestoneRewardViewModel.this.mutableCollectCompleted.setValue(true);
            }
        });
        // Registering the subscription lets onCleared dispose it.
        DisposableKt.addTo(disposable, this.subscriptions);
    }

    public final LiveData<Boolean> getCollectCompleted() {
        return this.collectCompleted;
    }

    public final LiveData<Boolean> isCollectInProgress() {
        return this.isCollectInProgress;
    }

    @Override
    protected void onCleared() {
        // clear disposes every held subscription but leaves the container reusable. Disposing a
        // running collect also triggers its doFinally.
        this.subscriptions.clear();
    }

    public final void onCollectButtonPressed() {
        this.collect();
    }

    public CollectMilestoneRewardViewModel(CollectReward collectReward) {
        super();
        this.collectReward = collectReward;
        this.subscriptions = new CompositeDisposable();
        this.mutableCollectCompleted = new MutableLiveData<>();
        this.mutableIsCollectInProgress = new MutableLiveData<>();
        // Typed as LiveData so observers can read the values but cannot set them.
        this.collectCompleted = this.mutableCollectCompleted;
        this.isCollectInProgress = this.mutableIsCollectInProgress;
    }
}
