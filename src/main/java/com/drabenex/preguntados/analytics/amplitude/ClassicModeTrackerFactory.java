/*
 * Builds a ClassicModeTracker wired to a track-event action made from the app context.
 */
package com.drabenex.preguntados.analytics.amplitude;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class ClassicModeTrackerFactory {

    public static final ClassicModeTrackerFactory INSTANCE = new ClassicModeTrackerFactory();

    private ClassicModeTrackerFactory() {
    }

    /**
     * Static, so callers need no INSTANCE; each call fetches the context and builds a new
     * TrackEvent and tracker, with nothing cached between calls.
     */
    public static final ClassicModeTracker create() {
        Context context = AndroidComponentsFactory.provideContext();
        TrackEvent createTrackEventAction = AnalyticsFactory.createTrackEventAction(context);
        return new ClassicModeTracker(createTrackEventAction);
    }
}
