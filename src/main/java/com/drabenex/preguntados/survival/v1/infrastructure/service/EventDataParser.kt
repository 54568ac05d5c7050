/*
 * Turns a raw socket text message into a SocketMessage with Gson. The connection id, event type
 * and the still-unparsed data element are kept for handlers that read the data later.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage {
        return message.toSocketMessage()
    }

    /**
     * Malformed JSON makes Gson throw, and the exception leaves parseEvent to its caller.
     */
    private fun String.toSocketMessage(): SocketMessage = gson.fromJson(this, SocketMessage::class.java)

    data class SocketMessage(
        @SerializedName("connection_id")
        val connectionId: String?,
        @SerializedName("type")
        val eventType: String,
        @SerializedName("data")
        val data: JsonElement
    )

}
