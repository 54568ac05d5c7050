/*
 * Carries the name and optional Facebook id shown for a player.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room

data class PlayerViewData(val name: String, val facebookId: String?)
