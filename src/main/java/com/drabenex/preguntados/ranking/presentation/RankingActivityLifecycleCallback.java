package com.drabenex.preguntados.ranking.presentation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.drabenex.preguntados.ranking.presentation.snackbar.RankingSnackBar;

import e.b.s;

/**
 * Subscribes each started activity to rankingPointsToShow and disposes the subscription when the
 * activity pauses.
 */
public final class RankingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private e.b.b.b_2 subscription;
    private final e.b.l.c_2<Boolean> rankingPointsToShow;

    public RankingActivityLifecycleCallback(e.b.l.c_2<Boolean> rankingPointsToShow) {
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
        Log.d("Ranking", "dispose  " + (activity != null ? activity.toString() : null) + " to points view");
        // Copied to a local so the null check and dispose use the same reference; it is null
        // before the first start.
        e.b.b.b_2 disposable = this.subscription;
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
        s<Boolean> observeOn = rankingPointsToShow.observeOn(e.b.a.b.b_2.a());
        // Overwrites the field, so onActivityPaused can dispose only the most recent subscription.
        subscription = e.b.j.k_2.a(observeOn, null, null, new RankingPointsConsumer(this, activity), 3, null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * A null activity does nothing; otherwise the snackbar is anchored to the window's content
     * view.
     */
    final void showRankingSnackBar(Activity activity) {
        if (activity != null) {
            RankingSnackBar.Companion.make(activity.findViewById(android.R.id.content)).show();
        }
    }


}
