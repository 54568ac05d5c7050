/*
 * One-method contract: a handler receives a parsed socket message and acts on it.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser

interface MessageHandler {

    fun handle(socketMessage: EventDataParser.SocketMessage)
}
