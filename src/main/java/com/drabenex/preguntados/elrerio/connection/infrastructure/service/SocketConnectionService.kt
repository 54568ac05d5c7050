/*
 * Holds a single socket subscription and forwards each received event to the dispatcher. The
 * Completable returned by connect starts the socket when it is subscribed to, but only if no live
 * subscription exists, and then completes at once. send fails with
 * ConnectionNotEstablishedException until connect has been subscribed, and disconnect disposes the
 * subscription. A socket error goes to the connect subscriber while it still listens and to
 * onConnectionInterrupted otherwise.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service

import com.drabenex.preguntados.elrerio.common.infrastructure.error.log
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.socketrx.RxSocket
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable

class SocketConnectionService(
    private val connectionUrl: String,
    private val socketService: RxSocket,
    private val headersProvider: HeadersProvider,
    private val socketEventsDispatcher: SocketEventsDispatcher
) : ConnectionService {

    override var onConnectionInterrupted: ((Throwable) -> Unit)? = null

    /**
     * Null before connect and after disconnect; it gates send and lets a repeated connect reuse a
     * live subscription.
     */
    private var connection: Disposable? = null

    override fun connect(): Completable = Completable.create { subscribeConnection(it) }

    override fun disconnect() {
        connection?.dispose()
        connection = null
    }

    override fun send(message: String): Completable {
        if (connection == null) {
            return Completable.error(ConnectionNotEstablishedException())
        }
        return socketService.send(message)
    }

    private fun subscribeConnection(socketConnectionEmitter: CompletableEmitter) {
        // A second connect while the subscription is live opens no new socket and just completes.
        if (connection == null || connection!!.isDisposed) {
            val socketObservable = socketService.connect(
                connectionUrl,
                headersProvider.provide()
            )

            connection = socketObservable.subscribeBy(
                onError = { handleConnectionError(socketConnectionEmitter, it) },
                onNext = { socketEventsDispatcher.dispatch(it) }
            )
        }

        // Once onComplete runs, the emitter reports itself as disposed, so only an error raised
        // synchronously inside subscribeBy above reaches the emitter; any later error goes to
        // onConnectionInterrupted.
        socketConnectionEmitter.onComplete()
    }

    // Errors after the connect emitter is gone count as an interrupted connection
    private fun handleConnectionError(
        socketConnectionEmitter: CompletableEmitter,
        error: Throwable
    ) {
        error.log()
        if (socketConnectionEmitter.isDisposed) {
            onConnectionInterrupted?.invoke(error)
        } else {
            socketConnectionEmitter.onError(error)
        }
    }
}
