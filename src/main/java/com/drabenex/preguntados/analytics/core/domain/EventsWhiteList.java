/*
 * Holds an in-memory set of allowed events keyed by name and creates the Event object for each
 * name as it is added.
 */
package com.drabenex.preguntados.analytics.core.domain;

import com.drabenex.preguntados.analytics.core.domain.model.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventsWhiteList {

    /**
     * LinkedHashMap keeps names in insertion order; adding a name again swaps in a new Event but
     * keeps the name's original position.
     */
    private final Map<String, Event> events = new LinkedHashMap<>();

    public final void add(final String name) {
        events.put(name, new Event(name));
    }

    /**
     * Returns null for any name that was never added.
     */
    public final Event findBy(final String name) {
        return events.get(name);
    }
}
