/*
 * Describes a reward as its type plus the number of units granted.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain

data class Reward(val type: RewardType, val amount: Long)
