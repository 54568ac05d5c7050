/*
 * Reports two analytics events for the daily question dashboard button through the injected
 * TrackEvent: one when the button is shown, and one when it is clicked, carrying a badge flag.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

class DailyQuestionButtonAnalytics(private val trackEvent: TrackEvent) :
    DailyQuestionButtonAnalyticsContract {

    private companion object {
        const val showButton = "dq_show_dash_button"
        const val tapButton = "dq_click_dash_button"
    }

    override fun trackShowDashButton() {
        trackEvent(showButton)
    }

    override fun trackClickDashButton(hasBadge: Boolean) {
        // The Boolean is sent as the text "true" or "false" under has_badge.
        val payload = mapOf("has_badge" to hasBadge.toString())
        trackEvent(tapButton, payload)
    }

}
