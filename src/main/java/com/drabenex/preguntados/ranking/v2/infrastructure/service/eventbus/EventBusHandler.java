/*
 * Receives one event bus event at a time from a connection that fans each event out to every
 * registered handler.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

public interface EventBusHandler {
    void handle(EventBusEvent eventBusEvent);
}
