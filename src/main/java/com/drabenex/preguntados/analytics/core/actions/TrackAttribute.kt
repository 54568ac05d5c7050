/*
 * Passes number, text and set attribute values, plus removals, straight to a single attribute
 * tracker, along with the caller's force flag.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.AttributeTracker

class TrackAttribute(private val attributesTracker: AttributeTracker) {

    @JvmOverloads
    operator fun invoke(attributeName: String, value: Long, force: Boolean = false) =
            attributesTracker.track(attributeName, value, force)

    @JvmOverloads
    operator fun invoke(attributeName: String, value: String, force: Boolean = false) =
            attributesTracker.track(attributeName, value, force)

    @JvmOverloads
    operator fun invoke(attributeName: String, value: Set<String>, force: Boolean = false) =
            attributesTracker.track(attributeName, value, force)

    fun remove(attributeName: String) =
            attributesTracker.remove(attributeName)

}
