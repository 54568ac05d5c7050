/*
 * Maps attempts-related calls to fixed analytics event names and forwards them to TrackEvent,
 * keeping no state between calls.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.tracking.Analytics

class AttemptsAnalyticsTracker(private val trackEvent: TrackEvent) : Analytics {

    private companion object {
        const val TOW_CLICK_PLAY = "tug_click_play"
        const val TOW_RENEW_ATTEMPTS = "tug_renew_attempts"
        const val TOW_SHOW_ATTEMPTS_POP_UP = "tug_show_attempts_pop_up"
        /**
         * These two names carry no tug prefix; the tug of war context is given in their parameters
         * instead.
         */
        const val VIDEO_REWARDED = "mon_rewarded"
        const val CURRENCY_SPENT = "ecn_currency_spent"
        const val TOW_SHOW_MINISHOP = "tug_show_minishop"
    }

    override fun trackShowAttemptsPopUp() {
        trackEvent(TOW_SHOW_ATTEMPTS_POP_UP)
    }

    override fun trackShowMiniShop() {
        trackEvent(TOW_SHOW_MINISHOP)
    }

    override fun trackRenewAttempts(renewalPriceInCredits : Price) {
        trackEvent(CURRENCY_SPENT, buildEventParams(renewalPriceInCredits.currencyType,renewalPriceInCredits.amount,"renew attempts"))
    }

    override fun trackRenewAttemptsByVideo() {
        // TOW_RENEW_ATTEMPTS is used here as the placement value, not as an event name.
        trackEvent(VIDEO_REWARDED, mapOf("placement" to TOW_RENEW_ATTEMPTS))
    }

    /**
     * Fixed capitalised keys; Gameplay and Type are literal strings, and Amount is the price
     * amount as text.
     */
    private fun buildEventParams(currencyType: CurrencyType, amount: Int, type: String): Map<String,String> =  mapOf(
        "Gameplay" to "tug of war",
        "Currency" to currencyName(currencyType),
        "Amount" to amount.toString(),
        "Type" to type)

    private fun currencyName(type: CurrencyType): String {
        // The when must cover every CurrencyType, so adding a currency fails compilation here
        // until it has a name.
        return when (type) {
            CurrencyType.CREDITS -> "credits"
        }
    }

    override fun trackClickPlay(attemptsLeft: Int) {
        trackEvent(TOW_CLICK_PLAY, mapOf("attempts_left" to attemptsLeft.toString()))
    }

}
