/*
 * Wraps each event list from the repository stream into an Events value. FindEventsAction uses the
 * single shared instance, which holds no state, as the first map step of its stream.
 */
package com.drabenex.preguntados.events.domain.action;

import com.drabenex.preguntados.events.domain.model.Event;
import com.drabenex.preguntados.events.domain.model.Events;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class EventsWrapper implements Function<List<Event>, Events> {

    public static final EventsWrapper INSTANCE = new EventsWrapper();

    public final Events apply(List<Event> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        return new Events(list);
    }
}
