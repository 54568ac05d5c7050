/*
 * A roulette slot pairing an id with a reward, and exposing that reward's quantity and type
 * directly.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

data class Pocket(val id: Long, val reward: Reward) {
    val rewardAmount: Int
        get() = reward.quantity
    val rewardType: RewardType
        get() = reward.type
}
