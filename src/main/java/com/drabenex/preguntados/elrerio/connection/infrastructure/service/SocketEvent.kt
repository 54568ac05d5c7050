/*
 * Gson maps each socket message to this envelope; connection_id may be absent, and data stays a
 * raw JSON tree for later decoding.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SocketEvent(
    @SerializedName("connection_id")
    val connectionId: String?,
    @SerializedName("type")
    val eventType: String,
    @SerializedName("data")
    val data: JsonElement
)
