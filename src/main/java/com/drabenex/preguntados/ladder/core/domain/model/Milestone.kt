/*
 * A milestone reached at targetScore; its status decides whether it counts as collected or
 * pending.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class Milestone(val id: Long, val rewards: List<Reward>, val targetScore: Int, val status: Status) {

    fun isCollected() = status == Status.COLLECTED
    fun isPendingToCollect() = status == Status.PENDING_COLLECT

}
