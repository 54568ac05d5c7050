/*
 * Callable contract for reporting a named event; params, sets and lists all default to empty maps.
 */
package com.drabenex.preguntados.analytics.core.domain

interface TrackEvent {
    operator fun invoke(name: String,
                        params: Map<String, String> = emptyMap(),
                        sets: Map<String, Set<String>> = emptyMap(),
                        lists: Map<String, List<String>> = emptyMap())
}
