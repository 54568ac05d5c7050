/*
 * Contract for publishing events and observing them as an Rx Observable.
 */
package com.drabenex.preguntados.eventbus.core

import io.reactivex.rxjava3.core.Observable

interface EventBus {

    fun notify(event: EventBusEvent)
    fun observe(): Observable<EventBusEvent>

}
