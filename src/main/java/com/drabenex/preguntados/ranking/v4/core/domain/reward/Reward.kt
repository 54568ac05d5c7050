/*
 * Pairs a reward type with the amount granted, held as Long.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.reward

data class Reward(
    val type: RewardType,
    val amount: Long
)
