/*
 * Opens, watches and closes the game socket. connect and connectTo build headers on subscription,
 * then subscribe to the socket's message stream unless a live subscription already exists. Errors
 * and stream end are forwarded to the events handler and clear the subscription, so a later
 * connect can open a new one. Each text message is parsed and dispatched.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import com.google.gson.Gson
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class SocketConnectionService(
    private val socket: RxSocket,
    private val socketUrl: String,
    private val headersFactory: HeadersFactory,
    private val socketConnectionEventsHandler: SocketConnectionEventsHandler
) : GameConnectionService {

    private var connection: Disposable? = null
    private val eventDataParser = EventDataParser(Gson())

    override fun connect(): io.reactivex.rxjava3.core.Completable {
        return Single
            .fromCallable { createHeaders() }
            .flatMapCompletable { connectWithHeaders(it) }
    }

    override fun connectTo(connectionId: String): io.reactivex.rxjava3.core.Completable {
        return Single
            .fromCallable { headersFactory.createHeadersForPrivateRooms(connectionId, API_VERSION) }
            .flatMapCompletable { connectWithHeaders(it) }
    }

    override fun disconnect(): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromAction {
            // Disposing stops delivery without calling the completion handler, so a requested
            // disconnect emits no SOCKET_CLOSE error.
            disposeConnection()
        }
    }

    private fun connectWithHeaders(headers: Map<String, String>): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.create { emitter ->
            if (isDisconnected()) {
                val messages = socket
                    .connect(socketUrl, headers)
                    .distinctUntilChanged()

                // Subscribes with the error, completion and message handlers, in that order
                connection = messages.subscribeBy(
                    { handleSocketError(it) },
                    { handleSocketConnectionEnd() },
                    { handleSocketMessage(it) }
                )
            }
            emitter.onComplete()
        }
    }

    private fun createHeaders(): Map<String, String> {
        return headersFactory.createHeadersForRandomGames(API_VERSION)
    }

    private fun disposeConnection() {
        connection?.dispose()
        // Nulling the field lets isDisconnected return true, so the next connect subscribes anew.
        connection = null
    }

    private fun handleSocketConnectionEnd() {
        socketConnectionEventsHandler.onSocketConnectionEnd()
        disposeConnection()
    }

    private fun handleSocketError(es: Throwable) {
        socketConnectionEventsHandler.onSocketError(es)
        disposeConnection()
    }

    private fun handleSocketMessage(message: String) {
        try {
            val socketMessage: EventDataParser.SocketMessage =
                eventDataParser.parseEvent(message = message)
            socketConnectionEventsHandler.onSocketMessage(socketMessage)
        } catch (throwable: Throwable) {
            socketConnectionEventsHandler.trackHandlingError()
        }
    }

    private fun isDisconnected(): Boolean {
        return connection == null || connection!!.isDisposed
    }
}

/**
 * Sent as X-Accept-Version on every connection this file opens.
 */
private const val API_VERSION = "3"
