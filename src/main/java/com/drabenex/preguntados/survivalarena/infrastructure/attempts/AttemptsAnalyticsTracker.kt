/*
 * Turns attempts UI and purchase events into analytics events sent through TrackEvent, each with a
 * fixed event name and, where needed, a map of string parameters. Renewals paid with currency are
 * logged as a currency-spent event referred from survival arena, and video renewals as a rewarded
 * impression with survival arena as placement.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.attempts

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.tracking.Analytics

class AttemptsAnalyticsTracker(private val trackEvent: TrackEvent) : Analytics {

	override fun trackClickPlay(attemptsLeft: Int) {
		// Parameter values are strings, so the count is converted: 3 attempts left sends
		// attempts_left with 3.
		trackEvent.invoke(EVENT_CLICK_PLAY,
				mapOf("attempts_left" to attemptsLeft.toString()))
	}

	override fun trackShowAttemptsPopUp() {
		trackEvent.invoke(EVENT_SHOW_ATTEMPTS_POP_UP)
	}

	override fun trackShowMiniShop() {
		trackEvent.invoke(EVENT_SHOW_MINISHOP)
	}

	override fun trackRenewAttempts(renewalPriceInCredits: Price) {
		trackEvent.invoke(
				EVENT_CURRENCY_SPENT,
				renewAttemptsParams(renewalPriceInCredits.currencyType, renewalPriceInCredits.amount)
		)
	}

	override fun trackRenewAttemptsByVideo() {
		trackEvent.invoke(EVENT_VIDEO_REWARDED,
				mapOf(
						"placement" to SURVIVAL_ARENA
				))
	}

	/**
	 * Example: credits and 50 give referral survival_arena, currency credits, amount 50, type
	 * renew_attempts.
	 */
	fun renewAttemptsParams(currencyType: CurrencyType, amount: Int): Map<String, String> {
		return mapOf(
			"referral" to SURVIVAL_ARENA,
			"currency" to analyticsName(currencyType),
			"amount" to amount.toString(),
			"type" to RENEW_ATTEMPTS
		)
	}

	private fun analyticsName(currencyType: CurrencyType): String {
		// This when is an expression with no else branch, so it must stay exhaustive; adding a
		// currency type breaks compilation until it gets a name here.
		return when (currencyType) {
			CurrencyType.CREDITS -> "credits"
		}
	}

	private companion object {
		const val SURVIVAL_ARENA = "survival_arena"
		const val EVENT_SHOW_ATTEMPTS_POP_UP= "are_show_attempts_pop_up"
		const val EVENT_CURRENCY_SPENT = "ecn_currency_spent"
		const val RENEW_ATTEMPTS = "renew_attempts"
		const val EVENT_SHOW_MINISHOP= "are_show_minishop"
		const val EVENT_CLICK_PLAY= "are_click_play"
		const val EVENT_VIDEO_REWARDED = "rewarded_impression"
	}

}
