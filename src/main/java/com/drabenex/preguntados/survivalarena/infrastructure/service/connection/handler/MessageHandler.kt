/*
 * Each socket message handler implements this to act on one parsed SocketMessage.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser

interface MessageHandler {
    fun handle(socketMessage: EventDataParser.SocketMessage)
}
