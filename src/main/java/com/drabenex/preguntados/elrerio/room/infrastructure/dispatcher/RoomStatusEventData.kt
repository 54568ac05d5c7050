/*
 * Gson wire form of a room status event, with isFull serialized under the snake_case key is_full.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class RoomStatusEventData(
    @SerializedName("players")
    val players: List<PlayerData>,
    @SerializedName("is_full")
    val isFull: Boolean
)
