/*
 * Resolves an event name against the whitelist first and the repository only when the whitelist
 * has no match, then hands the event to the tracker if it is trackable. Names found in neither
 * source are dropped silently.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.preguntados.analytics.core.domain.model.Event

class TrackEvent(
    private val eventsRepository: EventsRepository,
    private val eventsTracker: EventsTracker,
    private val eventsWhiteList: EventsWhiteList
)
{
    /**
     * The whitelist wins, so a name present in both sources resolves to the whitelist entry.
     */
    private fun findEvent(eventName: String) =
        findInWhiteList(eventName) ?: findInRepository(eventName)

    private fun findInRepository(eventName: String): Event? =
        eventsRepository.findBy(eventName)

    private fun findInWhiteList(eventName: String): Event? =
        eventsWhiteList.findBy(eventName)

    @JvmOverloads
    operator fun invoke(eventName: String, attributes: Map<String, String> = emptyMap(), attributesSet: Map<String, Set<String>> = emptyMap()) {
        findEvent(eventName)?.let {
            track(it, attributes, attributesSet)
        }
    }

    private fun track(event: Event, attributes: Map<String, String>, attributesSet: Map<String, Set<String>>) {
        if (event.isTrackable)
            // When both maps are empty, the tracker's name-only overload is used; if either map
            // has entries, both maps are sent.
            if (attributes.isEmpty() && attributesSet.isEmpty())
                eventsTracker.trackEvent(event.name)
            else
                eventsTracker.trackEvent(event.name, attributes, attributesSet)
    }
}
