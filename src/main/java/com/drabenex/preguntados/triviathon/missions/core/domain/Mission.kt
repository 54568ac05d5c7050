/*
 * Immutable value for one mission: its remaining seconds, progress toward a goal, status, reward,
 * type and optional string parameters.
 */
package com.drabenex.preguntados.triviathon.missions.core.domain

data class Mission(
    val id: Int,
    val secondsRemaining: Long,
    val progress: Int,
    val goal: Int,
    val status: Status,
    val reward: Reward,
    val type: Type,
    val parameters: Map<String, String>?
) {

    /**
     * STREAK and CORRECT_ANSWERS_BY_CATEGORY missions need a streak or category entry in
     * parameters to build their task text.
     */
    enum class Type {
        CORRECT_ANSWER,
        STREAK,
        TOTAL_ANSWERS,
        CORRECT_ANSWERS_BY_CATEGORY
    }

    enum class Status {
        NEW,
        IN_PROGRESS,
        PENDING_COLLECT,
        FINISHED
    }
}
