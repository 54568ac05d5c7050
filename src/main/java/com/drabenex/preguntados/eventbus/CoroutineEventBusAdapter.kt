/*
 * Lets coroutine code use the Rx-based EventBus: observe turns the bus's Observable into a Flow,
 * and notify passes events straight through.
 */
package com.drabenex.preguntados.eventbus

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

class CoroutineEventBusAdapter(private val eventBus: EventBus) {

    fun observe(): Flow<EventBusEvent> {
        return eventBus.observe().asFlow()
    }

    fun notify(event: EventBusEvent) {
        eventBus.notify(event)
    }

}
