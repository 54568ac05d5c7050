/*
 * Handles countdown messages by running the `Countdown` action without reading the payload; any
 * failure is logged and reported through `newError` instead of being thrown.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.core.action.server.Countdown
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.log
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser

class CountdownHandler(
    private val countdown: Countdown,
    private val newError: NewError
) : MessageHandler {

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Catching here keeps an action failure out of the socket subscription, where it would
        // dispose the stream and close the connection.
        runCatching { countdown() }.onFailure {
            it.log()
            newError(it)
        }
    }
}
