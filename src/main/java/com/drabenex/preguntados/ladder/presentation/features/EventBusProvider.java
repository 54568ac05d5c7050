/*
 * Shared zero-argument factory that AvailableFeatureView passes to Kotlin lazy; invoke fetches the
 * event bus from EventBusModule, so the lookup waits until the play button is first clicked.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventBusProvider extends Lambda<EventBus> implements Function0<EventBus> {
    public static final EventBusProvider INSTANCE = new EventBusProvider();

    EventBusProvider() {
        super(0);
    }

    public final EventBus invoke() {
        return EventBusModule.getEventBus();
    }
}
