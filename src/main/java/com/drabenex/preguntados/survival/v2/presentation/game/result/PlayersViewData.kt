/*
 * Splits opponents into remaining and eliminated sets for the result screen's opponent grid.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result

import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData

data class PlayersViewData(
    val remaining: Set<OpponentViewData>,
    val eliminated: Set<OpponentViewData>
)
