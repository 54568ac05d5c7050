/*
 * Builds the stop-spin tracker around the shared analytics layer's track-event action, so code
 * outside the module can reach the internal constructor.
 */
package com.drabenex.preguntados.ui.game.category.analytics

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

class AmplitudeAnalyticsTrackerFactory {
    companion object {
        fun create(): AmplitudeAnalyticsTracker {
            val trackEvent = AnalyticsFactory.createTrackEventAction()
            return AmplitudeAnalyticsTracker(trackEvent)
        }
    }
}
