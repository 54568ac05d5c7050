/*
 * Manages the game's socket connection. connect opens the socket with session headers and
 * completes when the socket reports it is open. After that, each incoming frame is parsed and
 * routed by its type to a registered handler. The live subscription is kept in connection, which
 * connect checks and sets and disconnect clears. An error before connect completes fails that
 * call, while a later error or the end of the stream triggers a disconnect.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService
import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import com.drabenex.preguntados.teamrush.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.teamrush.v1.infrastructure.error.ErrorExtensionsKt
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.EventDataParser
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.MessageHandler
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class SocketConnectionService(
    private val socketService: SocketService,
    private val socketUrl: String,
    private val handlers: Map<String, MessageHandler>,
    private val sessionConfiguration: SessionConfiguration,
    private val connectionIdRepository: ConnectionIdRepository,
    private val newError: NewError
) : GameConnectionService {

    private val eventDataParser = EventDataParser(Gson())
    /**
     * Subscription to the incoming message stream; when it is non-null and not disposed, a
     * connection is live.
     */
    private var connection: Disposable? = null

    /**
     * Fails with a timeout if the socket has not signalled open within 3 seconds.
     */
    override fun connect(): Completable =
        Completable
            .create(ConnectOnSubscribe(this))
            .timeout(3, TimeUnit.SECONDS)

    /**
     * Closes the socket first, then disposes and clears the subscription so that the next connect
     * builds a new one.
     */
    override fun disconnect(): Completable = socketService.close()
        .andThen(Completable.fromAction { connection?.dispose(); connection = null })

    private class ConnectOnSubscribe(private val service: SocketConnectionService) : CompletableOnSubscribe {

        override fun subscribe(emitter: CompletableEmitter) {
            when {
                service.connection?.isDisposed == false -> emitter.onComplete()
                else -> {
                    // The callback passed to connect is what completes the connect call. The
                    // 18-second timeout errors the stream when no frame arrives for that long.
                    // Errors are already handled in doOnError, so the empty error consumer in
                    // subscribe only absorbs them.
                    service.connection =
                        service.socketService.connect(service.socketUrl, service.buildHeaders(),
                            { emitter.onComplete() }
                        )
                            .timeout(18, TimeUnit.SECONDS)
                            .map(MessageParser(service))
                            .doOnNext(MessageDispatcher(service))
                            .doOnError(ConnectionErrorHandler(service, emitter))
                            .doOnComplete(DisconnectOnComplete(service))
                            .subscribe({ }, { })
                }
            }
        }

        private class MessageParser(private val service: SocketConnectionService) :
            Function<String, EventDataParser.SocketMessage> {

            override fun apply(message: String) = service.eventDataParser.parseEvent(message)

        }

        private class MessageDispatcher(private val service: SocketConnectionService) :
            Consumer<EventDataParser.SocketMessage> {

            override fun accept(message: EventDataParser.SocketMessage) {
                service.handleMessage(message)
            }

        }

        private class ConnectionErrorHandler(private val service: SocketConnectionService, val emitter: CompletableEmitter) :
            Consumer<Throwable> {

            override fun accept(error: Throwable) {
                // Before the connect call has finished the error goes to its subscriber; afterwards it is reported
                when {
                    // The emitter counts as disposed once onComplete has run or the caller's
                    // subscription has ended, for example through the 3-second timeout.
                    !emitter.isDisposed -> {
                        emitter.onError(error)
                    }
                    else -> {
                        // A connection that fails after connecting is torn down, logged and
                        // reported through newError.
                        service.disconnect().subscribe()
                        ErrorExtensionsKt.log(error)
                        service.newError(error)
                    }
                }

            }

        }

        // When the incoming stream ends, the local state is closed too, so a later connect starts
        // over.
        private class DisconnectOnComplete(private val service: SocketConnectionService) : Action {

            override fun run() {
                service.disconnect().subscribe()
            }

        }

    }

    /**
     * A null userTag gives an empty tag header; any other value is sent upper-cased.
     */
    private fun buildHeaders(): Map<String, String> {
        return mapOf(
            "X-Accept-Version" to "1",
            "Cookie" to sessionConfiguration.cookie,
            "player-id" to sessionConfiguration.playerId.toString(),
            "Eter-Agent" to sessionConfiguration.eterAgent,
            "tag" to sessionConfiguration.userTag?.uppercase().orEmpty()
        )
    }

    private fun handleMessage(message: EventDataParser.SocketMessage) {
        // Any frame that carries a connection id updates the stored id before dispatch. Frames
        // whose type has no handler in the map are dropped.
        message.connectionId?.let { connectionIdRepository.put(it) }
        handlers[message.eventType]?.handle(message)
    }

}
