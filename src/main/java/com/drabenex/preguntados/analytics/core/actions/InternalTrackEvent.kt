/*
 * Forwards one named event to every events tracker in list order. Its plain, set-valued and
 * list-valued attribute maps are passed unchanged to each tracker.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class InternalTrackEvent(private val eventsTrackers: List<EventsTracker>) : TrackEvent {

    override fun invoke(eventName: String, attributes: Map<String, String>, attributesSet: Map<String, Set<String>>, attributesList: Map<String, List<String>>) {

        eventsTrackers.forEach { it.trackEvent(eventName, attributes, attributesSet, attributesList) }
    }
}
