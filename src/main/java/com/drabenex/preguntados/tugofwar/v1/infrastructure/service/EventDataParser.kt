/*
 * Parses raw socket JSON into a SocketMessage through the injected Gson; parseEvent only delegates
 * to deserialize.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser constructor(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage = deserialize(message)

    fun deserialize(json: String): SocketMessage = gson.fromJson(json, SocketMessage::class.java)

    /**
     * data stays an untyped JsonElement so callers can decode it according to eventType;
     * connectionId is nullable and may be absent.
     */
    data class SocketMessage(
            @SerializedName("connection_id") val connectionId: String?,
            @SerializedName("type") val eventType: String,
            @SerializedName("data") val data: JsonElement
    )

}
