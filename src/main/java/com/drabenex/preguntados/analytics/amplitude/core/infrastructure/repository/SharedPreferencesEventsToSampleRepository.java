/*
 * Persists the events to sample as one DTO under the key "sampling_events" through
 * DtoPersistenceManager; add merges into the stored value and put replaces it.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSampleRepository;

import org.jetbrains.annotations.NotNull;

public class SharedPreferencesEventsToSampleRepository implements EventsToSampleRepository {

    private static final String SAMPLING_EVENTS_KEY = "sampling_events";

    private DtoPersistenceManager persistenceManager;

    public SharedPreferencesEventsToSampleRepository(DtoPersistenceManager persistenceManager) {
        this.persistenceManager = persistenceManager;
    }

    @Override
    public void add(@NotNull EventsToSample eventsToSample) {
        // Read-modify-write: the stored events, or an empty set when none exist, are extended with
        // addEvents, and the whole result is written back through put.
        EventsToSample currentEvents = loadEvents();
        currentEvents.addEvents(eventsToSample.getEvents());
        put(currentEvents);
    }

    @Override
    public void put(EventsToSample eventsToSample) {
        persistenceManager.persistDto(SAMPLING_EVENTS_KEY, SerializedSampledEvents.from(eventsToSample));
    }

    @Override
    public EventsToSample retrieve() {
        return loadEvents();
    }

    /**
     * Returns EventsToSample.empty() when nothing is stored under the key, so retrieve and add
     * work on a first run before any put.
     */
    public final EventsToSample loadEvents() {
        SerializedSampledEvents serializedSampledEvents =
                persistenceManager.getDtoIfPresent(SAMPLING_EVENTS_KEY, SerializedSampledEvents.class);

        return serializedSampledEvents == null ?
                EventsToSample.empty() : serializedSampledEvents.makeSampledEvents();
    }

}
