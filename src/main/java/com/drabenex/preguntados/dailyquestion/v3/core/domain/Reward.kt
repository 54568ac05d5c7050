/*
 * Pairs a reward kind with how much of it is given.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain

data class Reward(val type: RewardType, val amount: Long)
