package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.teamrush.v1.infrastructure.service.EventDataParser

/**
 * Handles the socket messages of one event type; SocketConnectionService picks the handler by
 * the message's type.
 */
interface MessageHandler {

    fun handle(socketMessage: EventDataParser.SocketMessage)
}
