/*
 * Sends one analytics event to every tracker in the list given at construction, calling them in
 * list order. When both attribute maps are empty it calls the name-only trackEvent overload;
 * otherwise it calls the overload that also takes both maps.
 */
package com.drabenex.preguntados.analytics.core.actions;

import com.drabenex.preguntados.analytics.core.domain.EventsTracker;
import com.drabenex.preguntados.analytics.core.domain.TrackEventAction;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackEvent implements TrackEventAction {

    private final List<EventsTracker> eventsTrackers;

    public TrackEvent(List<? extends EventsTracker> eventsTrackers) {
        // The unchecked cast keeps a reference to the given list rather than a copy, so later
        // changes to that list alter which trackers receive events.
        this.eventsTrackers = (List<EventsTracker>) eventsTrackers;
    }

    @Override
    public void invoke(String eventName, Map<String, String> attributes,
            Map<String, ? extends Set<String>> attributesSet) {
        // Both maps must be non-null. If either has entries, for example no plain attributes but
        // one set attribute, the full overload runs and receives both maps.
        if (attributes.isEmpty() && attributesSet.isEmpty()) {
            Iterator<EventsTracker> iterator = this.eventsTrackers.iterator();

            while(iterator.hasNext()) {
                EventsTracker eventsTracker = iterator.next();
                eventsTracker.trackEvent(eventName);
            }

        } else {
            Iterator<EventsTracker> iterator = this.eventsTrackers.iterator();

            while(iterator.hasNext()) {
                EventsTracker eventsTracker = iterator.next();
                eventsTracker.trackEvent(eventName, attributes, attributesSet);
            }

        }
    }
}
