/*
 * Creates AmplitudeAnalyticsTracker instances through a static Companion: create gets the
 * Application from AndroidComponentsFactory, builds a TrackEvent action from it, and wraps that in
 * a new tracker.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AmplitudeAnalyticsTrackerFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final AmplitudeAnalyticsTracker create() {
            Application application = AndroidComponentsFactory.provideApplication();
            TrackEvent event = AnalyticsFactory.createTrackEventAction(application);
            return new AmplitudeAnalyticsTracker(event);
        }

        /**
         * The marker is ignored; this constructor only delegates to the private one so the static
         * field can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
