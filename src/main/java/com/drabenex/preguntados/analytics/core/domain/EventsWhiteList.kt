/*
 * Filters event names: findBy returns an Event only for added names, or for any name while
 * acceptAllEvents is in effect.
 */
package com.drabenex.preguntados.analytics.core.domain

import com.drabenex.preguntados.analytics.core.domain.model.Event

class EventsWhiteList(initialWhiteList: List<String>? = null) {

    private val whiteListedEvents: MutableMap<String, Event> = LinkedHashMap()
    private var bypassWhilelist = false

    init {
        initialWhiteList?.forEach { add(it) }
    }

    fun acceptAllEvents() {
        bypassWhilelist = true
    }

    fun acceptOnlyWhiteListedEvents(){
        bypassWhilelist = false
    }

    fun add(name: String) {
        whiteListedEvents.put(name, Event(name))
    }

    /**
     * Unlisted names yield null; the bypass builds a fresh Event on each call.
     */
    fun findBy(name: String): Event? = if (bypassWhilelist) Event(name) else whiteListedEvents[name]

}
