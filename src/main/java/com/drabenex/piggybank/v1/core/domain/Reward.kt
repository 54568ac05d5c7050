/*
 * Pairs a reward type with an amount, with no check on the amount.
 */
package com.drabenex.piggybank.v1.core.domain

data class Reward(
    val type: RewardType,
    val amount: Int,
)
