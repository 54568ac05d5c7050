/*
 * Implements Tracker by sending each event name with a map of string parameters through the
 * injected TrackEvent function. Status and show-ad events are sent only when the analytics flag
 * given at construction is true, while error and assign events are always sent. Every parameter
 * value is turned into a string before sending.
 */
package com.drabenex.preguntados.noads.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.noads.core.service.Tracker

class AnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val isNoAdsAnalyticsEnabled: Boolean
) : Tracker {

    override fun trackError(code: Int, error: Throwable) {
        trackEvent(errorEvent, errorParams(code, error))
    }

    override fun trackGetStatus(active: Boolean) {
        if (isNoAdsAnalyticsEnabled) {
            trackEvent(getStatusEvent, statusParams(active))
        }
    }

    override fun trackNoAdsAssign(referral: String) {
        trackEvent(noAdsAssignEvent, mapOf(REFERRAL to referral))
    }

    override fun trackShowAd(adSpace: String, showAd: Boolean, reason: String) {
        if (isNoAdsAnalyticsEnabled) {
            trackEvent(showAdEvent, showAdParams(adSpace, showAd, reason))
        }
    }

    /**
     * The error class's simple name is sent, and a null message or cause becomes the literal
     * "unknown". A non-null cause is sent as its toString() text.
     */
    private fun errorParams(code: Int, error: Throwable) = mapOf(
        CODE to code.toString(),
        ERROR to error.javaClass.simpleName,
        MESSAGE to (error.message ?: "unknown"),
        CAUSE to (error.cause ?: "unknown").toString()
    )

    private fun showAdParams(adSpace: String, showAd: Boolean, reason: String) = mapOf(
        ADSPACE to adSpace,
        SHOWAD to showAd.toString(),
        REASON to reason
    )

    /**
     * The active flag is sent under the CODE key, so active = true gives {"code" to "true"}.
     */
    private fun statusParams(active: Boolean): Map<String, String> {
        val params = mapOf(
            CODE to active.toString()
        )

        return params
    }

    companion object {
        const val getStatusEvent = "tec_noads_get_status_v2"
        const val showAdEvent = "tec_noads_show_ad_v2"
        const val errorEvent = "noads_error"
        const val noAdsAssignEvent = "noads_assign"

        const val ERROR = "error"
        const val CAUSE = "cause"
        const val CODE = "code"
        const val MESSAGE = "message"

        const val ADSPACE = "ad_space"
        const val SHOWAD = "show_ad"
        const val REASON = "reason"
        const val REFERRAL = "referral"
    }
}
