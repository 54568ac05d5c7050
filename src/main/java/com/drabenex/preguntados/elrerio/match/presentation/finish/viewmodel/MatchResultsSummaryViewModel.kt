/*
 * Holds what the finish screen shows: the player's result, both scores and the one reward
 * displayed.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward

data class MatchResultsSummaryViewModel(
    val matchResult: MatchResult,
    val meScore: Int,
    val opponentScore: Int,
    val reward: Reward
)
