/*
 * Pairs a reward type with its amount, held as a Long.
 */
package com.drabenex.preguntados.ranking.core.domain

data class Reward(val type: RewardType, val amount: Long)
