/*
 * Credits ranking rewards to the player's wallet. accredit converts a Reward into a wallet
 * currency amount and passes it to Wallet.increaseCurrency, tagged with the ranking referral
 * constant and "season".
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v4.core.domain.reward.RewardType
import com.drabenex.preguntados.ranking.v4.core.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet

class RankingEconomyService : EconomyService {

    companion object {
        private const val REFERRAL = "ranking"
    }

    override fun accredit(reward: Reward) {
        Wallet.increaseCurrency(reward.toCurrencyInfo(), Wallet.IncreaseReferralData(REFERRAL, "season", false))
    }

    /**
     * Maps each RewardType to its matching wallet currency type and keeps the amount unchanged.
     * The when is an expression with no else, so any new RewardType value needs its own branch
     * here before this compiles.
     */
    fun Reward.toCurrencyInfo():
            Wallet.CurrencyInfo = when (type) {
        RewardType.COINS -> Wallet.CurrencyInfo(Wallet.CurrencyType.COINS, amount)
        RewardType.RIGHT_ANSWERS -> Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, amount)
        RewardType.CREDITS -> Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, amount)
        RewardType.GEMS -> Wallet.CurrencyInfo(Wallet.CurrencyType.GEMS, amount)
        RewardType.LIVES -> Wallet.CurrencyInfo(Wallet.CurrencyType.LIVES, amount)
    }
}
