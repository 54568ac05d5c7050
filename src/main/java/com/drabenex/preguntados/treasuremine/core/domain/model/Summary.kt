/*
 * Pairs a ladder with the player's progress and hands milestone and reward-count lookups to the
 * ladder.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class Summary(val ladder: Ladder, val progress: Progress) {

    fun findLastPendingToCollectMilestone(): Milestone? =
        ladder.findLastPendingToCollectMilestone()

    fun getRewardCount(): LadderRewardCount =
        ladder.rewardCount
}
