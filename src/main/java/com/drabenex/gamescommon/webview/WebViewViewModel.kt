/*
 * Reports the web view's support back-press event to analytics off the main thread.
 */
package com.drabenex.gamescommon.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.gamescommon.webview.analytics.WebViewAnalytics
import com.drabenex.gamescommon.webview.analytics.WebViewAnalyticsTracker
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * By default the tracker is built from the analytics factory and work runs on the IO dispatcher.
 * Both can be replaced through the constructor.
 */
class WebViewViewModel(
    private val tracker: WebViewAnalytics = WebViewAnalyticsTracker(AnalyticsFactory.createTrackEventAction()),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    fun trackSupportBackPressed() {
        // The launch is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcher) {
            tracker.trackSupportBackPressed()
        }
    }
}
