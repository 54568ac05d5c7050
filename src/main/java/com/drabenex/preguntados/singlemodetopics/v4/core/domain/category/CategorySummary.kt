package com.drabenex.preguntados.singlemodetopics.v4.core.domain.category

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.Goal
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward
import java.io.Serializable

data class CategorySummary(val category: Category,
                           val channel: Channel?,
                           val highScore: Int,
                           val goal: Goal) : Serializable {

    fun getReward(): Reward = goal.reward

    /**
     * Collected means status COMPLETED, so a goal still pending collection returns false here.
     */
    fun isCollected(): Boolean = goal.status == Goal.Status.COMPLETED

    /**
     * Completed covers both collected and pending-collect goals; an in-progress goal is neither.
     */
    fun isCompleted(): Boolean = isCollected() || isPendingCollect()

    fun isInProgress(): Boolean = goal.status == Goal.Status.IN_PROGRESS

    fun isPendingCollect(): Boolean = goal.status == Goal.Status.PENDING_COLLECT

    fun isSpecial(): Boolean = category == Category.SPECIAL

}
