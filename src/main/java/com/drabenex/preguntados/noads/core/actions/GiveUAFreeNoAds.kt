/*
 * Grants free no-ads for a campaign through FreeNoAdsService, then, only once that grant
 * completes, notifies the event bus to refresh no-ads state and tracks the assignment.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.noads.core.service.FreeNoAdsService
import com.drabenex.preguntados.noads.core.service.Tracker
import io.reactivex.rxjava3.core.Completable

class GiveUAFreeNoAds(
    private val freeNoAdsService: FreeNoAdsService,
    private val event: EventBus,
    private val tracker: Tracker

) {

    /**
     * A null campaign falls back to UA_CAMPAIGN; if the grant errors, the chained Completable is
     * never subscribed, so no refresh event or tracking happens.
     */
    operator fun invoke(campaign: String? = null): Completable =
        freeNoAdsService
            .giveFreeNoAds(campaign ?: UA_CAMPAIGN).andThen(Completable.create {
                event.notify(EventBusEvent("force_refresh_no_ads"))
                tracker.trackNoAdsAssign(DEEPLINK)
                it.onComplete()
            })

    private companion object {
        @Deprecated("")
        const val UA_CAMPAIGN = "NO_ADS_UA_CAMPAIGN"
        @Deprecated("")
        const val DEEPLINK = "deeplink"
    }
}
