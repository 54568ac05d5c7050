/*
 * Carries a player's display name and an optional Facebook id.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.room

data class PlayerViewData (
    val name: String,
    val facebookId: String?
)
