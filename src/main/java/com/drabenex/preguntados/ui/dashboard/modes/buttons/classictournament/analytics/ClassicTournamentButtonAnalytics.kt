/*
 * Sends the single analytics event for the classic tournament button being shown, through the
 * injected TrackEvent, using the event name kept in the companion object.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

open class ClassicTournamentButtonAnalytics(private val trackEvent: TrackEvent) :
    ClassicTournamentButtonAnalyticsContract {

    private companion object {
        const val showButton = "clg_show_button"
    }

    override fun trackShowButton() {
        trackEvent.invoke(showButton)
    }
}
