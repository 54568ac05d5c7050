/*
 * Reports to analytics that the classic feature has started, but only when the performance toggle
 * is enabled.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import com.drabenex.preguntados.ui.game.category.service.ToggleService
import io.reactivex.rxjava3.core.Completable

class RegisterNewGameStarted(
    private val toggleService: ToggleService,
    private val analyticsService: AnalyticsService
) {

    operator fun invoke(): Completable {
        // When the toggle is off, filter drops the value, so the Completable finishes without
        // registering anything.
        return toggleService.isEnabled("is_feature_performance_enabled")
            .filter { it }
            .flatMapCompletable { analyticsService.registerFeatureStarted("classic") }
    }
}
