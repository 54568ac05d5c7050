/*
 * Reports two events for the daily question dashboard button through the injected TrackEvent: one
 * when it is shown, and one when it is clicked with a flag for whether a badge was showing.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

class DailyQuestionButtonAnalytics(private val trackEvent: TrackEvent) : DailyQuestionButtonAnalyticsContract {

    private companion object {
        const val showButton = "dq_show_dash_button"
        const val tapButton = "dq_click_dash_button"
    }

    override fun trackShowDashButton() {
        trackEvent(showButton)
    }

    override fun trackClickDashButton(hasBadge: Boolean) {
        trackEvent(tapButton, mapOf("has_badge" to hasBadge.toString()))
    }

}
