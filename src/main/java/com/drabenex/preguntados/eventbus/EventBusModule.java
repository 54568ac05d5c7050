package com.drabenex.preguntados.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.infrastructure.EventBusDefault;

public final class EventBusModule {
    public static final EventBusModule INSTANCE = new EventBusModule();
    /**
     * One bus for the whole process. Every notifier and observer shares it.
     */
    private static final EventBus eventBus = new EventBusDefault();

    private EventBusModule() {
    }

    public final EventBus getEventBus() {
        return eventBus;
    }
}
