/*
 * Holds a ladder's milestones and derives from them the collected count and the highest pending
 * milestone.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class Ladder(
    val id: Long,
    val remainingTimeInSeconds: Long,
    val milestones: List<Milestone>
) {

    /**
     * Computed once per instance, including instances made by copy(), and left out of equals. For
     * example, 2 collected out of 5 milestones gives LadderRewardCount(2, 5).
     */
    val rewardCount: LadderRewardCount = LadderRewardCount(collectedMilestones().size, milestones.size)

    fun collectedMilestones() =
        milestones.filter { it.isCollected() }

    /**
     * Among the pending milestones, picks the one with the highest targetScore. Ties go to the
     * earliest in list order, and the result is null when none are pending.
     */
    internal fun findLastPendingToCollectMilestone(): Milestone? =
        milestones.filter { it.isPendingToCollect() }.maxByOrNull { it.targetScore }

}
