package com.drabenex.preguntados.analytics.core.services;

import c.b.ae;

import com.drabenex.preguntados.analytics.core.domain.Event;

import java.util.Set;

public interface SampledEventsService {

    /**
     * Returned as a Set, so each equal event appears at most once.
     */
    ae<Set<Event>> retrieveEvents();

}
