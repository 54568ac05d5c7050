/*
 * Contract for a callback that receives each event delivered from the event bus.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

public interface EventBusHandler {

    void handle(EventBusEvent eventBusEvent);
}
