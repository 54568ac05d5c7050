/*
 * Handles COOKIES items by posting a COOKIES_PURCHASED event on the event bus and recording a
 * currency earn with the tracker.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.AmplitudeTracker

class CookiesUpdater(private val tracker: AmplitudeTracker) : ItemUpdater {

    override fun canUpdate(type: String) = type == "COOKIES"

    /**
     * The item amount reaches only the tracker, because the bus event carries just its name.
     */
    override fun update(item: Item) {
        EventBusModule.getEventBus().notify(EventBusEvent("COOKIES_PURCHASED"))
        // This runs after notify, so if notify throws, nothing is tracked.
        tracker.currencyEarn("minishop", "cookies", item.amount)
    }

}
