/*
 * Gson-mapped shape of a start-game socket message, holding its event type, connection id and
 * start-game payload.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service

import com.google.gson.annotations.SerializedName

internal data class StartGameSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("connection_id") val connectionId: String,
        @SerializedName("data") val data: StartGameData
)
