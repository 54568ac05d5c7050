/*
 * Tracks the daily-question dashboard button: a show event with no parameters and a click event
 * that records whether the button had a badge.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

open class DailyQuestionButtonAnalytics(private val trackEvent: TrackEvent) :
        DailyQuestionButtonAnalyticsContract {

    override fun trackClickDashButton(hasBadge: Boolean) {
        // The badge flag is sent as the string "true" or "false".
        trackEvent.invoke(
                tapButton, mapOf("has_badge" to hasBadge.toString())
        )
    }

    override fun trackShowDashButton() {
        trackEvent.invoke(showButton)
    }

    private companion object {
        const val showButton: String = "dq_show_dash_button"
        const val tapButton: String = "dq_click_dash_button"
    }

}
