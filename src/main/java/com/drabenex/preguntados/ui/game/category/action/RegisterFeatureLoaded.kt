package com.drabenex.preguntados.ui.game.category.action

import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import io.reactivex.Completable

class RegisterFeatureLoaded(private val analyticsService: AnalyticsService) {

    /**
     * Always registers under the fixed feature name "classic", whatever the caller.
     */
    fun invoke(): Completable {
        return analyticsService.registerFeatureLoaded("classic")
    }
}
