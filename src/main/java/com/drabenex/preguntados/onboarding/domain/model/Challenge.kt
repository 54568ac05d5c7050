/*
 * Holds a goal plus its missions and derives collection state from them: overall status, progress
 * counts, ids of collectable missions and per-currency goal reward totals.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class Challenge(
    val id: Long,
    val deadline: Long,
    val goal: Goal,
    val missions: List<Mission>,
    val trigger: String?,
) {
    fun hasMissionsPendingToCollect(): Boolean = missions.any { it.isPendingToCollect() }

    fun isGoalPendingToCollect(): Boolean = goal.isPendingToCollect()

    fun getActualProgress(): Int = goal.progress.actual

    /**
     * Any single collectable mission, or a collectable goal, makes the whole challenge
     * PENDING_TO_COLLECT; an empty mission list falls back to the goal alone.
     */
    fun getChallengeStatus() = if (hasMissionsPendingToCollect() || isGoalPendingToCollect()) {
        ChallengeStatus.PENDING_TO_COLLECT
    } else {
        ChallengeStatus.IN_PROGRESS
    }

    fun getTotalProgress(): Int = goal.progress.total

    fun pendingCollectMissionsIds(): List<Long> = missions.filter { it.isPendingToCollect() }.map { it.id }

    /**
     * Only goal rewards count, not mission rewards; e.g. goal rewards of 5 and 3 in the currency
     * asked for, plus 7 in another, give 8, and no match gives 0.
     */
    fun totalRewardedAmountOf(currency: Currency): Long =
        goal.rewards.sumBy { goalReward -> if (goalReward.type == currency) goalReward.amount else 0 }.toLong()
}
