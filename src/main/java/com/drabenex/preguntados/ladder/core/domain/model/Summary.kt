/*
 * Pairs a ladder with progress; the reward count and the pending-milestone lookup both delegate to
 * the ladder.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class Summary(
    val ladder: Ladder,
    val progress: Progress
) {
    val rewardCount: LadderRewardCount
        get() = ladder.getRewardCount()

    fun findLastPendingToCollectMilestone(): Milestone? = ladder.findLastPendingToCollectMilestone()
}
