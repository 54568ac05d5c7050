/*
 * Holds the rewards, whether play is available, the replay price and a nullable
 * nextAvailableMillis.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain

data class Summary(
    val rewards: List<Reward>,
    val isAvailable: Boolean,
    val replayPrice: ReplayPrice,
    val nextAvailableMillis: Long?
)
