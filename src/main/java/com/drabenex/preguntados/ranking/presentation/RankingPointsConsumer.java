package com.drabenex.preguntados.ranking.presentation;

import android.app.Activity;

/**
 * Shows the ranking snack bar on the started activity each time the callback's subject reports
 * points to show.
 */
final class RankingPointsConsumer {
    private final RankingActivityLifecycleCallback callback;
    private final Activity activity;

    RankingPointsConsumer(RankingActivityLifecycleCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public final void invoke(Boolean pointsToShow) {
        if (Boolean.TRUE.equals(pointsToShow)) {
            callback.showRankingSnackBar(activity);
        }
    }
}
