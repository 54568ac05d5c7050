package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import com.drabenex.preguntados.ui.game.category.service.ToggleService
import ht.b_2

class RegisterNewGameStarted(
    private val toggleService: ToggleService,
    private val analyticsService: AnalyticsService
) {

    /**
     * Reads the is_feature_performance_enabled toggle before registering the "classic" feature
     * start.
     */
    operator fun invoke(): b_2 {
        return toggleService.isEnabled("is_feature_performance_enabled")
            .p { it }
            .r { analyticsService.registerFeatureStarted("classic") }
    }
}
