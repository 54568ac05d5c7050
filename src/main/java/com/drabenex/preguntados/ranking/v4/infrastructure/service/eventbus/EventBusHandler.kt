/*
 * Contract for consumers of event bus events, called once per event.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus

import com.drabenex.preguntados.eventbus.core.EventBusEvent

interface EventBusHandler {

    fun handle(eventBusEvent: EventBusEvent): Unit
}
