/*
 * Turns a dashboard state into analytics events. Enter events carry the tab, elapsed time, source
 * and optional banner and suspended flags, plus the sets of games and pills shown. Exit events add
 * the destination, badge and source name, but send no sets.
 */
package com.drabenex.preguntados.dashboard.core.service

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class DashboardTracker(
    private val trackEvent: TrackEvent,
    private val timeStampService: TimeStampService
) {

    fun trackEnter(state: DashboardState) {
        val trackMap = mutableMapOf(
            "tab_shown" to state.tab,
            "time" to state.time?.elapsedSince().toString(),
            "source" to state.source!!
        ).apply {
            state.banner?.let {
                put("banner_shown", it)
            }
            if (state.suspended) {
                put("suspended", "true")
            }
        }

        // Null sets are sent as empty sets, so all three keys are always present.
        val adTrackMap = mapOf<String, Set<String>>(
            "games_shown" to
                (state.popupGames ?: emptySet()),
            "pills_shown" to
                (state.pills ?: emptySet()),
            "games_in_tab" to
                (state.eventsGames ?: emptySet())
        )

        trackEvent("dsh_enter", trackMap, adTrackMap)
    }

    fun trackExit(state: DashboardState) {
        val trackMap = mutableMapOf(
            "tab_shown" to state.tab,
            "source" to state.source!!,
            "time" to state.time?.elapsedSince().toString(),
            "destination" to state.destination!!,
            "source_badge" to if (state.hasBadge) "true" else "false"
        ).apply {
            state.sourceName?.let {
                put("source_name", it)
            }
            state.banner?.let {
                put("banner_shown", it)
            }
            if (state.suspended) {
                put("suspended", "true")
            }
        }

        trackEvent("dsh_exit", trackMap, emptyMap())
    }

    /**
     * For example, a stored time of 1000 and a next timestamp of 4500 give 3500.
     */
    fun Long.elapsedSince() = timeStampService.nextTimeStamp() - this

}
