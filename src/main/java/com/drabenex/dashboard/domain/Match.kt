/*
 * Holds one match against an opponent with both scores, a status and an optional end result; the
 * boolean getters test one status or result each.
 */
package com.drabenex.dashboard.domain

data class Match(
    val id: Long,
    val languageCode: String,
    val opponent: Opponent,
    val myScore: Int,
    val opponentScore: Int,
    val status: Status,
    private val endResult: Result? = null,
    val timeRemaining: Long = 0
) {

    enum class Status {
        Challenge,
        YourTurn,
        TheirTurn,
        PendingApproval,
        Ended
    }

    enum class Result {
        Won,
        Lost,
        Other
    }

    /**
     * With endResult null, which is the default, isWon, isLost and endedOtherReason are all false;
     * endResult is private, so these getters are its only readers.
     */
    val isWon: Boolean
        get() = endResult == Result.Won
    val isLost: Boolean
        get() = endResult == Result.Lost
    val isAChallenge
        get() = status == Status.Challenge

    val isTheirTurn
        get() = status == Status.TheirTurn

    val isPendingApproval
        get() = status == Status.PendingApproval

    val isEnded
        get() = status == Status.Ended

    val isMyTurn
        get() = status == Status.YourTurn

    val endedOtherReason
        get() = endResult == Result.Other
}
