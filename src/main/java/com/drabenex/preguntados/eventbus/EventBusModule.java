/*
 * Holds one process-wide EventBusDefault, created when the class loads, and a
 * CoroutineEventBusAdapter wrapping that same instance, so callers of either getter share one
 * event stream.
 */
package com.drabenex.preguntados.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.infrastructure.EventBusDefault;

public final class EventBusModule {
    public static final EventBusModule INSTANCE = new EventBusModule();
    /**
     * Static fields initialize in textual order, so this bus exists before the adapter below is
     * built from it.
     */
    public static final EventBus eventBus = new EventBusDefault();
    /**
     * The same bus for coroutine callers.
     */
    public static final CoroutineEventBusAdapter coroutineEventBus = new CoroutineEventBusAdapter(eventBus);

    private EventBusModule() {
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static CoroutineEventBusAdapter getCoroutineEventBus() {
        return coroutineEventBus;
    }
}
