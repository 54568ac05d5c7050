/*
 * Receives the socket's lifecycle callbacks and decoded messages. Closing and errors become error
 * codes pushed onto the shared find-game error subject. Messages are dispatched to a handler
 * chosen by event type, and each message's connection id is remembered so that handling errors can
 * be tracked against it.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection

import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.MessageHandler
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeoutException

class SocketConnectionEventsHandler(
    private val handlers: Map<String, MessageHandler>,
    private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>,
    private val connectionIdRepository: ConnectionIdRepository,
    private val analytics: SurvivalGameAnalytics
) {

    fun onSocketConnectionEnd() {
        findGameErrorSubject.onNext(GameErrorHandler.GameErrorData(ErrorCode.SOCKET_CLOSE.code))
    }

    fun onSocketError(throwable: Throwable) {
        when (throwable) {
            is TimeoutException -> {
                analytics.trackError(
                    ErrorCode.TIME_OUT_CONNECTION_SOCKET.code.toString(),
                    error = null
                )
                findGameErrorSubject.onNext(GameErrorHandler.GameErrorData(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code))
            }
            else -> findGameErrorSubject.onNext(GameErrorHandler.GameErrorData(ErrorCode.SOCKET_CLOSE.code))
        }
    }

    fun onSocketMessage(socketMessage: EventDataParser.SocketMessage) {
        // Event types with no registered handler are dropped silently. The connection id is stored
        // after handling, so the handler still sees the previously stored id.
        handlers[socketMessage.eventType]?.handle(socketMessage)
        socketMessage.connectionId?.let { connectionIdRepository.put(it) }
    }

    fun trackHandlingError() {
        val code = ErrorCode.HANDLING_MESSAGE_ERROR.code.toString()
        val packetId = connectionIdRepository.find()
        analytics.trackError(
            code,
            error = packetId ?: "0"
        )
    }
}
