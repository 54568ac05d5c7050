/*
 * Builds the avatar selector's analytics as a tracker over the app-wide track-event action.
 */
package com.drabenex.preguntados.avatar.infrastructure.factory

import com.drabenex.preguntados.avatar.core.domain.AvatarSelectorAnalytics
import com.drabenex.preguntados.avatar.infrastructure.tracking.AvatarSelectorAnalyticsTracker

object AnalyticsFactory {
    /**
     * The full package name is needed because this object shares the name AnalyticsFactory with
     * the app-wide factory.
     */
    fun createAnalytics(): AvatarSelectorAnalytics =
        AvatarSelectorAnalyticsTracker(
            com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
        )
}
