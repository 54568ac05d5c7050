/*
 * Domain reward: a reward type paired with its amount as a Long.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain

data class Reward(val type: RewardType, val amount: Long)
