/*
 * Wraps TogglesService to answer four dashboard feature questions. Each method looks up its toggle
 * by name through find on every call, with nothing cached. The classic-mode turn metrics toggle is
 * the only one requested with true as the second argument; the other three pass false.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.preguntados.toggles.domain.service.TogglesService

class DashboardTogglesService(private val togglesService: TogglesService) {
    fun isClassicTurnMetricsEnabled(): Boolean {
        return togglesService.find(IS_CLASSIC_MODE_TURN_FINISH_METRICS_ENABLED_TOGGLE, true).isEnabled()
    }

    fun isNewImplementationForReferralProgressionEnabled(): Boolean {
        return togglesService.find(IS_NEW_IMPLEMENTATION_REFERRAL_PROGRESSION_ENABLED_TOGGLE, false).isEnabled()
    }

    fun isNewInviteCardEnabled(): Boolean {
        return togglesService.find(IS_NEW_INVITE_CARD_ENABLED_TOGGLE, false).isEnabled()
    }

    fun isReferralProgressionEnabled(): Boolean {
        return togglesService.find(IS_REFERRAL_PROGRESSION_ENABLED_TOGGLE, false).isEnabled()
    }

    /**
     * These strings are the exact names passed to find, so changing one makes its method read a
     * different toggle.
     */
    companion object {
        private const val IS_CLASSIC_MODE_TURN_FINISH_METRICS_ENABLED_TOGGLE = "is_classic_mode_turn_finish_metrics_enabled"
        private const val IS_NEW_IMPLEMENTATION_REFERRAL_PROGRESSION_ENABLED_TOGGLE =
            "is_new_implementation_referral_progression_enabled"
        private const val IS_NEW_INVITE_CARD_ENABLED_TOGGLE = "is_new_invite_card_enabled"
        private const val IS_REFERRAL_PROGRESSION_ENABLED_TOGGLE = "is_referral_progression_enabled"
    }
}
