/*
 * Turns a raw JSON socket frame into a SocketMessage using Gson. The payload stays an untyped
 * JsonElement, so the handler for each event type can decode its own data.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage {
        return gson.fromJson(message, SocketMessage::class.java)
    }

    data class SocketMessage(
        @SerializedName("connection_id") val connectionId: String?,
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: JsonElement
    )

}
