package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

/**
 * Hands each bus event that the connection observes to the connection's handler.
 */
final class EventBusEventConsumer {
    private final EventBusServiceConnection connection;

    EventBusEventConsumer(EventBusServiceConnection connection) {
        this.connection = connection;
    }

    public final void invoke(EventBusEvent eventBusEvent) {
        connection.handler.handle(eventBusEvent);
    }
}
