/*
 * Sends each reward to the first updater that accepts its type.
 */
package com.drabenex.preguntados.gacha.core.service.account

import ht.b_2

class GachaAccountService(private val updaters: List<RewardUpdater>) : AccountService {

    override fun creditReward(rewards: List<Reward>): b_2 = b_2.m { it ->
        rewards.forEach { reward ->
            applyReward(reward)
        }
        // Runs only once every reward is applied. If one throws, this is skipped and earlier
        // rewards stay credited.
        it.onComplete()
    }

    // Throws NoSuchElementException when no updater handles the reward type
    fun applyReward(reward: Reward) = updaters.first { rewardUpdater -> rewardUpdater.canUpdate(reward.type) }
            .update(reward)
}
