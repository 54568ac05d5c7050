/*
 * Factory singleton that builds the gameplay analytics tracker. Each provide call makes a new
 * TrackEvent action from the application context and wraps it in a new DefaultTriviathonAnalytics.
 * The single-mode and image variants build that same class, so every variant sends through the
 * same kind of event action.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;

import kotlin.jvm.internal.Intrinsics;
public final class AnalyticsProvider {

    public static final AnalyticsProvider INSTANCE = new AnalyticsProvider();

    private AnalyticsProvider() {
    }

    public final TriviathonAnalytics provide(Context context) {
        // A null context throws at once, with a message naming the parameter.
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Uses the application context, which outlives the passed-in screen context.
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext can return null; this throws instead of passing null on.
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        TrackEvent event = AnalyticsFactory.createTrackEventAction(applicationContext);
        // A new tracker on every call; nothing is cached between calls.
        return new DefaultTriviathonAnalytics(event);
    }

    /**
     * The older single mode screens' tracker: the same events as provide's, through the same class.
     */
    public final SingleModeAnalyticsTracker provideSingleModeAnalytics(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Returned as SingleModeAnalyticsTracker, so DefaultTriviathonAnalytics implements both
        // tracker interfaces.
        return new DefaultTriviathonAnalytics(AnalyticsFactory.createTrackEventAction(context.getApplicationContext()));
    }

    /**
     * The image loading failures' tracker of the older screens: provide's, which tracks them.
     */
    public final TriviathonAnalytics provideImageAnalytics(Context context) {
        // Delegates, so it gets provide's null checks and a fresh tracker.
        return provide(context);
    }
}
