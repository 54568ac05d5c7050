/*
 * Takes a list of Event objects to register; implementations decide where.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain

interface EventsRegister {

    fun register(events: List<Event>)
}
