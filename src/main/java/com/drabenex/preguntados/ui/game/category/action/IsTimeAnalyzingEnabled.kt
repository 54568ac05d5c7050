package com.drabenex.preguntados.ui.game.category.action

import com.drabenex.preguntados.ui.game.category.service.ToggleService
import io.reactivex.Single

class IsTimeAnalyzingEnabled(private val toggleService: ToggleService) {

    /**
     * Reads the "is_feature_performance_enabled" key, whose name differs from this class name.
     */
    fun invoke(): Single<Boolean> {
        return toggleService.isEnabled("is_feature_performance_enabled")
    }
}
