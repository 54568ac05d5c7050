/*
 * One currency amount of a goal reward; Challenge sums these per currency.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class GoalReward(
    val type: Currency,
    val amount: Int
)
