/*
 * Sends tab selections to analytics as event "dsh_select_tab", with the tab's fixed name and its
 * badge flag as text.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

class TabsTracker(private val trackEvent : TrackEvent) {

    /**
     * Only indices 0 through 4 are valid; any other throws before anything is tracked.
     */
    private fun tabNameFor(tab: Int): String {
        return when (tab) {
            0 -> "dashboard"
            1 -> "game_modes"
            2 -> "shop"
            3 -> "ranking"
            4 -> "chat"
            else -> throw IllegalArgumentException("Non-existent tab $tab")
        }
    }

    fun trackTabChange(tab: Int, hasBadge: Boolean) {
        val tabName = tabNameFor(tab)

        trackEvent("dsh_select_tab", mapOf("tab" to tabName,
                "has_badge" to hasBadge.toString()))
    }
}
