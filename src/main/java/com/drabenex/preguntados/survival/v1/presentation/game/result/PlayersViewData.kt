/*
 * Groups opponents as remaining or eliminated; because both are sets, each holds an equal opponent
 * at most once.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.result

import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewData

data class PlayersViewData(val remaining: Set<OpponentViewData>,
                           val eliminated: Set<OpponentViewData>)
