/*
 * Builds the treasure mine tracker around a TrackEvent taken from the shared analytics factory.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

object AnalyticsFactory {

    /**
     * Fully qualified because this object has the same simple name as the factory it calls.
     */
    fun createTrackEvent(): TrackEvent = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()

    fun createAnalyticsTracker() = TreasureMineAnalyticsTracker(createTrackEvent())
}
