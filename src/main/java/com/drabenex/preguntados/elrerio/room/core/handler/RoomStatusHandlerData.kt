/*
 * Room status as handed to handlers, reusing the dispatcher's PlayerData for each player.
 */
package com.drabenex.preguntados.elrerio.room.core.handler

import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.PlayerData

data class RoomStatusHandlerData(
    val players: List<PlayerData>,
    val isFull: Boolean
)
