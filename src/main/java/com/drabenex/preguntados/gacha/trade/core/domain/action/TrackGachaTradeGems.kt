/*
 * Reports the gems earned in a gacha trade to the gems tracker. It compares the new total against
 * the stored GEMS balance and tracks the difference under the gacha_trade referral, but only when
 * both numbers are positive.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action

import com.drabenex.preguntados.economy.core.domain.action.gems.GemsTracker
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService

class TrackGachaTradeGems(private val tracker: GemsTracker, private val economyService: PreguntadosEconomyService) {

    /**
     * With a stored 40 and a new 55, 15 is tracked. A new 30 gives -10, which is skipped. If the
     * stored balance already equals newEconomy, nothing is tracked.
     */
    fun execute(newEconomy: Int) {
        val gems = gemsEarned(newEconomy)
        if (bothPositive(newEconomy, gems)) {
            trackGems(gems)
        }
    }

    // Gems earned are the difference between the new total and the currently stored amount.
    fun gemsEarned(newEconomy: Int) = newEconomy - economyService.find("GEMS").toInt()

    fun trackGems(gems: Int) = tracker.trackEarned(gems, GACHA_TRADE_TRANSACTION_REFERRAL)

    fun bothPositive(newEconomy: Int, gems: Int) = isPositive(newEconomy) && isPositive(gems)

    fun isPositive(value: Int) = value > 0

    companion object {
        private const val GACHA_TRADE_TRANSACTION_REFERRAL = "gacha_trade"
    }
}
