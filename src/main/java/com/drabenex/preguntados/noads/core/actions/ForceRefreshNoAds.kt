/*
 * Asks the event bus for a forced no-ads refresh, but only when the remote toggle for it is on.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.noads.core.services.NoAdsEventBusService
import io.reactivex.rxjava3.core.Completable

class ForceRefreshNoAds(
    private val toggleService: ToggleService,
    private val eventBusService: NoAdsEventBusService
) {

    operator fun invoke(): Completable {
        return toggleService.isEnabled(TOGGLE_KEY)
            .filter(EnabledFilter)
            .flatMapCompletable({ isEnabled ->
                Completable.fromCallable {
                    eventBusService.notifyForceRefresh()
                }
            })
    }

    companion object {
        private const val TOGGLE_KEY = "is_force_refresh_no_ads_enabled"
    }
}
