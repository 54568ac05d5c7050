/*
 * Builds a NewGameEventTracker by taking the Android context from AndroidComponentsFactory,
 * turning it into a TrackEvent action through AnalyticsFactory, and passing that action to the
 * tracker.
 */
package com.drabenex.preguntados.ui.newgame.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class NewGameEventTrackerFactory {

    /**
     * Each call returns a new tracker, since the factory keeps no fields to cache one.
     */
    public final NewGameEventTracker create() {
        Context context = AndroidComponentsFactory.provideContext();
        TrackEvent event = AnalyticsFactory.createTrackEventAction(context);
        return new NewGameEventTracker(event);
    }
}
