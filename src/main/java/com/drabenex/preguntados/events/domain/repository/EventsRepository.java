/*
 * Contract for an observable stream of event lists, consumed by FindEventsAction.
 */
package com.drabenex.preguntados.events.domain.repository;

import com.drabenex.preguntados.events.domain.model.Event;

import io.reactivex.Observable;

import java.util.List;

public interface EventsRepository {
    Observable<List<Event>> findAll();

}
