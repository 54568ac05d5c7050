/*
 * Wraps a list of events in an Events value, as a stateless RxJava function that callers share
 * through one instance.
 */
package com.drabenex.preguntados.events.domain.action;

import com.drabenex.preguntados.events.domain.model.Event;
import com.drabenex.preguntados.events.domain.model.Events;

import io.reactivex.functions.Function;

import java.util.List;

final class EventsMapper implements Function<List<Event>, Events> {

    public static final EventsMapper INSTANCE = new EventsMapper();

    /**
     * Private so that the shared INSTANCE is the only one.
     */
    private EventsMapper() {
    }

    @Override
    public Events apply(List<Event> events) {
        return new Events(events);
    }
}
