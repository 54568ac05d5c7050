/*
 * Holds one player's final score, match outcome and rewards.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class PlayerMatchResult(
    val playerId: PlayerId,
    val score: Int,
    val result: MatchResult,
    val rewards: List<Reward>,
)
