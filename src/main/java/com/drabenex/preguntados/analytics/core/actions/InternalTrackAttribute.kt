/*
 * Fans each attribute value, text or number, out to every attribute tracker in list order. The
 * same name and value go to each tracker, and an empty list makes both calls do nothing.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.AttributeTracker
import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute

class InternalTrackAttribute(private val attributeTrackers: List<AttributeTracker>) : TrackCustomAttribute {

    override fun invoke(attributeName: String, value: String) =
            attributeTrackers.forEach { it.track(attributeName, value) }

    override fun invoke(attributeName: String, value: Long) =
            attributeTrackers.forEach { it.track(attributeName, value) }

}
