/*
 * Contract for a store of Event objects that supports lookup by name, full listing, emptiness and
 * membership checks, bulk replace or add, and clearing.
 */
package com.drabenex.preguntados.analytics.core.domain;

import com.drabenex.preguntados.analytics.core.domain.model.Event;

import java.util.Set;

public interface EventsRepository {
    Event findBy(String name);

    Set<Event> findAll();

    boolean isEmpty();

    void replaceAll(final Set<Event> events);

    void addAll(final Set<Event> events);

    void clear();

    boolean contains(Event event);
}
