/*
 * Keeps at most one socket subscription per instance. connect builds random-game headers with API
 * version "3" and opens the socket only when no live subscription exists; otherwise it completes
 * without reconnecting. Raw messages, minus consecutive duplicates, are parsed into SocketMessage
 * and passed to the events handler. An error is reported to the handler, and both an error and a
 * normal end dispose the subscription, so a later connect opens a fresh socket.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.survivalarena.core.GameConnectionService
import com.google.gson.Gson

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.Disposable

class DistinctSocketConnectionService(
    private val socketService: RxSocket,
    private val socketUrl: String,
    private val headersFactory: HeadersFactory,
    private val socketConnectionEventsHandler: SocketConnectionEventsHandler
) : GameConnectionService {

    /**
     * When this is null or disposed, openConnection will subscribe again.
     */
    private var connection: Disposable? = null
    internal val eventDataParser = EventDataParser(Gson())

    /**
     * fromCallable defers building the headers until subscription, so session values are read at
     * connect time.
     */
    override fun connect(): Completable =
        Single.fromCallable { headersFactory.createHeadersForRandomGames(apiVersion = "3") }
            .flatMapCompletable { headers -> openConnection(headers) }

    override fun disconnect(): Completable =
        Completable.fromAction {
            connection?.dispose()
            connection = null
        }

    fun openConnection(headers: Map<String, String>): Completable =
        Completable.create { emitter ->
            // Only one live socket subscription is kept at a time
            if (isConnectionClosed(connection)) {
                // distinctUntilChanged compares the raw strings before parsing. subscribeBy's
                // positional order is onError, onComplete, onNext.
                connection = socketService.connect(socketUrl, headers)
                    .subscribeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .map { eventDataParser.parseEvent(it) }
                    .subscribeBy(
                        ::handleSocketError, ::handleSocketConnectionEnd, ::handleSocketMessage
                    )
            }
            // This completes immediately after subscribing, without waiting for any socket
            // message.
            emitter.onComplete()
        }

    fun handleSocketConnectionEnd() {
        // disconnect() returns a lazy Completable, so it has to be subscribed for the dispose to
        // happen.
        disconnect().subscribe()
    }

    fun handleSocketError(throwable: Throwable) {
        socketConnectionEventsHandler.onSocketError(throwable)
        disconnect().subscribe()
    }

    fun handleSocketMessage(message: EventDataParser.SocketMessage) {
        socketConnectionEventsHandler.onSocketMessage(message)
    }

    fun isConnectionClosed(current: Disposable?): Boolean =
        current == null || current.isDisposed
}
