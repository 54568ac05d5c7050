/*
 * A one-method interface that implementers use to record a support back-press.
 */
package com.drabenex.gamescommon.webview.analytics

interface WebViewAnalytics {
    fun trackSupportBackPressed()
}
