/*
 * Stores each event name that is new and non-empty in the events repository. invoke loads all
 * existing events once and keeps the names whose Event is not among them. It then drops empty
 * strings, wraps the rest as Event objects and adds them with a single addAll call.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.model.Event;
import com.drabenex.preguntados.analytics.core.domain.EventsRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class RegisterEvents {
    private final EventsRepository eventsRepository;

    public RegisterEvents(EventsRepository eventsRepository) {
        Intrinsics.checkParameterIsNotNull(eventsRepository, "eventsRepository");
        this.eventsRepository = eventsRepository;
    }

    public final void invoke(Set<String> eventsName) {
        Intrinsics.checkParameterIsNotNull(eventsName, "eventsName");
        // The set passed to save may be empty, for example when every name already exists, and
        // addAll is still called with it.
        save(CollectionsKt.toSet((Iterable) createEvents(eventsName)));
    }

    private final Set<Event> createEvents(Set<String> eventNames) {
        Iterable<String> newEventNames = (Iterable) filterNewEvents(eventNames);
        Collection destination = (Collection) new ArrayList();
        for (Object element : newEventNames) {
            String it = (String) element;
            // Empty names are dropped after the repository check. For example, {"a", "", "b"} with
            // "a" already stored yields only Event("b").
            if ((((CharSequence) it).length() > 0 ? 1 : 0) != 0) {
                destination.add(element);
            }
        }
        Iterable nonEmptyNames = (Iterable) ((List) destination);
        destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmptyNames, 10));
        for (Object item : nonEmptyNames) {
            destination.add(new Event((String) item));
        }
        return CollectionsKt.toSet((Iterable) (List) destination);
    }

    private final Set<String> filterNewEvents(Set<String> eventNames) {
        // Matching relies on Event equality: a name counts as existing when a new Event built from
        // it is contained in this set, which is fetched once per invoke.
        Set<Event> existingEvents = this.eventsRepository.findAll();
        Iterable names = (Iterable) (Set) eventNames;
        Collection destination = (Collection) new ArrayList();
        for (Object element : names) {
            String it = (String) element;
            if (!existingEvents.contains(new Event(it))) {
                destination.add(element);
            }
        }
        return CollectionsKt.toSet((Iterable) (List) destination);
    }

    private final void save(Set<Event> events) {
        this.eventsRepository.addAll(events);
    }
}
