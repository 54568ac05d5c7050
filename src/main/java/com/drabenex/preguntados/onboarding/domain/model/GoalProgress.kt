/*
 * Actual and total counts of a goal's progress, exposed through Goal and Challenge.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class GoalProgress(
    val actual: Int,
    val total: Int
)
