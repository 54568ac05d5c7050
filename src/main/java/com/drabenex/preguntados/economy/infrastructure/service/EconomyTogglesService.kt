/*
 * Answers whether currency-earned tracking is on by reading one named toggle from the toggles
 * service, passing false alongside the name, and returning its enabled flag.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.drabenex.preguntados.economy.EconomyTrackingToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class EconomyTogglesService(private val service: TogglesService) : EconomyTrackingToggleService {

    override fun isEnabled(): Boolean {
        return service.find(CURRENCY_EARNED_TRACKING_TOGGLE, false).isEnabled
    }

    companion object {
        private const val CURRENCY_EARNED_TRACKING_TOGGLE = "is_currency_earned_tracking_enabled"
    }

}
