/*
 * A category's topics progress: its high score, optional channel and goal. Its flags are all read
 * from the goal's status.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.category

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import java.io.Serializable

data class CategorySummary(val category: Category,
                           val channel: Channel?,
                           val highScore: Int,
                           val goal: Goal) : Serializable {

    val reward: Reward get() = goal.reward

    /**
     * Only COMPLETED counts as collected.
     */
    val isCollected: Boolean get() = goal.status == Goal.Status.COMPLETED

    /**
     * PENDING_COLLECT also counts as completed, so a goal that waits for collection is completed
     * but not yet collected.
     */
    val isCompleted: Boolean get() = isCollected || isPendingCollect

    val isInProgress: Boolean get() = goal.status == Goal.Status.IN_PROGRESS

    val isPendingCollect: Boolean get() = goal.status == Goal.Status.PENDING_COLLECT

    /**
     * True only for Category.SPECIAL.
     */
    val isSpecial: Boolean get() = category == Category.SPECIAL

}
