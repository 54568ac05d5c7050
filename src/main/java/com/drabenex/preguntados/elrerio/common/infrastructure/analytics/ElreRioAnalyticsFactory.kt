/*
 * Builds ElreRioAnalyticsTracker instances by pairing the TrackEvent from AnalyticsFactory with
 * the caller's ConnectionIdRepository, which the tracker reads for the game id on each event.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository

object ElreRioAnalyticsFactory {

    fun createTrackEvent(): TrackEvent = AnalyticsFactory.createTrackEventAction()

    fun createElreRioAnalytics(
        connectionIdRepository: ConnectionIdRepository
    ): ElreRioAnalyticsTracker = ElreRioAnalyticsTracker(
        createTrackEvent(),
        connectionIdRepository
    )

}
