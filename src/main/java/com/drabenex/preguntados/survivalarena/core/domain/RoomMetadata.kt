/*
 * Holds the time left before the room starts and its current player count.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class RoomMetadata(val timeToStartInMillis: Long, val currentPlayersCount: Int)
