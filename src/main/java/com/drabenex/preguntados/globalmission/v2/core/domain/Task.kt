/*
 * A mission task's progress and reward. Construction throws IllegalStateException unless 0 <=
 * currentProgress <= totalProgress, and userProgress may be null without any check.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain

data class Task(
    val type: TaskType,
    val currentProgress: Int,
    val totalProgress: Int,
    val userProgress: Int?,
    val reward: Reward
) {

    init {
        check(currentProgress >= 0) { "Task.currentProgress debe ser mayor o igual a 0" }
        check(totalProgress >= 0) { "Task.totalProgress debe ser mayor o igual a 0" }
        check(totalProgress >= currentProgress) {
            "Task.totalProgress no puede ser menor a Task.currentProgress"
        }
    }
}
