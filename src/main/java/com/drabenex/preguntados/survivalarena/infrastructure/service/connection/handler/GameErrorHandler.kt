/*
 * Reads the numeric code from a game-error socket message and reports it to the error handler.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameErrorHandler(private val errorHandler: ErrorHandler) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // A new Gson instance is created on every call, unlike the other handlers, which keep one
        // per handler.
        val data = Gson().fromJson(socketMessage.data, GameErrorData::class.java)
        errorHandler.notify(data.code)
    }

    data class GameErrorData(
        @field:SerializedName("code")
        val code: Long
    )
}
