/*
 * Connects a shared Boolean stream to whichever activity is on screen. When an activity starts, it
 * subscribes to the subject on the main thread with a RankingPointsConsumer bound to that activity
 * and this callback. When an activity pauses, it disposes that subscription, and the other
 * lifecycle events do nothing.
 */
package com.drabenex.preguntados.ranking.presentation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.drabenex.preguntados.ranking.presentation.snackbar.RankingSnackBar;

import io.reactivex.Observable;

public final class RankingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds only the most recent subscription, so each start replaces the previous reference.
     */
    private io.reactivex.disposables.Disposable subscription;
    private final io.reactivex.subjects.PublishSubject<Boolean> rankingPointsToShow;

    public RankingActivityLifecycleCallback(io.reactivex.subjects.PublishSubject<Boolean> rankingPointsToShow) {
        this.rankingPointsToShow = rankingPointsToShow;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A paused activity gets no events until it is started again, because onActivityResumed
        // does not resubscribe.
        Log.d("Ranking", "dispose  " + (activity != null ? activity.toString() : null) + " to points view");
        io.reactivex.disposables.Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("Ranking", "subscribe  " + (activity != null ? activity.toString() : null) + " to points view");
        // Events are moved to the main thread because the consumer may touch views, such as the
        // snackbar below.
        Observable<Boolean> observeOn = rankingPointsToShow.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        subscription = (observeOn).subscribe(new RankingPointsConsumer(this, activity)::invoke);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Package-visible so code within the package, such as the consumer built with this instance,
     * can call it. A null activity shows nothing, and otherwise the snackbar attaches to the
     * activity's content root.
     */
    final void showRankingSnackBar(Activity activity) {
        if (activity != null) {
            RankingSnackBar.Companion.make(activity.findViewById(android.R.id.content)).show();
        }
    }


}
