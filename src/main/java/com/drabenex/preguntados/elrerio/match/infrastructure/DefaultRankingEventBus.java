/*
 * Publishes ranking events by name onto the shared app event bus, wrapping each name in an event.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.RankingEventBus;

public final class DefaultRankingEventBus implements RankingEventBus {

    public DefaultRankingEventBus() {
    }

    @Override
    public void publish(String event) {
        // The payload is always empty, so only the event name reaches subscribers.
        EventBusModule.INSTANCE.getEventBus().notify(new EventBusEvent(event, new EventBusPayload()));
    }
}
