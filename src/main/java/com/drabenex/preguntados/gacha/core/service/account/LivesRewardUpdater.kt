/*
 * Credits LIVES rewards by calling economyService.increase with the key "LIVES" and the reward
 * amount. Other types are declined.
 */
package com.drabenex.preguntados.gacha.core.service.account

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService

class LivesRewardUpdater(private val economyService: PreguntadosEconomyService) : RewardUpdater {

    override fun canUpdate(rewardType: RewardType) = rewardType == RewardType.LIVES

    override fun update(reward: Reward) {
        economyService.increase("LIVES", reward.amount)
    }
}
