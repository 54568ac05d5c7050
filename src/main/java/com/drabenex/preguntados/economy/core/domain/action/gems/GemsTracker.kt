/*
 * Contract for recording gems gained and spent, each with an amount and referral.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems

interface GemsTracker {

    fun trackEarned(amount: Int, referral: String)

    fun trackSpent(amount: Int, referral: String)
}
