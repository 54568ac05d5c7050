/*
 * Static wiring for the feedback feature. init must run first: it stores the application context
 * in a static field. analyticsService reads that field to build an AmplitudeAnalyticsTracker
 * around a TrackEvent action from AnalyticsFactory, and throws IllegalStateException if init has
 * not run. abTestService needs no context; it wraps the toggles service in a
 * FeedbackABTestService. Each call returns a new instance.
 */
package com.drabenex.preguntados.classic.feedback;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.classic.feedback.infrastructure.FeedbackABTestService;
import com.drabenex.preguntados.classic.feedback.infrastructure.service.AmplitudeAnalyticsTracker;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class FeedbackModule {

    public static final Companion Companion = new Companion();
    /**
     * Only the application context from init is stored here, never the context the caller passed,
     * so the static reference is the process-wide one.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private FeedbackModule() {
    }

    /**
     * The outer static methods only delegate to Companion. analyticsService has no outer wrapper
     * and is reached through Companion.
     */
    public static final FeedbackABTestService abTestService() {
        return Companion.abTestService();
    }

    public static final void init(Context context) {
        Companion.init(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public final FeedbackABTestService abTestService() {
            return new FeedbackABTestService(TogglesModule.Companion.getTogglesService());
        }

        public final AmplitudeAnalyticsTracker analyticsService() {
            Context context;
            // Copies the static field into a local once, so the null check and its later use see
            // the same value.
            Context context2 = appContext;
            if (context2 != null) {
                context = context2;
            } else {
                // init must be called before the tracker is requested
                throw new IllegalStateException("context has not been initialized");
            }
            TrackEvent trackEventAction = AnalyticsFactory.createTrackEventAction(context);
            return new AmplitudeAnalyticsTracker(trackEventAction);
        }

        public final void init(Context context) {
            Context applicationContext = context.getApplicationContext();
            // A second init overwrites the stored context. Later trackers use the newest one.
            appContext = applicationContext;
        }
    }
}
