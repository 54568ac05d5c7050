/*
 * Immutable player data for the room screen; facebookId and photoUrl may be null.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.room

data class PlayerViewData(
    val id: String,
    val name: String,
    val facebookId: String?,
    val photoUrl: String?
) {

}
