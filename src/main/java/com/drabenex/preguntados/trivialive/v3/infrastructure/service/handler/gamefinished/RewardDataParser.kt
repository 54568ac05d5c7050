/*
 * Maps the wire RewardData onto the domain Reward, choosing the reward type from its type string.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.gamefinished

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.gamefinished.GameFinishedData.RewardData

class RewardDataParser {

  /**
   * A MONEY reward without a currency block fails the whole parse.
   */
  private fun toCurrency(rewardData: RewardData): Currency {
    return rewardData.currency?.let { Currency(it.symbol, it.isoCode) }
        ?: throw RuntimeException("Failure reward Data creation")
  }

  fun parse(rewardData: RewardData): Reward {
    // Case-insensitive, so "money" also becomes MONEY; any other type throws, and COINS ignores
    // currency.
    return when (rewardData.type.uppercase()) {
      "MONEY" -> Reward(Reward.Type.MONEY, rewardData.amount, toCurrency(rewardData))
      "COINS" -> Reward(Reward.Type.COINS, rewardData.amount)
      else -> throw RuntimeException("Invalid reward")
    }
  }
}
