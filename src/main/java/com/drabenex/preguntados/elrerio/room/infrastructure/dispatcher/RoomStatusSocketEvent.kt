/*
 * Gson envelope of a socket message: connection id, event type and its room payload.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class RoomStatusSocketEvent(
    @SerializedName("connection_id") val connectionId: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: RoomStatusSocketEventData
)
