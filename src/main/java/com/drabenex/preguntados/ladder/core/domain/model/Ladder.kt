/*
 * Ladder keeps its milestones and derives reward progress from their statuses.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class Ladder(val id: Long,
                  val remainingTimeInSeconds: Long,
                  val milestones: List<Milestone>) {

    private fun collectedMilestones() = milestones.filter { it.isCollected() }
    /**
     * Picks the PENDING_COLLECT milestone with the highest targetScore, or null when there is
     * none.
     */
    internal fun findLastPendingToCollectMilestone() =
            milestones.filter { it.isPendingToCollect() }.maxByOrNull { it.targetScore }

    /**
     * Computed once at construction, e.g. 2 collected of 5 gives LadderRewardCount(2, 5).
     */
    private val rewardCount: LadderRewardCount = LadderRewardCount(collectedMilestones().size, milestones.size)
    fun getRewardCount() = rewardCount

}
