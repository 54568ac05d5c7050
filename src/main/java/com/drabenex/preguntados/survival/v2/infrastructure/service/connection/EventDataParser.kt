/*
 * Turns one raw socket text frame into a SocketMessage through Gson's serialized names, keeping
 * the event's data as an untyped JsonElement for whichever handler its type selects.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage {
        return parseJson(message)
    }

    private fun parseJson(event: String): SocketMessage {
        // Gson throws on malformed JSON, and SocketConnectionService catches that and tracks a
        // handling error.
        return gson.fromJson(event, SocketMessage::class.java)
    }

    data class SocketMessage(
        @SerializedName("connection_id")
        val connectionId: String?,
        @SerializedName("type")
        val eventType: String,
        @SerializedName("data")
        val data: JsonElement
    )
}
