/*
 * Event keyed by name; isTrackable starts true and stays outside equals and hashCode.
 */
package com.drabenex.preguntados.analytics.core.domain

data class Event(val name: String) {
    var isTrackable = true
}
