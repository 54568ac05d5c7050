/*
 * Contract for reporting errors and event-card clicks to analytics.
 */
package com.drabenex.preguntados.events.domain.service

interface AnalyticsTracker {
    fun trackError(throwable: Throwable)
    fun trackEventClicked(eventName: String, deeplink: String)
}
