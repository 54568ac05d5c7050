/*
 * Wraps a string map of event properties, and toMap returns that same map unchanged.
 */
package com.drabenex.preguntados.braze.domain.action

internal data class BrazeEventProperties(private val eventProperties: Map<String, String>) {

    fun toMap(): Map<String, String> {
        return eventProperties
    }

}
