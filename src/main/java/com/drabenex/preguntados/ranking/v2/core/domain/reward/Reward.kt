/*
 * Pairs a reward type with its amount, held as a Long.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.reward

data class Reward(val type: RewardType, val amount: Long)
