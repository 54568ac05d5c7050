/*
 * Holds one reward as a reward type and a numeric amount.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain

data class Reward(
    val type: RewardType,
    val amount: Long
)
