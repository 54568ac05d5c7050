/*
 * Invokable tracking contract taking an event name plus optional string and set-valued properties.
 */
package com.drabenex.preguntados.analytics.core.domain

interface TrackEventAction {

    operator fun invoke(
        event: String,
        properties: Map<String, String> = emptyMap(),
        userProperties: Map<String, Set<String>> = emptyMap()
    )

}
