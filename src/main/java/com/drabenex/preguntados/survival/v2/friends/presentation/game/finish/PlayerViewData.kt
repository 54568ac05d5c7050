/*
 * Holds a player's name, optional Facebook id and defeated flag.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish

data class PlayerViewData(
    val name: String,
    val facebookId: String?,
    val isDefeated: Boolean
)
