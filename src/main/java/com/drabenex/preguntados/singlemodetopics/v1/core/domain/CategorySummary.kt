/*
 * Pairs a category with its high score and goal, and derives status flags from the goal's status.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

data class CategorySummary(val category: Category,
                           val highScore: Int,
                           val goal: Goal) : Serializable {

    val reward get() = goal.reward

    val isCollected get() = goal.status == Goal.Status.COMPLETED
    /**
     * True for a goal that is either COMPLETED or PENDING_COLLECT.
     */
    val isCompleted get() = isCollected || isPendingCollect
    val isInProgress get() = goal.status == Goal.Status.IN_PROGRESS
    val isNotSpecial get() = category != Category.SPECIAL
    val isPendingCollect get() = goal.status == Goal.Status.PENDING_COLLECT

}
