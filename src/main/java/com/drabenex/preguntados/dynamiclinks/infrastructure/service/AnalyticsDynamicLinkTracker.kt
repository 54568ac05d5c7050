/*
 * Reports dynamic and deferred link events to analytics through the injected TrackEvent.
 * Construction registers all four event names with WhiteListEvent, so every tracking method below
 * sends a name that is already whitelisted. Each method builds a map of string properties from its
 * arguments. The two received-link methods also write a debug or error log line before they track.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.utils.Logger

class AnalyticsDynamicLinkTracker(private val trackEvent: TrackEvent, whiteListEvent: WhiteListEvent) :
    DynamicLinkTracker {

    companion object {
        private const val SOURCE_PROPERTY = "source"
        private const val DESTINATION_PROPERTY = "destination"

        const val EXECUTE_DEFERRED_LINK_EVENT = "tec_execute_deferred_link"
        const val ERROR_DEFERRED_LINK_EVENT = "tec_error_deferred_link"
        const val SAVE_DEEPLINK_TRACK_EVENT = "tec_deeplink_received"
        const val ERROR_SAVE_DEEPLINK_TRACK_EVENT = "tec_deeplink_received_error"
    }

    /**
     * Runs once for each instance, before any track method can be called on it.
     */
    init {
        whiteListEvent(
            EXECUTE_DEFERRED_LINK_EVENT,
            ERROR_DEFERRED_LINK_EVENT,
            SAVE_DEEPLINK_TRACK_EVENT,
            ERROR_SAVE_DEEPLINK_TRACK_EVENT
        )
    }

    override fun trackExecuteDeferredLink(source: String, dynamicLink: DynamicLink) {
        // The destination uses the link's deepLink and falls back to its uriString only when
        // deepLink is null.
        trackEvent(
            EXECUTE_DEFERRED_LINK_EVENT,
            mapOf(SOURCE_PROPERTY to source, DESTINATION_PROPERTY to (dynamicLink.deepLink ?: dynamicLink.uriString))
        )
    }

    override fun trackExecuteDeferredLinkError(source: String, destination: String) {
        trackEvent(ERROR_DEFERRED_LINK_EVENT, mapOf(SOURCE_PROPERTY to source, DESTINATION_PROPERTY to destination))
    }

    override fun trackLinkReceived(dynamicLink: DynamicLink, from: String) {
        Logger.d("Deeplink", "Dynamic link received from $from: $dynamicLink")
        trackEvent(
            SAVE_DEEPLINK_TRACK_EVENT,
            mapOf(
                "deeplink" to dynamicLink.toString(),
                "from" to from
            )
        )
    }

    override fun trackLinkReceivedError(error: String, from: String, extraAttributes: Map<String, String>) {
        Logger.e("DeepLink", "Failed to retrieve link from $from: $error")
        // The extra attributes are added last, so a key such as "error" or "from" in
        // extraAttributes replaces the value set here.
        trackEvent(
            ERROR_SAVE_DEEPLINK_TRACK_EVENT,
            mapOf(
                "error" to error,
                "from" to from
            ).plus(extraAttributes)
        )
    }
}
