/*
 * A single mission step with a type, state, progress counter, reward and optional parameters.
 * Construction checks that a category-specific task has its category set. The getters expose
 * values from progression and reward directly.
 */
package com.drabenex.preguntados.missions.v4.core.domain.task

import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory
import java.io.Serializable

data class Task(val type: TaskType,
                val state: TaskState,
                val progression: TaskProgression = TaskProgression(0, 0),
                val reward: Reward = RewardFactory.INSTANCE.empty(),
                val parameters: TaskParameters? = null) : Serializable {
    init {
        validate()
    }

    private fun isCategoryCorrectAnswer() = type == TaskType.CATEGORY_CORRECT_ANSWER

    private fun validate() {
        // Only CATEGORY_CORRECT_ANSWER tasks require a category; a missing category throws
        // IllegalArgumentException.
        if (isCategoryCorrectAnswer()) requireNotNull(parameters?.questionCategory)
    }

    val currentProgression: Int
        get() = progression.current

    val goal: Int
        get() = progression.total

    val isInProgress: Boolean
        get() = state == TaskState.IN_PROGRESS

    val rewardQuantity: Int
        get() = reward.amount
}
