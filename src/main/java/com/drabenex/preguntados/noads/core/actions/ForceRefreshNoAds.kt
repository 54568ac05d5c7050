package com.drabenex.preguntados.noads.core.actions

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.noads.core.services.NoAdsEventBusService
import ht.b_2

class ForceRefreshNoAds(
    private val toggleService: ToggleService,
    private val eventBusService: NoAdsEventBusService
) {

    operator fun invoke(): b_2 {
        return toggleService.isEnabled(TOGGLE_KEY)
            .p(EnabledFilter)
            .r({ isEnabled ->
                b_2.B {
                    eventBusService.notifyForceRefresh()
                }
            })
    }

    companion object {
        private const val TOGGLE_KEY = "is_force_refresh_no_ads_enabled"
    }
}
