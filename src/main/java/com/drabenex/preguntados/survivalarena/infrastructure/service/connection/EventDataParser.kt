/*
 * Converts raw socket text into a SocketMessage with Gson, binding the JSON keys "connection_id",
 * "type" and "data". parseEvent simply delegates to parseJson.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class EventDataParser(private val gson: Gson) {

    fun parseEvent(message: String): SocketMessage = parseJson(message)

    fun parseJson(json: String): SocketMessage {
        return gson.fromJson(json, SocketMessage::class.java)
    }

    /**
     * Gson fills these fields reflectively, so a missing key leaves a field null even when its
     * Kotlin type is non-null.
     */
    data class SocketMessage(
        @SerializedName(value = "connection_id")
        val connectionId: String?,
        @SerializedName(value = "type")
        val eventType: String,
        @SerializedName(value = "data")
        val data: JsonElement
    )
}
