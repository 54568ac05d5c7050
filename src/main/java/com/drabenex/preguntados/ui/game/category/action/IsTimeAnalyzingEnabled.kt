/*
 * Exposes the "is_feature_performance_enabled" toggle as a Single<Boolean>, so callers subscribe
 * to get the flag instead of reading it directly.
 */
package com.drabenex.preguntados.ui.game.category.action

import com.drabenex.preguntados.ui.game.category.service.ToggleService
import io.reactivex.rxjava3.core.Single

class IsTimeAnalyzingEnabled(private val toggleService: ToggleService) {

    operator fun invoke(): Single<Boolean> {
        return toggleService.isEnabled("is_feature_performance_enabled")
    }
}
