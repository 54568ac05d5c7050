/*
 * Decides whether survival food counts as earned from two toggles and the active status only, with
 * no per-question check.
 */
package com.drabenex.preguntados.pet.core.action.cookie

import com.drabenex.preguntados.pet.core.service.CheckStatusService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService

class SurvivalFoodIsEarned(private val checkStatusService: CheckStatusService,
                           private val togglesService: TogglesService) {

    operator fun invoke(): Boolean {
        // With the notify-stock toggle on, this returns true even when status is inactive or
        // survival cookies are disabled.
        return (togglesService.isSurvivalCookiesEnabled() && checkStatusService.isActive()) || togglesService.isPetsNotifyStockFromSurvivalEnabled()
    }

}
