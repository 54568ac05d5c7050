/*
 * Wraps another EventsRepository with an in-memory set that is loaded from the delegate on first
 * use and updated along with it on every write. Reads are answered from memory alone. Every method
 * holds the instance lock, so reads and writes never interleave.
 */
package com.drabenex.preguntados.analytics.infrastructure.repository

import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.model.Event

internal class MemoryEventsRepositoryDecorator(val delegate: EventsRepository) : EventsRepository {

    /**
     * Loaded by whichever method first touches it. In clear(), the delegate is emptied before this
     * load, so the set starts empty.
     */
    private val events: MutableSet<Event> by lazy {
        delegate.findAll().toMutableSet()
    }

    @Synchronized
    override fun clear() {
        delegate.clear()
        events.clear()
    }

    @Synchronized
    override fun contains(event: Event): Boolean {
        return events.contains(event)
    }

    @Synchronized
    override fun findAll(): Set<Event> {
        // Returns copies made by Event.copy, so callers never hold the objects stored in this set.
        return events.map(Event::copy).toSet()
    }

    @Synchronized
    override fun findBy(name: String): Event? {
        return events.find { it.name == name }?.copy()
    }

    @Synchronized
    override fun isEmpty(): Boolean {
        return events.isEmpty()
    }

    @Synchronized
    override fun addAll(eventsToAdd: Set<Event>) {
        events.addAll(eventsToAdd)
        delegate.addAll(eventsToAdd)
    }

    @Synchronized
    override fun replaceAll(eventsToRegister: Set<Event>) {
        events.clear()
        events.addAll(eventsToRegister)

        delegate.replaceAll(eventsToRegister)
    }
}
