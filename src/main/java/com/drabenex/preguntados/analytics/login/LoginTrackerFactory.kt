package com.drabenex.preguntados.analytics.login

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

object LoginTrackerFactory {

    /**
     * The login's toggles tracker, over the app's shared white list and event tracker.
     */
    @JvmStatic
    fun createLoginTogglesTracker(): LoginTogglesTracker =
        DefaultLoginTogglesTracker(AnalyticsFactory.createWhiteListEventAction(), AnalyticsFactory.createTrackEventAction())
}
