/*
 * Contract for publishing events through notify and receiving them through observe.
 */
package com.drabenex.preguntados.eventbus.core;

import io.reactivex.Observable;

public interface EventBus {
    void notify(EventBusEvent event);

    Observable<EventBusEvent> observe();
}
