/*
 * Groups a room's metadata with the list of players it highlights.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class RoomStatus(val metadata: RoomMetadata,  val highlightedPlayers: List<Player>)
