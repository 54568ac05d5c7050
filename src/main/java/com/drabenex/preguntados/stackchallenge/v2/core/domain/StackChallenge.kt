/*
 * Immutable stack challenge whose constructor rejects inconsistent data with
 * IllegalStateException, so every instance that exists already meets these rules.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.domain

import org.joda.time.DateTime

data class StackChallenge(
        val id: Long,
        val status: Status,
        val stages: List<Stage>,
        val progress: Int,
        val stageToCollect: Int?,
        val finishDate: DateTime
) {
    init {
        check(id > 0) { "id must be greater than zero" }
        check(stages.isNotEmpty()) { "stack challenge must have stages" }
        check(progress >= 0) { "progress must be greater or equal to zero" }

        if (status.isCollectable()) {
            // Only the two pending-collect statuses carry a stage index. With 3 stages,
            // stageToCollect must be 0, 1 or 2; every other status must pass null.
            check(stageToCollect != null && stages.size > stageToCollect && stageToCollect >= 0) { "stage to collect must not be null" }
        } else {
            check(stageToCollect == null) { "stage to collect must be null" }
        }
    }

    private fun Status.isCollectable() =
            this == Status.PENDING_COLLECT || this == Status.PENDING_FINAL_COLLECT

    /**
     * The comparison is strict, so a finishDate equal to currentDate is not expired yet.
     */
    fun isExpired(currentDate: DateTime): Boolean = finishDate.isBefore(currentDate)

    fun isNew(): Boolean = status == Status.NEW

    /**
     * The index stays in range because init bounded stageToCollect; the result is null for
     * non-collectable statuses.
     */
    fun rewardToCollect(): Reward? = stageToCollect?.let { stages[it].reward }

}
