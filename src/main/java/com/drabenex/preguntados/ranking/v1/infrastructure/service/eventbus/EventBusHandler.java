/*
 * Contract for one consumer that receives each event read off the event bus.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

public interface EventBusHandler {

    void handle(EventBusEvent eventBusEvent);
}
