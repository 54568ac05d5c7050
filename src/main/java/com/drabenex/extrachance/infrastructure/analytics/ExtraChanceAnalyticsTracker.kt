/*
 * Sends a named analytics event with string properties, which default to an empty map.
 */
package com.drabenex.extrachance.infrastructure.analytics

interface ExtraChanceAnalyticsTracker {
    fun trackCustomEvent(eventName: String, properties: Map<String, String> = mapOf())
}
