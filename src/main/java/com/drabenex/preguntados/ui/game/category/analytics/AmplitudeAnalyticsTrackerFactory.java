/*
 * Builds an AmplitudeAnalyticsTracker wired to the app's track-event action. Callers use the
 * static Companion instance, whose create() resolves the Application and passes the resulting
 * TrackEvent to the tracker.
 */
package com.drabenex.preguntados.ui.game.category.analytics;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class AmplitudeAnalyticsTrackerFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each call builds a new TrackEvent and tracker. Nothing is cached between calls.
         */
        public final AmplitudeAnalyticsTracker create() {
            Application application = AndroidComponentsFactory.provideApplication();
            TrackEvent context = AnalyticsFactory.createTrackEventAction(application);
            return new AmplitudeAnalyticsTracker(context);
        }
    }
}
