/*
 * Room status payload: players in the room and whether the room is complete.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class RoomStatusSocketEventData(
    @SerializedName("players") val players: List<PlayerData>,
    @SerializedName("is_complete") val isComplete: Boolean
)
