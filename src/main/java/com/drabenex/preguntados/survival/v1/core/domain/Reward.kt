/*
 * Pairs a reward type with an amount; only positive amounts get credited.
 */
package com.drabenex.preguntados.survival.v1.core.domain

data class Reward(val type: RewardType, val amount: Long)
