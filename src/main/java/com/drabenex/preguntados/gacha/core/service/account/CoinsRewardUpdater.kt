/*
 * Credits COINS rewards through IncreaseCoins with the fixed source label "gacha". canUpdate
 * declines every other reward type.
 */
package com.drabenex.preguntados.gacha.core.service.account

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins

class CoinsRewardUpdater(private val increaseCoins: IncreaseCoins) : RewardUpdater {

    override fun canUpdate(rewardType: RewardType) = rewardType == RewardType.COINS

    override fun update(reward: Reward) {
        increaseCoins.execute(reward.amount, "gacha")
    }
}
