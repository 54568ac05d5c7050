/*
 * Assembles a ClassicModeTracker from the shared analytics TrackEvent action and the classic turn
 * metrics repository. @JvmStatic lets Java call create without INSTANCE.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory

object ClassicModeTrackerFactory {

    @JvmStatic
    fun create(): ClassicModeTracker = ClassicModeTracker(
        AnalyticsFactory.createTrackEventAction(),
        ActionsFactory.provideClassicTurnMetricsRepository()
    )
}
