/*
 * Reports attempt-related events for single mode. It uses fixed event names and sources from its
 * private companion and sends them through the injected trackEvent. It keeps no state, so its
 * calls have no required order. Renewal is recorded either as a credit-spend event or as a
 * rewarded-video event, both tagged with the renew-attempts name.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.tracking.Analytics

class SingleModeAttemptsTracker(private val trackEvent: TrackEvent) :
    Analytics {

    private companion object {
        const val SINGLE_MODE_SHOW_ATTEMPTS_POP_UP = "sin_show_attempts_pop_up"
        const val SINGLE_MODE_SHOW_MINISHOP = "sin_show_minishop"
        const val SINGLE_MODE_CLICK_PLAY = "sin_click_play"
        const val SINGLE_MODE_RENEW_ATTEMPTS = "sin_renew_attempts"

        const val CREDIT_SPENT = "ecn_credits_spent"
        const val VIDEO_REWARDED = "mon_rewarded"
    }

    /**
     * Records the spend with the renew name as its source, so a price of 20 is sent as amount
     * "20".
     */
    override fun trackRenewAttempts(renewalPriceInCredits: Price) {
        trackEvent(
            CREDIT_SPENT, mapOf(
                "source" to SINGLE_MODE_RENEW_ATTEMPTS,
                "amount" to renewalPriceInCredits.amount.toString()
            )
        )
    }

    /**
     * Reuses the renew name as the placement attribute so the video reward can be linked to the
     * renewal.
     */
    override fun trackRenewAttemptsByVideo() {
        trackEvent(
            VIDEO_REWARDED, mapOf(
                "placement" to SINGLE_MODE_RENEW_ATTEMPTS
            )
        )
    }

    /**
     * The option value is sent as the count of attempts left, so 3 becomes "3".
     */
    override fun trackClickPlay(option: Int) {
        trackEvent(SINGLE_MODE_CLICK_PLAY, mapOf("attempts_left" to option.toString()))
    }

    override fun trackShowAttemptsPopUp() {
        trackEvent(SINGLE_MODE_SHOW_ATTEMPTS_POP_UP)
    }

    override fun trackShowMiniShop() {
        trackEvent(SINGLE_MODE_SHOW_MINISHOP)
    }
}
