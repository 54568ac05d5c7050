/*
 * Default EventBus: notify calls the onEventNotified hook and then passes the event to
 * eventSubject's onNext, while observe hands out that same eventSubject object.
 */
package com.drabenex.preguntados.eventbus.infrastructure

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import ht.u_2
import ju.d

class EventBusDefault : EventBus {

    /**
     * Built lazily on first use by notify or observe, and both then use the same instance.
     */
    val eventSubject: d<EventBusEvent> by lazy { createEventSubject() }

    companion object {

        fun createEventSubject(): d<EventBusEvent> {
            return d.c()
        }

    }

    override fun notify(event: EventBusEvent) {
        onEventNotified(event)
        eventSubject.onNext(event)
    }

    fun onEventNotified(event: EventBusEvent) {
        // No-op hook called before an event is published
    }

    override fun observe(): u_2<EventBusEvent> {
        return eventSubject
    }

}
