/*
 * Opens one socket connection with session headers, passes each raw message to analytics, parses
 * it, and routes it by event type to a handler from the injected map. `connect` stores the
 * subscription in `connection` and does nothing while that subscription is live. `disconnect`
 * disposes the subscription and clears it. A stream error closes the connection, logs the error,
 * fails the current connection publisher and swaps in a fresh one, then reports through
 * `newError`. When the stream completes, the connection is just closed.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.tugofwar.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameConnectionService
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.log
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.MessageHandler
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class SocketConnectionService(
    private val socketService: RxSocket,
    private val socketUrl: String,
    private val handlers: Map<String, MessageHandler>,
    private val sessionConfiguration: SessionConfiguration,
    private val connectionIdRepository: ConnectionIdRepository,
    private val newError: NewError,
    private val analytics: Analytics
) : GameConnectionService {

    /**
     * Built once per service; every incoming frame goes through this parser before it is
     * dispatched.
     */
    private val eventDataParser = EventDataParser(Gson())
    /**
     * Live socket subscription; null or disposed means `connect` may open a new one.
     */
    private var connection: Disposable? = null

    /**
     * Var so it can be replaced after a failure, because a subject that has received `onError` can
     * emit nothing more.
     */
    private var connectionPublisher: PublishSubject<ConnectionEvent> = PublishSubject.create()
    private fun handleError(exception: Throwable) {
        closeConnection()
        exception.log()
        // Errors the old subject before replacing it, so its subscribers see the failure and the
        // field then holds a subject that can still emit.
        connectionPublisher.onError(exception)
        connectionPublisher = PublishSubject.create()
        newError(exception)
    }

    // Stores the connection id, if any, and dispatches the message to the handler for its event type.
    private fun handleSocketMessage(it: EventDataParser.SocketMessage) {
        it.connectionId?.also { id -> connectionIdRepository.put(id) }

        handlers[it.eventType]?.handle(it)
    }

    /**
     * Completes at once in both branches without waiting for the socket to open; a second call
     * while connected keeps the existing subscription.
     */
    override fun connect(): Completable =
        Completable.create { emitter ->
            if (isNullOrDisposed(connection)) {
                // Arguments follow `subscribeBy`'s order: error, complete, next. A throw in `map`
                // or in a handler also ends up in `handleError`.
                connection = socketService.connect(socketUrl, buildHeaders())
                    .doOnNext { analytics.trackSocketMessage(it) }
                    .map { eventDataParser.parseEvent(it) }
                    .subscribeBy(
                        { handleError(it) },
                        { closeConnection() },
                        { handleSocketMessage(it) }
                    )
            }
            emitter.onComplete()
        }

    /**
     * Deferred: nothing is disposed until the Completable is subscribed; with no connection it
     * only leaves the field null.
     */
    override fun disconnect(): Completable = Completable.fromAction {
        connection?.dispose()
        connection = null
    }

    private fun closeConnection() {
        // Subscribing is what runs the deferred `disconnect`; without a scheduler it runs on the
        // caller's thread.
        disconnect().subscribe()
    }

    private fun buildHeaders(): Map<String, String> =
        mapOf(
            HEADER_API_VERSION to API_VERSION,
            HEADER_COOKIE to sessionConfiguration.cookie,
            HEADER_PLAYER_ID to sessionConfiguration.playerId.toString(),
            HEADER_ETER_AGENT to sessionConfiguration.eterAgent,
            HEADER_TAG to (sessionConfiguration.userTag?.uppercase() ?: "")
        )

    companion object {

        private const val HEADER_API_VERSION = "X-Accept-Version"
        private const val HEADER_COOKIE = "Cookie"
        private const val HEADER_PLAYER_ID = "player-id"
        private const val HEADER_ETER_AGENT = "Eter-Agent"
        private const val HEADER_TAG = "tag"

        private const val API_VERSION = "1"

    }
}
