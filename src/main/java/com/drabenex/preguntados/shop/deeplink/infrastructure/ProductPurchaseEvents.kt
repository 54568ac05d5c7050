/*
 * Publishes a "product_purchased" event on the EventBus, whose payload carries every entry of the
 * given parameter map.
 */
package com.drabenex.preguntados.shop.deeplink.infrastructure

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

internal class ProductPurchaseEvents(val eventBus: EventBus) {

    private companion object {
        /**
         * Subscribers that match on this name stop receiving purchases if it changes.
         */
        private const val BUY_PRODUCT_EVENT_NAME = "product_purchased"
    }

    fun notifyFor(parameters: Map<String, String>) {
        val eventBusPayLoad = EventBusPayload()
        // Copies each key/value pair into the payload; an empty map still sends the event, with an
        // empty payload.
        parameters.entries.forEach {
            eventBusPayLoad.put(it.key, it.value)
        }
        eventBus.notify(EventBusEvent(BUY_PRODUCT_EVENT_NAME,eventBusPayLoad))
    }
}
