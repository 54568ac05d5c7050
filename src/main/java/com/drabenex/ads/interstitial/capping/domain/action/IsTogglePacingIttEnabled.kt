package com.drabenex.ads.interstitial.capping.domain.action

import com.drabenex.preguntados.toggles.domain.service.TogglesService

/**
 * Tells whether the interstitial pacing toggle is on; it is off when the toggle is unknown.
 */
class IsTogglePacingIttEnabled(private val togglesService: TogglesService) {

    operator fun invoke(): Boolean = togglesService.find(TOGGLE_NAME, false).isEnabled

    private companion object {
        const val TOGGLE_NAME = "is_pacing_itt_enabled"
    }
}
