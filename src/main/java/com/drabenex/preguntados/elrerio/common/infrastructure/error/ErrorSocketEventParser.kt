/*
 * Turns a raw socket event string into an ErrorSocketMessage with Gson; parse just delegates to
 * parseMessage.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.error

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventParser
import com.google.gson.Gson

class ErrorSocketEventParser(
    private val gson: Gson
) : SocketEventParser<ErrorSocketMessage> {
    override fun parse(socketEvent: String): ErrorSocketMessage = parseMessage(socketEvent)

    fun parseMessage(json: String): ErrorSocketMessage {
        // Malformed JSON makes Gson throw, and absent keys can leave non-null properties null.
        return gson.fromJson(json, ErrorSocketMessage::class.java)
    }
}
