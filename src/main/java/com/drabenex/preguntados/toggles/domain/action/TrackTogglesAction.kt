package com.drabenex.preguntados.toggles.domain.action

import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import ht.b_2
import ht.d0_2

class TrackTogglesAction(
    private val togglesService: TogglesService,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Loads every toggle through togglesService, then hands the result to trackTogglesCompletable,
     * which sends it to the analytics tracker.
     */
    fun execute(): b_2 {
        return d0_2.v { loadAllToggles() }
            .r { toggles: Toggles -> trackTogglesCompletable(toggles) }
    }

    private fun loadAllToggles(): Toggles {
        return togglesService.findAll()
    }

    private fun trackTogglesCompletable(toggles: Toggles): b_2 {
        return b_2.B { sendToggles(toggles) }
    }

    private fun sendToggles(toggles: Toggles) {
        analyticsTracker.trackToggles(toggles)
    }
}
