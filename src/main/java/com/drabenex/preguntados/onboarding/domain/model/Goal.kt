/*
 * Wraps status, progress and rewards; both progress properties read straight through to progress,
 * and only the PENDING_TO_COLLECT status counts as collectable.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class Goal(
    val status: GoalStatus,
    val progress: GoalProgress,
    val rewards: List<GoalReward>
) {
    val actualProgress: Int
        get() = progress.actual

    val totalProgress: Int
        get() = progress.total

    fun isPendingToCollect(): Boolean = status == GoalStatus.PENDING_TO_COLLECT
}
