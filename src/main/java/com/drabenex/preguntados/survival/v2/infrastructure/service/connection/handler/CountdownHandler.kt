/*
 * Runs the injected Countdown action whenever a socket message reaches this handler.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v2.core.action.server.Countdown
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser

class CountdownHandler(
    private val countdown: Countdown
) : MessageHandler {

    /**
     * The message is ignored, so every call triggers one countdown.
     */
    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        countdown()
    }
}
