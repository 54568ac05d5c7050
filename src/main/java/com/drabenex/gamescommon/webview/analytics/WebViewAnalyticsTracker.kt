/*
 * Reports the back press from the help and support web view as one named tracking event.
 */
package com.drabenex.gamescommon.webview.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class WebViewAnalyticsTracker(private val trackEvent: TrackEvent) : WebViewAnalytics {

    override fun trackSupportBackPressed() {
        trackEvent(BACK_PRESSED_FROM_SUPPORT_LABEL)
    }

    private companion object {
        const val BACK_PRESSED_FROM_SUPPORT_LABEL = "nav_help_support_back"
    }
}
