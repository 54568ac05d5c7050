package com.drabenex.ads.core.domain.space.tracking

/**
 * Defines a tracked event.
 *
 * @property name The name of the event.
 * @property properties The collection of properties that will be attached to the event.
 */
data class TrackedEvent(val name: String, val properties: Map<String, Any>)
