package com.drabenex.preguntados.gacha.core.service.account

/**
 * Handles one reward kind: canUpdate selects it, and update credits the reward.
 */
interface RewardUpdater {

    fun canUpdate(rewardType: RewardType): Boolean

    fun update(reward: Reward)
}
