/*
 * Holds one mission as an immutable value: its countdown, progress toward a goal, reward, kind,
 * status and optional string parameters.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.domain

/**
 * Data-class equality compares every field, including the nullable parameters map.
 */
data class Mission(
    val id: Int,
    val secondsRemaining: Long,
    val progress: Int,
    val goal: Int,
    val status: Status,
    val reward: Int,
    val type: Type,
    val parameters: Map<String, String>?
) {
    enum class Type {
        CORRECT_ANSWER,
        STREAK,
        TOTAL_ANSWERS,
        CORRECT_ANSWERS_BY_CATEGORY;
    }

    enum class Status {
        NEW,
        IN_PROGRESS,
        PENDING_COLLECT,
        FINISHED;
    }
}
