/*
 * Converts a status name with the case-sensitive enum valueOf, which throws for an unknown name.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.GoalStatus

fun String.toGoalStatus(): GoalStatus {
    return GoalStatus.valueOf(this)
}
