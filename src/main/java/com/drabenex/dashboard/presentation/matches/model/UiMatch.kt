/*
 * Holds one match ready for display; its secondary constructor maps a domain Match, converting
 * opponent and status through UiMatchKt.
 */
package com.drabenex.dashboard.presentation.matches.model

import com.drabenex.dashboard.domain.Match

data class UiMatch(
    val id: Long,
    val opponent: UiOpponent,
    val scores: String,
    val statusResources: UiStatus
) {
    /**
     * Scores put the player's own score first: myScore 3 and opponentScore 1 give "3 - 1".
     */
    constructor(match: Match) : this(
        id = match.id,
        opponent = UiMatchKt.toUiOpponent(match.opponent),
        scores = "${match.myScore} - ${match.opponentScore}",
        statusResources = UiMatchKt.toUiStatus(match.status)
    )
}
