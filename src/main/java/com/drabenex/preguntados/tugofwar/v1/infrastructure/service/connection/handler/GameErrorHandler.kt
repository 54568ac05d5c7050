/*
 * Turns a game-error socket message into its numeric code and passes that code to `newError`.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameErrorHandler(
    private val newError: NewError
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Builds a new Gson and parser per message and reads `code` from the data, so {"code": 42}
        // reports 42. A parse exception is not caught here.
        newError(DataParser(Gson(), GameErrorData::class.java).parseData(socketMessage.data).code)
    }

    data class GameErrorData(
        @SerializedName("code") val code: Long
    )

}
