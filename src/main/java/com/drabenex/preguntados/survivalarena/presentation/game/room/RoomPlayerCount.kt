/*
 * Holds a player count and the value it changed from, for animation.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

data class RoomPlayerCount(val current: Int, val previous: Int)
