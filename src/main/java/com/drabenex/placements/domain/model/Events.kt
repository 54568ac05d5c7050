/*
 * Like Banners, but for events: it iterates in list order and takes its equality and hash from the
 * wrapped list.
 */
package com.drabenex.placements.domain.model

class Events(private val events: List<Event>) : Iterable<Event> {
    override fun iterator(): Iterator<Event> = events.listIterator()

    override fun equals(other: Any?) = if (other is Events) events == other.events else super.equals(other)

    override fun hashCode() = events.hashCode()
}
