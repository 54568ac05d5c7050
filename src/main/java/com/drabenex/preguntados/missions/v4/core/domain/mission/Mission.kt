/*
 * A mission pairs an ordered task list with a mutable lifecycle state and an optional expiration
 * date. The constructor validates id and state, and the reward accessors read from the first task
 * still in progress. Equality and hashing consider only id and state.
 */
package com.drabenex.preguntados.missions.v4.core.domain.mission

import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward
import com.drabenex.preguntados.missions.v4.core.domain.task.Task
import org.joda.time.DateTime
import java.io.Serializable

class Mission(val id: Long,
              val tasks: List<Task>,
              var state: MissionState = MissionState.NEW,
              val expirationDate: DateTime? = null) : Serializable {

    init {
        validate()
    }

    /**
     * Returns null when no task is in progress, so callers must handle the case where there is no
     * current task.
     */
    val firstInProgressTaskIndex: Int? get() = if (MissionKt.anyInProgress(tasks)) MissionKt.indexOfFirstInProgress(tasks) else null

    private fun getFirstInProgressTask(): Task? = tasks.firstOrNull { it.isInProgress }

    val partialReward: Reward? get() = getFirstInProgressTask()?.reward

    val partialRewardAmount: Int? get() = getFirstInProgressTask()?.reward?.amount

    /**
     * True when the mission is won but its final task still has an uncollected reward.
     */
    fun isLastTaskPendingToCollect() = isWon() && isLastTaskInProgress()

    /**
     * An empty task list makes last() throw NoSuchElementException.
     */
    fun isLastTaskInProgress() = tasks.last().isInProgress

    fun isNew() = state == MissionState.NEW

    fun isWon() = state == MissionState.WON

    fun isInProgress() = state == MissionState.IN_PROGRESS

    fun isLost() = state == MissionState.LOST

    fun isFinished() = state == MissionState.FINISHED

    private fun validate() {
        // The lambda throws before check can build its own IllegalStateException, so callers
        // receive IllegalArgumentException instead.
        check(id > 0) { throw IllegalArgumentException("mission id must be grater than zero") }
        // An IN_PROGRESS mission must have an expiration date. This runs only in init, so later
        // changes to the state are not rechecked.
        check(!isInProgress() || expirationDate != null) { throw IllegalArgumentException("expiration date must not be null") }
    }

    /**
     * Missions with the same id but different states are unequal, and tasks and the expiration
     * date are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Mission::class.java) return false
        other as Mission
        if (id != other.id) return false
        return state == other.state
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    companion object Factory : MissionFactory() {
    }

}
