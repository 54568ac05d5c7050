/*
 * Holds an opponent's name, optional Facebook id, and whether they are eliminated overall or this
 * round.
 */
package com.drabenex.preguntados.survival.v1.presentation.opponent

data class OpponentViewData (
    val name: String,
    val facebookId: String?,
    val isEliminated: Boolean,
    val eliminatedThisRound: Boolean
)
