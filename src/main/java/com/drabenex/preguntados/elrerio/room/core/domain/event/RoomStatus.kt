/*
 * Domain event giving a room's players and whether the room is full.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event

import com.drabenex.preguntados.elrerio.room.core.domain.model.Player

data class RoomStatus(val players: List<Player>, val isFull: Boolean)
