/*
 * Gives the help UI its analytics. Tracking runs off the caller's thread, in a coroutine tied to
 * this view model's lifetime.
 */
package com.drabenex.preguntados.ui.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.ui.help.analytics.HelpAnalytics
import com.drabenex.preguntados.ui.help.analytics.HelpAnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelpViewModel(
        private val tracker: HelpAnalytics = HelpAnalyticsTracker(AnalyticsFactory.createTrackEventAction()),
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    fun trackEnteredSupportView() {
        // The launched work is cancelled when the view model is cleared. The dispatcher is a
        // constructor parameter that defaults to IO.
        viewModelScope.launch(dispatcher) {
            tracker.trackEnterSupportView()
        }
    }
}
