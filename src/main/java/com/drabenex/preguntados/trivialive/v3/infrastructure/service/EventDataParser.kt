/*
 * Turns a raw socket text message into a SocketMessage using Gson, keeping the event type as a
 * string and leaving the data payload as an untyped JsonElement for a later, type-specific decode.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal class EventDataParser(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage {
        return parseSocketMessage(message)
    }

    private fun parseSocketMessage(message: String): SocketMessage {
        return gson.fromJson(message, SocketMessage::class.java)
    }

    data class SocketMessage(
            @SerializedName("type")
            val eventType: String,
            @SerializedName("data")
            val data: JsonElement
    )

}
