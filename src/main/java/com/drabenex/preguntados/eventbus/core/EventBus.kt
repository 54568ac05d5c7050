package com.drabenex.preguntados.eventbus.core

import ht.u_2

/**
 * Publishers call notify, and subscribers receive the events through observe.
 */
interface EventBus {

    fun notify(event: EventBusEvent)
    fun observe(): u_2<EventBusEvent>

}
