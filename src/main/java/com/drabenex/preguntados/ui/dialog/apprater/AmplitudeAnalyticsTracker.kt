/*
 * Reports app rater dialog interactions through TrackEvent: trackShow sends show_rater with no
 * parameters, and each choice method sends click_on_rater with a rate of back, negative, positive
 * or rate_later plus the caller's source.
 */
package com.drabenex.preguntados.ui.dialog.apprater

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class AmplitudeAnalyticsTracker(private val trackEvent: TrackEvent) {

    private fun trackClickOnRater(rate: String, source: String) {
        val params = mapOf(
            "rate" to rate,
            "source" to source
        )
        trackEvent.invoke("click_on_rater", params)
    }

    fun trackBack(source: String) {
        trackClickOnRater("back", source)
    }

    fun trackNeverRate(source: String) {
        trackClickOnRater("negative", source)
    }

    fun trackRate(source: String) {
        trackClickOnRater("positive", source)
    }

    fun trackRateLater(source: String) {
        trackClickOnRater("rate_later", source)
    }

    fun trackShow() {
        trackEvent.invoke("show_rater", emptyMap())
    }
}
