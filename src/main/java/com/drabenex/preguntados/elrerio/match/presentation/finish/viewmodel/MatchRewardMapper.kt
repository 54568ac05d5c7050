/*
 * Turns a match result into a ladder-points reward.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward

class MatchRewardMapper {

    fun map(result: MatchResult): Reward = Reward(
        Reward.Type.LADDER_POINTS,
        result.pointsFor()
    )

    /**
     * Each result has a fixed value: won 10, tied 1, lost -6, so a loss subtracts points.
     */
    fun MatchResult.pointsFor(): Int = when (this) {
        MatchResult.WON -> 10
        MatchResult.TIED -> 1
        MatchResult.LOST -> -6
    }
}
