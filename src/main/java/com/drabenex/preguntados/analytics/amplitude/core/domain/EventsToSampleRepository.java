/*
 * Stores the event list: UpdateEventsToSample writes it with put, and GetEventsToSampleAsKeys
 * reads it with retrieve.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import org.jetbrains.annotations.NotNull;

public interface EventsToSampleRepository {
    EventsToSample retrieve();
    void add(@NotNull EventsToSample eventsToSample);
    void put(EventsToSample eventsToSample);
}
