/*
 * Display data for a highlighted player, flagging elimination in the current round.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

data class HighlightPlayerViewData(
    val userId: String,
    val name: String,
    val facebookId: String?,
    val bragId: String?,
    val photoUrl: String?,
    val eliminatedThisRound: Boolean
)
