/*
 * Pairs a reward type with an amount of that reward.
 */
package com.drabenex.preguntados.survival.v2.core.domain

data class Reward(
    val type: RewardType,
    val amount: Long,
)
