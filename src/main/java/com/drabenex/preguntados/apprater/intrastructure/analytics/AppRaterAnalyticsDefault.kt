/*
 * Maps rater analytics calls onto the generic event tracker. Showing sends a show_rater event. The
 * three button outcomes share one click_on_rater event that differs only in its rate value, with
 * the source passed through unchanged.
 */
package com.drabenex.preguntados.apprater.intrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics

class AppRaterAnalyticsDefault(private val trackEvent: TrackEvent) :
    AppRaterAnalytics {

    private fun trackClick(rate: String, source: String) {
        trackEvent("click_on_rater", mapOf("rate" to rate, "source" to source))
    }

    public override fun trackBack(source: String) {
        trackClick("back", source)
    }

    public override fun trackRate(source: String) {
        trackClick("positive", source)
    }

    public override fun trackRateLater(source: String) {
        trackClick("rate_later", source)
    }

    public override fun trackShow(source: String) {
        trackEvent("show_rater", mapOf("source" to source))
    }
}
