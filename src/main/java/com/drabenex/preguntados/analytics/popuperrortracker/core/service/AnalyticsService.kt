/*
 * Destination for error events and their string attributes from the popup tracker.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.core.service

interface AnalyticsService {
    fun trackError(eventName: String, attributes: Map<String, String>)
}
