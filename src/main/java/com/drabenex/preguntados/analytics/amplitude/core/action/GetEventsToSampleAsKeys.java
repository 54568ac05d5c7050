/*
 * Turns the stored list of sampled event names into the matching UserInfoKey values, dropping any
 * names that SupportedEventsToSample does not recognise.
 */
package com.drabenex.preguntados.analytics.amplitude.core.action;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSampleRepository;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SupportedEventsToSample;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.List;

public class GetEventsToSampleAsKeys {

    private final EventsToSampleRepository eventsToSampleRepository;
    private final SupportedEventsToSample supportedEventsToSample;

    public GetEventsToSampleAsKeys(EventsToSampleRepository eventsToSampleRepository,
                                   SupportedEventsToSample supportedEventsToSample) {
        this.eventsToSampleRepository = eventsToSampleRepository;
        this.supportedEventsToSample = supportedEventsToSample;
    }

    /**
     * When the stored list is empty, this returns a zero-length array, not null, without touching
     * the supported-key map.
     */
    public UserInfoKey[] execute() {
        UserInfoKey[] keysToSample = new UserInfoKey[0];

        EventsToSample eventsToSample = eventsToSampleRepository.retrieve();
        if (!eventsToSample.isEmpty()) {
            keysToSample = getSupportedKeys(eventsToSample);
        }

        return keysToSample;
    }

    /**
     * Looks each name up case-insensitively, keeps order and duplicates, and drops misses; for
     * example, events "purchase" and "foo" with only a key named PURCHASE supported yield a
     * one-element array.
     */
    public final UserInfoKey[] getSupportedKeys(EventsToSample eventsToSample) {
        List<UserInfoKey> list = Stream.of(eventsToSample.getEvents())
            .map(supportedEventsToSample::retrieveKeyForEvent)
            .filter(key -> key != null)
            .toList();
        return list.toArray(new UserInfoKey[list.size()]);
    }
}
