/*
 * Declares a store of Event values that is replaced as a whole set, searched by name, checked or
 * cleared.
 */
package com.drabenex.preguntados.analytics.core.domain

import com.drabenex.preguntados.analytics.core.domain.model.Event

interface EventsRepository {

    fun replaceAll(events: Set<Event>)

    fun findAll(): Set<Event>

    fun findBy(name: String): Event?

    fun contains(event: Event): Boolean

    fun clear()

    fun isEmpty(): Boolean
}
