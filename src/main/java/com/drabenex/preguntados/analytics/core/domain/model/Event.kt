/*
 * Equality uses only name, because isTrackable is declared in the body.
 */
package com.drabenex.preguntados.analytics.core.domain.model

data class Event(val name: String) {
    var isTrackable = true
}
