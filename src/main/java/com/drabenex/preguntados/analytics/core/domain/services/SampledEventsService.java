/*
 * Contract for fetching a set of sampled Event objects as a Single.
 */
package com.drabenex.preguntados.analytics.core.domain.services;

import com.drabenex.preguntados.analytics.core.domain.model.Event;

import io.reactivex.Single;

import java.util.Set;

public interface SampledEventsService {
    Single<Set<Event>> retrieveEvents();
}
