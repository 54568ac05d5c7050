/*
 * Pairs a reward type with the amount granted.
 */
package com.drabenex.piggybank.core.domain

data class Reward(val type: RewardType, val amount: Int)
