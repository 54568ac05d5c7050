/*
 * Credits treasure mine rewards to the player's Wallet with one increaseCurrency call per reward,
 * each tagged with the same referral data.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Reward
import com.drabenex.preguntados.treasuremine.core.domain.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet

class PreguntadosEconomyService : EconomyService {

    override fun credit(rewards: List<Reward>) {
        // An empty list credits nothing; each amount is widened to Long before crediting.
        rewards.forEach {
            Wallet.increaseCurrency(
                    Wallet.CurrencyInfo(it.type.toCurrencyType(), it.amount.toLong()),
                    Wallet.IncreaseReferralData(REFERRAL, "season", false)
            )
        }
    }

    companion object {
        private const val REFERRAL = "treasure mine"
    }

}
