/*
 * Listens for video reward events, and for each event that passes VideoCompletedFilter, runs the
 * action that sets the roulette as ready on the io scheduler. stopWatching has something to
 * dispose only after startWatching has run. Both success and failure of the action are only
 * logged.
 */
package com.drabenex.preguntados.roulette.infrastructure.service;

import android.annotation.SuppressLint;

import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.roulette.domain.action.SetRouletteAsReadyAction;
import com.drabenex.utils.Logger;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RouletteVideoRewardObserver {

    /**
     * Null until startWatching runs; stopWatching tolerates that.
     */
    private Disposable disposable;
    private final VideoRewardEventNotifier eventNotifier;
    private final SetRouletteAsReadyAction setRouletteAsReadyAction;

    public RouletteVideoRewardObserver(VideoRewardEventNotifier eventNotifier,
                                       SetRouletteAsReadyAction setRouletteAsReadyAction) {
        Intrinsics.checkParameterIsNotNull(eventNotifier, "eventNotifier");
        Intrinsics.checkParameterIsNotNull(setRouletteAsReadyAction, "setRouletteAsReadyAction");
        this.eventNotifier = eventNotifier;
        this.setRouletteAsReadyAction = setRouletteAsReadyAction;
    }

    public final void startWatching() {
        Observable<VideoRewardEvent> observable = eventNotifier.observable().filter(VideoCompletedFilter.INSTANCE);
        // Calling startWatching again overwrites this handle, so stopWatching can reach only the
        // latest subscription.
        disposable = observable.subscribe(this::onVideoCompleted, this::onError);
    }

    public final void stopWatching() {
        // The local copy keeps the null check and the dispose call on the same reference.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    final void onRouletteSetAsReady() {
        Logger.d("RouletteVideoReward", "Saved roulette as ready");
    }

    /**
     * The result of completable.subscribe is not kept, so stopWatching has no handle to it.
     */
    @SuppressLint({"CheckResult"})
    private final void onVideoCompleted(VideoRewardEvent videoRewardEvent) {
        // subscribeOn moves the action's work off the thread that delivers the event.
        Completable completable = setRouletteAsReadyAction.execute().subscribeOn(Schedulers.io());
        completable.subscribe(this::onRouletteSetAsReady, this::onError);
    }

    /**
     * Serves both the event stream and the action; the throwable itself is not logged, and an
     * error on the event stream ends that subscription.
     */
    private final void onError(Throwable throwable) {
        Logger.d("RouletteVideoReward", "Error setting roulette as ready");
    }
}
