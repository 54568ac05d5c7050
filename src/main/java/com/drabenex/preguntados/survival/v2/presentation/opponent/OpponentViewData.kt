/*
 * Display state for one opponent cell; eliminatedThisRound selects the skull animation.
 */
package com.drabenex.preguntados.survival.v2.presentation.opponent

data class OpponentViewData(
    val id: String,
    val name: String,
    val facebookId: String?,
    val isEliminated: Boolean,
    val eliminatedThisRound: Boolean
)
