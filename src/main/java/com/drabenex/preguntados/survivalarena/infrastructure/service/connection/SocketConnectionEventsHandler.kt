/*
 * Dispatches each parsed socket message to the handler mapped to its event type, then stores any
 * connection id it carries; socket failures are wrapped and sent to the error handler.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection

import com.drabenex.preguntados.survivalarena.core.error.ArenaSocketException
import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.MessageHandler

class SocketConnectionEventsHandler(
    private val handlers: Map<String, MessageHandler>,
    private val connectionIdRepository: ConnectionIdRepository,
    private val errorHandler: ErrorHandler
) {

    fun onSocketError(throwable: Throwable) {
        errorHandler.notify(ArenaSocketException(throwable))
    }

    fun onSocketMessage(socketMessage: EventDataParser.SocketMessage) {
        // Unknown event types are skipped silently, but the connection id below is still saved.
        handlers[socketMessage.eventType]?.handle(socketMessage)
        socketMessage.connectionId?.let { connectionIdRepository.put(it) }
    }
}
