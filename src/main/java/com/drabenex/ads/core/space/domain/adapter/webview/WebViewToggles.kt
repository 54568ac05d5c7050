package com.drabenex.ads.core.space.domain.adapter.webview

/**
 * Whether banners watch their web views for render crashes (the toggle named
 * Toggles.webviewCrashTrackingEnabled). Off until the app turns it on.
 */
object WebViewToggles {
    var crashTrackingEnabled: Boolean = false
}
