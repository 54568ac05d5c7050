/*
 * Contract that asynchronously retrieves a set of Event objects.
 */
package com.drabenex.preguntados.analytics.core.services;

import io.reactivex.Single;

import com.drabenex.preguntados.analytics.core.domain.Event;

import java.util.Set;

public interface SampledEventsService {

    Single<Set<Event>> retrieveEvents();

}
