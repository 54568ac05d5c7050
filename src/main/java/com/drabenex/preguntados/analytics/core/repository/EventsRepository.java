/*
 * Contract for storing a set of Event objects: bulk add or replace, clear, lookup by id,
 * membership test and an emptiness check.
 */
package com.drabenex.preguntados.analytics.core.repository;

import com.drabenex.preguntados.analytics.core.domain.Event;

import java.util.Set;

public interface EventsRepository {

    void addAll(Set<Event> events);

    void replaceAll(Set<Event> events);

    void clear();

    Set<Event> findAll();

    Event findBy(String id);

    boolean contains(Event event);

    boolean isEmpty();

}
