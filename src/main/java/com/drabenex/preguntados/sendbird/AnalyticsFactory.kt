/*
 * Gives the sendbird package a track-event action by delegating to the analytics module's factory.
 */
package com.drabenex.preguntados.sendbird

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

object AnalyticsFactory {

    fun analytics(): TrackEvent {
        return com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
    }

}
