package com.drabenex.tools.analytics;

import android.content.Context;

import com.drabenex.tools.logging.AnalyticsLogger;

public final class AnalyticsTrackerProvider {

    private AnalyticsTrackerProvider() {
    }

    /**
     * A tracker over the app's one analytics logger; the context is not kept.
     */
    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(AnalyticsLogger.getInstance());
    }
}
