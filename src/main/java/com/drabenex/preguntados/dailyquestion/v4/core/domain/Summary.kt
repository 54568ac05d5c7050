/*
 * Daily question state whose init checks throw IllegalArgumentException on bad input.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain

data class Summary(
    val rewards: List<Reward>,
    val isAvailable: Boolean,
    val replayPrice: ReplayPrice,
    val nextAvailableMillis: Long?
) {
    init {
        require(rewards.size == 6) { "Invalid rewards count" }
        // An unavailable summary must say when play reopens.
        require(isAvailable || nextAvailableMillis != null) { "next available time must not be null" }
    }
}
