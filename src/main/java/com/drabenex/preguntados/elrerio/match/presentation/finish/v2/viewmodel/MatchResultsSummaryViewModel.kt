/*
 * Holds what the finish screen shows: the player's own result, both scores, and the reward mapped
 * from that result.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward

data class MatchResultsSummaryViewModel(
    val matchResult: MatchResult,
    val meScore: Int,
    val opponentScore: Int,
    val reward: Reward
)
