/*
 * Pairs a reward type with an amount as one value.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Reward(val type: RewardType, val amount: Amount)
