package com.drabenex.preguntados.trivialive.v2.di

import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics
import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics as TriviaLiveAccountAnalytics

/**
 * Trivia live v2's account analytics for one screen, tracked through the app's trivia live analytics (v3's): the
 * screen's own event when it is shown, and the cash outs (v2 has no payment gateway: none is named).
 */
internal class ScreenAccountAnalytics(
        private val analytics: TriviaLiveAccountAnalytics,
        private val trackShown: TriviaLiveAccountAnalytics.() -> Unit
) : AccountAnalytics {
    override fun trackScreen() = analytics.trackShown()

    override fun trackCashOut(amount: Double, currency: String, email: String, success: Boolean) =
            analytics.trackCashOut(amount, currency, email, success, "")
}
