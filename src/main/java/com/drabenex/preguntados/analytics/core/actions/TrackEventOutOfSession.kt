/*
 * Sends an event marked as outside a session to every tracker in list order. When attributes are
 * omitted from Kotlin, an empty map is sent.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsTracker

class TrackEventOutOfSession(private val eventsTrackers: List<EventsTracker>) {

    operator fun invoke(eventToTrack: String, attributes: Map<String, String> = emptyMap()) {

        eventsTrackers.forEach { it.trackEventOutOfSession(eventToTrack, attributes) }
    }

}
