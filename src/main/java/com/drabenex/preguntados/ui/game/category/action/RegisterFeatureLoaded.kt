/*
 * Reports that the classic feature has loaded through the analytics service, and returns that
 * service's Completable for the caller to subscribe to.
 */
package com.drabenex.preguntados.ui.game.category.action

import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService
import io.reactivex.rxjava3.core.Completable

class RegisterFeatureLoaded(private val analyticsService: AnalyticsService) {

    operator fun invoke(): Completable {
        return analyticsService.registerFeatureLoaded("classic")
    }
}
