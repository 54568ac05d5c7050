/*
 * Handles an error message from the socket. It reads the message's data into GameErrorData through
 * a DataParser built with Gson, then passes the numeric code to the NewError action.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameErrorHandler(private val newError: NewError) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Gson and DataParser are created anew for each message.
        val data = DataParser(Gson(), GameErrorData::class.java)
            .parseData(socketMessage.data)
        // Only the code field reaches NewError; nothing else in the payload is used.
        newError(data.code)
    }

    data class GameErrorData(@SerializedName("code") val code: Long)
}
