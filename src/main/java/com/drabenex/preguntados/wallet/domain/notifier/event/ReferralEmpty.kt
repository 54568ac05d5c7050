/*
 * Builds a placeholder Referral with an undefined action, marked unpaid.
 */
package com.drabenex.preguntados.wallet.domain.notifier.event

object ReferralEmpty {
    fun create(referral: String) = Referral(
        gamePlay = referral,
        actionToTrack = "undefined",
        isPaid = false
    )
}
