/*
 * Parses a raw socket text message into a SocketMessage with Gson, leaving its data payload as an
 * undecoded JsonElement.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser(private val gson: Gson) {

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, which parseEvent passes on to its
     * caller.
     */
    private fun String.toSocketMessage(): SocketMessage {
        return gson.fromJson(this, SocketMessage::class.java)
    }

    fun parseEvent(message: String): SocketMessage {
        return message.toSocketMessage()
    }

    data class SocketMessage(
        @SerializedName("connection_id") val connectionId: String?,
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: JsonElement
    )
}
