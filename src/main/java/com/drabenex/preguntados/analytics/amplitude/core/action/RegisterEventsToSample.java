/*
 * Registers event names for sampling, skipping blank names and names the repository already holds.
 * execute filters the input against a single repository read, wraps the remaining names as Event
 * objects, hands them to the register, and then stores the same filtered names back in the
 * repository as a new EventsToSample.
 */
package com.drabenex.preguntados.analytics.amplitude.core.action;

import com.drabenex.preguntados.analytics.amplitude.core.domain.Event;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsRegister;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSampleRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RegisterEventsToSample {
    
    private final EventsToSampleRepository eventsToSampleRepository;
    private final EventsRegister eventsRegister;

    /**
     * Each argument is checked for null, and a null one throws before any field is set.
     */
    public RegisterEventsToSample(EventsToSampleRepository eventsToSampleRepository,
                                  EventsRegister eventsRegister) {
        Intrinsics.checkParameterIsNotNull(eventsToSampleRepository, "eventsToSampleRepository");
        Intrinsics.checkParameterIsNotNull(eventsRegister, "eventsRegister");
        this.eventsToSampleRepository = eventsToSampleRepository;
        this.eventsRegister = eventsRegister;
    }

    // Keeps the non-empty events that are not sampled yet
    private List<String> filterUnsampledEvents(List<String> events){
        // The stored events are read once per call, so every candidate is compared with the same
        // snapshot; for input ["a","a"] and an empty store, both copies of "a" pass.
        EventsToSample eventsToSample = eventsToSampleRepository.retrieve();
        Intrinsics.checkExpressionValueIsNotNull(eventsToSample, "eventsToSampleRepository.retrieve()");
        List<String> currentEvents = eventsToSample.getEvents();
        List<String> nonEmptyEvents = new ArrayList<>();
        for (String event : events) {
            if (event.length() > 0) {
                nonEmptyEvents.add(event);
            }
        }
        List<String> unsampledEvents = new ArrayList<>();
        for (String event : nonEmptyEvents) {
            Intrinsics.checkExpressionValueIsNotNull(currentEvents, "currentEvents");
            if (!isEventSampled(event, currentEvents)) {
                unsampledEvents.add(event);
            }
        }
        return unsampledEvents;
    }

    private boolean isEventSampled(String event, List<String> events){
        return events.contains(event);
    }

    private List<Event> toEvents(List<String> events){
        // The capacity is the input list's size; the fallback of 10 applies only to non-collection
        // iterables.
        ArrayList<Event> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) events, 10));
        for (String event : events) {
            result.add(new Event(event));
        }
        return result;
    }

    public final void execute(List<String> eventsToSample) {
        Intrinsics.checkParameterIsNotNull(eventsToSample, "eventsToSample");
        List<String> filteredEvents = this.filterUnsampledEvents(eventsToSample);
        List<Event> events = toEvents(filteredEvents);
        // Registering comes before storing, so if register throws, the repository is left
        // unchanged; an empty filtered list is still registered and stored.
        eventsRegister.register(events);
        eventsToSampleRepository.add(new EventsToSample(filteredEvents));
    }
}
