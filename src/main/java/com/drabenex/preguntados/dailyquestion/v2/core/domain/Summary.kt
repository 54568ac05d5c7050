/*
 * Holds daily-question state, and construction throws IllegalArgumentException unless there are
 * exactly six rewards.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain

data class Summary(val rewards: List<Reward>, val isAvailable: Boolean, val nextAvailableMillis: Long?) {
    init {
        require(rewards.size == 6) { "Invalid rewards count" }
        // An unavailable summary must carry a next-available time.
        require(isAvailable || nextAvailableMillis != null) { "next available time must not be null" }
    }
}
