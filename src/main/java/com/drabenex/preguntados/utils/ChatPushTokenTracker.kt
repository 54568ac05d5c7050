/*
 * Sends the chat push token success and error events with attributes supplied by the caller.
 */
package com.drabenex.preguntados.utils

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

private const val successKey = "tec_reg_pushtoken_chat"
private const val failureKey = "tec_error_chat"

internal class ChatPushTokenTracker {

    private val trackEvent: TrackEvent = AnalyticsFactory.createTrackEventAction()

    /**
     * Runs at construction, so both keys are allowed before either tracking method can be called.
     */
    init {
        // whitelist both events so they get tracked
        val whitelist = AnalyticsFactory.createWhiteListEventAction()
        whitelist(successKey, failureKey)
    }

    fun trackRegistration(attributes: Map<String, String>) =
        trackEvent(successKey, attributes)

    fun trackError(attributes: Map<String, String>) =
        trackEvent(failureKey, attributes)
}
