package com.drabenex.preguntados.trivialive.v2.core.tracker

/**
 * Trivia live v2's account analytics, as its menu and account screens track them: the screen shown, and each cash
 * out (the amount, its currency, the email it goes to and whether it went through).
 */
interface AccountAnalytics {
    fun trackScreen()

    fun trackCashOut(amount: Double, currency: String, email: String, success: Boolean)
}
