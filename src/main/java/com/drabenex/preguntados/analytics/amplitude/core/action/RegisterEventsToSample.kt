/*
 * Registers event names for sampling without repeating ones already stored. execute filters the
 * input against the names in the repository, passes the remaining names to the EventsRegister as
 * Event objects, then adds them to the repository, so a later call skips them.
 */
package com.drabenex.preguntados.analytics.amplitude.core.action

import com.drabenex.preguntados.analytics.amplitude.core.domain.Event
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsRegister
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSampleRepository

class RegisterEventsToSample(
    private val eventsToSampleRepository: EventsToSampleRepository,
    private val eventsRegister: EventsRegister
) {

    fun filterUnregisteredEvents(list: List<String>): List<String> {
        val registeredEvents = eventsToSampleRepository.retrieve().events
        // Empty names are dropped before the check. For example, input ["a", "", "b"] with stored
        // ["a"] leaves ["b"].
        return list.filter { it.isNotEmpty() }
            .filter { eventName -> isRegistered(eventName, registeredEvents!!).not() }
    }

    fun isRegistered(eventName: String, registeredEvents: List<String>): Boolean {
        return registeredEvents.contains(eventName)
    }

    fun toEventList(list: List<String>): List<Event> {
        return list.map { Event(it) }
    }

    fun execute(eventsToSample: List<String>) {
        filterUnregisteredEvents(eventsToSample).also { events ->
            eventsRegister.register(toEventList(events))
            // Saved after registering, so repeated calls with the same names register nothing new.
            eventsToSampleRepository.add(EventsToSample(events))
        }
    }
}
