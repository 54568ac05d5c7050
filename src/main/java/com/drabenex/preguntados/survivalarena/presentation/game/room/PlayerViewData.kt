/*
 * Display data for a player; social ids and photo URL may be null.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

data class PlayerViewData(
    val userId: String,
    val name: String,
    val facebookId: String?,
    val photoUrl: String?,
    val bragId: String?
)
