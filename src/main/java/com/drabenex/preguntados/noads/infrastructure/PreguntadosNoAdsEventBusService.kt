/*
 * Connects the no-ads module to the app's EventBus: a force-refresh notification is sent as an
 * EventBusEvent named force_refresh_no_ads.
 */
package com.drabenex.preguntados.noads.infrastructure

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.noads.core.services.NoAdsEventBusService

class PreguntadosNoAdsEventBusService(private val eventBus: EventBus) : NoAdsEventBusService {
    override fun notifyForceRefresh() {
        eventBus.notify(EventBusEvent("force_refresh_no_ads"))
    }
}
