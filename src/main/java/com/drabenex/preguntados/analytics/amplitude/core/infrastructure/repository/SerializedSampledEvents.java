/*
 * Gson-mapped form of EventsToSample that stores its events under the JSON key "events" and
 * rebuilds the domain object from that list.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository;

import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SerializedSampledEvents {

    @SerializedName("events")
    private List<String> events;

    public SerializedSampledEvents(List<String> events) {
        this.events = events;
    }

    /**
     * Takes the list from getEvents() as it is; makeSampledEvents reverses this.
     */
    public static SerializedSampledEvents from(EventsToSample eventsToSample) {
        return new SerializedSampledEvents(eventsToSample.getEvents());
    }

    public EventsToSample makeSampledEvents() {
        return new EventsToSample(events);
    }

}
