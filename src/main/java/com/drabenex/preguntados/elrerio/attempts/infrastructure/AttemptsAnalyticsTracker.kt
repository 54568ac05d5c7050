/*
 * Turns attempt-related user actions into analytics events sent through the injected TrackEvent,
 * each under a fixed event name. Some events carry a map of string parameters. Credit spending on
 * renewals goes through buildEventParams, which tags the gameplay and names the currency through
 * currencyName.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.tracking.Analytics

class AttemptsAnalyticsTracker(private val trackEvent: TrackEvent) : Analytics {

    /**
     * The count is sent as text because every parameter map holds only strings.
     */
    override fun trackClickPlay(attemptsLeft: Int) {
        trackEvent(PIC_DUEL_CLICK_PLAY,
                mapOf("attempts_left" to attemptsLeft.toString()))
    }

    override fun trackRenewAttempts(renewalPriceInCredits: Price) {
        trackEvent(CURRENCY_SPENT,
                buildEventParams(renewalPriceInCredits.currencyType, renewalPriceInCredits.amount, "renew attempts"))
    }

    /**
     * Video renewals reuse the generic rewarded-video event, told apart by their placement value.
     */
    override fun trackRenewAttemptsByVideo() {
        trackEvent(VIDEO_REWARDED,
                mapOf("placement" to PIC_DUEL_RENEW_ATTEMPTS))
    }

    override fun trackShowAttemptsPopUp() {
        trackEvent(PIC_DUEL_SHOW_ATTEMPTS_POP_UP)
    }

    override fun trackShowMiniShop() {
        trackEvent(PIC_DUEL_SHOW_MINISHOP)
    }

    /**
     * For CREDITS, 50 and "renew attempts" this yields Gameplay "pic duel", Currency "credits",
     * Amount "50" and Type "renew attempts".
     */
    fun buildEventParams(currencyType: CurrencyType,
                         amount: Int,
                         actionType: String): Map<String, String> {
        return mapOf(
                "Gameplay" to "pic duel",
                "Currency" to currencyType.currencyName(),
                "Amount" to amount.toString(),
                "Type" to actionType)
    }

    /**
     * This when is used as a value, so it must be exhaustive. Any new CurrencyType constant needs
     * its own branch here.
     */
    fun CurrencyType.currencyName() =
            when (this) {
                CurrencyType.CREDITS -> "credits"
            }

    private companion object {
        const val PIC_DUEL_SHOW_MINISHOP = "pic_show_minishop"
        const val PIC_DUEL_CLICK_PLAY = "pic_click_play"
        const val PIC_DUEL_RENEW_ATTEMPTS = "pic_renew_attempts"
        const val VIDEO_REWARDED = "mon_rewarded"
        const val CURRENCY_SPENT = "ecn_currency_spent"
        const val PIC_DUEL_SHOW_ATTEMPTS_POP_UP = "pic_show_attempts_pop_up"
    }

}
