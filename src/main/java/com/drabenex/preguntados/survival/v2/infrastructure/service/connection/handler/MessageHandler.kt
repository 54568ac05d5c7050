/*
 * Contract for socket message handlers: each takes one parsed SocketMessage.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser

interface MessageHandler {

    fun handle(socketMessage: EventDataParser.SocketMessage)
}
