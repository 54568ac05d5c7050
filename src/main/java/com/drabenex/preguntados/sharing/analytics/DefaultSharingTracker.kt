/*
 * Reports which app a user picked in the share chooser to three analytics sinks.
 * trackSelectedNetwork first sends a custom event with user info attributes to analyticsTracker.
 * It then sends the same event name and parameter map to trackEvent and brazeEventsTracker. Both
 * paths turn the package name into a label the same way, and both add the referral only when it is
 * not null.
 */
package com.drabenex.preguntados.sharing.analytics

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.trackers.BrazeEventsTracker
import com.drabenex.useranalytics.UserInfoAttributes

class DefaultSharingTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val brazeEventsTracker: BrazeEventsTracker,
    private val trackEvent: TrackEvent
) : SharingTracker {

    override fun trackSelectedNetwork(applicationName: String,  referral: String?) {
        trackSelectedNetworkToAnalytics(applicationName, referral)
        trackSelectedNetworkEvents(applicationName, referral)
    }

    private fun trackSelectedNetworkToAnalytics(applicationName: String,  referral: String?) {
        val infoAttributes = UserInfoAttributes()
        infoAttributes.add("app_name", applicationName.toAppName())
        referral?.let {
            infoAttributes.add("referral", it)
        }
        analyticsTracker.trackCustomEvent(selectApplicationToShareEvent, infoAttributes)
    }

    private fun trackSelectedNetworkEvents(applicationName: String, referral: String?) {
        val params = mutableMapOf<String, String>("app_name" to applicationName.toAppName())
        referral?.let {
            params["referral"] = it
        }

        trackEvent("scl_share_selected_network", params)
        brazeEventsTracker.trackEvent("scl_share_selected_network", params)

    }

    /**
     * Turns the listed package names into short labels, two of them into the same one. Any other
     * value passes through unchanged, so "com.whatsapp" is reported as "com.whatsapp".
     */
    private fun String.toAppName(): String =
        when (this) {
            "com.facebook.katana" -> "facebook"
            "com.facebook.lite" -> "facebook"
            "com.twitter.android" -> "twitter"
            else -> this
        }

    companion object {

        /**
         * Exposes the event key to Java callers as a static method. Its name matches the literal
         * that is sent to trackEvent.
         */
        @JvmStatic
        fun getSampledInfoKeys(): Array<PreguntadosUserInfoKey> = arrayOf(selectApplicationToShareEvent)

        private val selectApplicationToShareEvent = PreguntadosUserInfoKey(
            "scl_share_selected_network"
        )
    }
}
