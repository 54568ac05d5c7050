/*
 * Builds a LadderAnalyticsTracker for a given Context by wrapping the TrackEvent action from the
 * shared analytics module; the single INSTANCE holds no state, and each call creates a new tracker
 * around whatever TrackEvent that factory returns.
 */
package com.drabenex.preguntados.ladder.infrastructure.analytics;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;

public final class LadderAnalyticsFactory {

    public static final LadderAnalyticsFactory INSTANCE = new LadderAnalyticsFactory();

    private LadderAnalyticsFactory() {
    }

    private final TrackEvent createTrackEvent(Context context) {
        return AnalyticsFactory.createTrackEventAction(context);
    }

    public final LadderAnalyticsTracker createLadderAnalytics(Context context) {
        return new LadderAnalyticsTracker(createTrackEvent(context));
    }
}
