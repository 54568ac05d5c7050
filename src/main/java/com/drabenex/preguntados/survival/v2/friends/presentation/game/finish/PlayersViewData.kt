/*
 * Splits opponents into two sets, those still remaining and those already eliminated.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish

import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData

data class PlayersViewData(
    val remaining: Set<OpponentViewData>,
    val eliminated: Set<OpponentViewData>
)
