/*
 * Reports the dashboard daily-question button through TrackEvent, with a bare show event and a tap
 * event that carries has_badge as a string.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

open class DailyQuestionButtonAnalytics(private val trackEvent: TrackEvent) :
    DailyQuestionButtonAnalyticsContract {

    /**
     * These are the same event names as the v2 button, so both versions report under one name.
     */
    companion object {
        const val showButton = "dq_show_dash_button"
        const val tapButton = "dq_click_dash_button"
    }

    override fun trackShowDashButton() {
        trackEvent(showButton)
    }

    override fun trackClickDashButton(hasBadge: Boolean) {
        val params = mapOf("has_badge" to hasBadge.toString())
        trackEvent(tapButton, params)
    }
}
