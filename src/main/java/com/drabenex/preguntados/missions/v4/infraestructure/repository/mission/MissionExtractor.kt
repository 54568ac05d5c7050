/*
 * Turns a MissionResponse into a domain Mission and throws on malformed input before anything is
 * built. extract validates the response first. It then maps each TaskResponse to a Task, computes
 * an expiration from the injected clock, and passes all three to the factory picked by the mission
 * status. Status, task type, task state and reward type strings are matched case-insensitively
 * against fixed sets, and an unknown value throws IllegalArgumentException.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository.mission

import com.drabenex.preguntados.missions.v4.core.domain.QuestionCategory
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory
import com.drabenex.preguntados.missions.v4.core.domain.task.Task
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskParameters
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskProgression
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskState
import com.drabenex.preguntados.missions.v4.core.domain.task.TaskType
import com.drabenex.preguntados.missions.v4.infraestructure.representation.MissionResponse
import com.drabenex.preguntados.missions.v4.infraestructure.representation.RewardResponse
import com.drabenex.preguntados.missions.v4.infraestructure.representation.TaskResponse
import com.drabenex.preguntados.utils.time.clock.Clock
import org.joda.time.DateTime

class MissionExtractor(private val clock: Clock) {

    /**
     * Validation runs first, so null tasks or a first task lacking type, status or reward fail
     * before any mapping starts.
     */
    fun extract(missionResponse: MissionResponse): Mission {
        validateResponse(missionResponse)

        return missionFactoryFor(missionResponse.status).invoke(
            missionResponse.id, createTasks(missionResponse.tasks), calculateExpiration(missionResponse)
        )

    }

    private fun validateResponse(response: MissionResponse?) {
        // Only the first task is checked here; an empty task list makes first() throw
        // NoSuchElementException rather than IllegalArgumentException.
        if (response == null || response.tasks == null || response.tasks.first().type == null ||
            response.tasks.first().status == null || response.tasks.first().reward == null
        ) throw IllegalArgumentException()

        // Statuses whose missions take an expiration need time left: a NEW mission with 0 seconds
        // remaining fails require with IllegalArgumentException.
        if (response.status.uppercase() == NEW || response.status.uppercase() == IN_PROGRESS) {
            require(response.remainingSecondsToFinish > 0)
        }

        val task = response.tasks.first()
        // Only a first task of type CATEGORY_CORRECT_ANSWER has its category checked, and null
        // parameters skip the check.
        if (task.isCategoryCorrectAnswer())
            validateCategory(response.tasks.first().parameters)
    }

    private fun createTasks(tasksResponse: List<TaskResponse>) = tasksResponse.map { createTask(it) }

    private fun createTask(taskResponse: TaskResponse) =
        Task(
            parseTaskType(taskResponse.type),
            parseTaskState(taskResponse.status),
            createProgression(taskResponse),
            createReward(taskResponse.reward),
            createParameters(taskResponse.parameters)
        )

    private fun createProgression(taskResponse: TaskResponse) =
        TaskProgression(taskResponse.currentProgress, taskResponse.totalProgress)

    private fun createReward(reward: RewardResponse) =
        reward.let {
            // "gems" and "GEMS" both give a gems reward; "CARD" maps to cards, and any other type
            // throws.
            when (it.type.uppercase()) {
                "GEMS" -> RewardFactory.INSTANCE.gems(it.quantity)
                "COINS" -> RewardFactory.INSTANCE.coins(it.quantity)
                "LIVES" -> RewardFactory.INSTANCE.lives(it.quantity)
                "CARD" -> RewardFactory.INSTANCE.cards(it.quantity)
                "EMPTY" -> RewardFactory.INSTANCE.empty()
                else -> throw IllegalArgumentException()
            }
        }

    private fun parseTaskState(state: String) =
        when (state.uppercase()) {
            IN_PROGRESS -> TaskState.IN_PROGRESS
            FINISHED -> TaskState.FINISHED
            "BLOCKED" -> TaskState.BLOCKED
            else -> {
                throw IllegalArgumentException()
            }
        }

    private fun parseTaskType(taskType: String) =
        when (taskType.uppercase()) {
            "CORRECT_ANSWER" -> TaskType.CORRECT_ANSWER
            "ANSWER_QUESTION" -> TaskType.ANSWER_QUESTION
            "CATEGORY_CORRECT_ANSWER" -> TaskType.CATEGORY_CORRECT_ANSWER
            "TURN_SHIFT" -> TaskType.TURN_SHIFT
            "WIN_CATEGORY_CHARACTER" -> TaskType.WIN_CATEGORY_CHARACTER
            "WIN_CHARACTER" -> TaskType.WIN_CHARACTER
            else -> throw IllegalArgumentException()
        }

    /**
     * Null parameters give a task with no TaskParameters; otherwise the "category" entry is
     * converted.
     */
    private fun createParameters(parameters: Map<String, String>?) =
        parameters?.let { TaskParameters(extractQuestionCategory(it)) }

    private fun extractQuestionCategory(parameters: Map<String, String>) =
        QuestionCategory.getCategoryFrom(parameters.getQuestionCategory())

    /**
     * Remaining seconds are turned into milliseconds and added to now: 90 seconds at 10:00:00
     * gives 10:01:30. This runs for every status, though only the new and in-progress factories
     * use the result.
     */
    private fun calculateExpiration(response: MissionResponse) =
        clock.getCurrentDateTime().plus((response.remainingSecondsToFinish * 1000))

    /**
     * PENDING_COLLECT builds a won mission and PENDING_DISMISS builds a lost one.
     */
    private fun missionFactoryFor(state: String) =
        when (state.uppercase()) {
            NEW -> NewMissionFactory
            IN_PROGRESS -> InProgressMissionFactory
            PENDING_COLLECT -> WonMissionFactory
            PENDING_DISMISS -> LostMissionFactory
            FINISHED -> FinishedMissionFactory
            else -> {
                throw IllegalArgumentException()
            }
        }

    private fun TaskResponse.isCategoryCorrectAnswer() = type.uppercase() == TaskType.CATEGORY_CORRECT_ANSWER.toString()

    /**
     * requireNotNull throws IllegalArgumentException when getCategoryFrom returns null for the
     * given value.
     */
    private fun validateCategory(it: Map<String, String>?) {
        it?.let { requireNotNull(QuestionCategory.getCategoryFrom(it.getQuestionCategory())) }
    }

    /**
     * Returns null when the map has no "category" key.
     */
    fun Map<String, String>.getQuestionCategory() = this["category"]

    companion object {
        private const val NEW = "NEW"
        private const val IN_PROGRESS = "IN_PROGRESS"
        private const val PENDING_COLLECT = "PENDING_COLLECT"
        private const val PENDING_DISMISS = "PENDING_DISMISS"
        private const val FINISHED = "FINISHED"
    }
}
