/*
 * Wraps a list of event names; the list passed in is held, not copied.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import java.util.Collections;
import java.util.List;

public class EventsToSample {

    private List<String> events;

    public EventsToSample(List<String> events) {
        this.events = events;
    }

    public static EventsToSample empty() {
        return new EventsToSample(Collections.<String>emptyList());
    }

    /**
     * Adds into the held list, so it fails on the unmodifiable list from empty() unless the input
     * is empty.
     */
    public void addEvents(List<String> events) {
        this.events.addAll(events);
    }

    public List<String> getEvents() {
        return events;
    }

    public boolean isEmpty(){
        return events.isEmpty();
    }
}
