package com.drabenex.preguntados.onboarding.domain.model

/**
 * Received by its constant name (see toGoalStatus).
 */
enum class GoalStatus {
    IN_PROGRESS,
    PENDING_TO_COLLECT,
    COLLECTED
}
