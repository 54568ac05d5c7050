/*
 * A roulette pocket that exposes its reward's amount and type but not the Reward itself.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

data class Pocket(val id: Long, private val reward: Reward) {

    val rewardAmount: Int get() = reward.quantity

    val rewardType: RewardType get() = reward.type

}
