/*
 * Builds a NewGameEventTracker wired to the track-event action from AnalyticsFactory. Each call to
 * create builds a new tracker.
 */
package com.drabenex.preguntados.ui.newgame.factory

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.newgame.core.tracker.NewGameEventTracker

class NewGameEventTrackerFactory {

    fun create(): NewGameEventTracker {
        val trackEvent = AnalyticsFactory.createTrackEventAction()

        return NewGameEventTracker(trackEvent)
    }
}
