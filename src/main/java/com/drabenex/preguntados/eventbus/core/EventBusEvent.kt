/*
 * An event is a type string plus a payload, empty by default.
 */
package com.drabenex.preguntados.eventbus.core

data class EventBusEvent(val type: String, val payload: EventBusPayload = EventBusPayload())
