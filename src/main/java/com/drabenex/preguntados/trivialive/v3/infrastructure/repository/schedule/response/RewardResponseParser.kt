/*
 * Turns a RewardResponse into a domain Reward by matching the type string, requiring a currency
 * only for money.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.CurrencyResponse
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward

class RewardResponseParser {

    /**
     * Throws instead of returning null, so a MONEY reward without a currency fails here before
     * Reward's own check runs.
     */
    private fun toCurrency(response: CurrencyResponse?): Currency {
        if (response == null) throw RuntimeException("Failure reward response creation")
        return Currency(response.symbol, response.isoCode)
    }

    fun parse(rewardResponse: RewardResponse): Reward {
        // Uppercasing lets "money" or "Coins" match; any other type throws, and a currency sent
        // with COINS is ignored.
        return when (rewardResponse.type.uppercase()) {
            "MONEY" -> Reward(Reward.Type.MONEY, rewardResponse.amount, toCurrency(rewardResponse.currency))
            "COINS" -> Reward(Reward.Type.COINS, rewardResponse.amount)
            else -> throw RuntimeException("Invalid reward")
        }
    }
}
