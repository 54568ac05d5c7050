/*
 * Records entering the support view by passing one fixed event label to the injected TrackEvent
 * action.
 */
package com.drabenex.preguntados.ui.help.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class HelpAnalyticsTracker(private val trackEvent: TrackEvent) : HelpAnalytics {

    override fun trackEnterSupportView() {
        trackEvent(ENTERED_SUPPORT_LABEL)
    }

    private companion object {
        const val ENTERED_SUPPORT_LABEL = "nav_view_help_support"
    }
}
