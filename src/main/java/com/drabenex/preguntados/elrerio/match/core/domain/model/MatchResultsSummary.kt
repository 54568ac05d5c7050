/*
 * Wraps both players' final match results and exposes shortcuts for their scores, win flags and
 * the local player's rewards.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class MatchResultsSummary(val meResult: PlayerMatchResult, val opponentResult: PlayerMatchResult) {

    val meScore: Int
        get() = meResult.score
    val opponentScore: Int
        get() = opponentResult.score
    /**
     * Both flags are false when neither result is WON.
     */
    val isMeWinner: Boolean
        get() = meResult.result == MatchResult.WON
    val isOpponentWinner: Boolean
        get() = opponentResult.result == MatchResult.WON
    val meRewards: List<Reward>
        get() = meResult.rewards
}
