/*
 * Publishes a "banner_shown" event on the bus obtained from EventBusModule, with the banner name
 * stored in the payload under the "name" key.
 */
package com.drabenex.dashboard.domain.service

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class BannerNotifier {
    private val eventBus: EventBus = EventBusModule.getEventBus()

    /**
     * Calls trackBannerShown with the same name first, then posts the event.
     */
    fun notifyBannerShown(name: String) {
        trackBannerShown(name)
        eventBus.notify(buildBannerShownEvent(name))
    }

    /**
     * Builds a new payload holding the name, then wraps it in the event.
     */
    internal fun buildBannerShownEvent(name: String) =
        EventBusPayload()
            .apply { put(KEY_NAME, name) }
            .let { payload -> EventBusEvent("banner_shown", payload) }

    internal fun trackBannerShown(name: String) {
    }

    companion object {
        private const val KEY_NAME: String = "name"
    }
}
