/*
 * Adapts Socket to RxJava. Connecting gives an Observable of incoming text messages. It fails with
 * the socket's error and completes when the socket disconnects. Sending gives a Completable.
 * Nothing runs until subscription, and each connect subscription opens a connection on the same
 * Socket.
 */
package com.drabenex.preguntados.socketrx

import com.drabenex.preguntados.socket.Socket
import com.drabenex.preguntados.socket.SocketListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

class RxSocket(
    private val socket: Socket
) {

    fun connect(url: String, headers: Map<String, String>): Observable<String> {
        // Each subscription runs connectSocket with its own emitter.
        return Observable.create { connectSocket(url, headers, it) }
    }

    private fun connectSocket(
        url: String,
        headers: Map<String, String>,
        emitter: ObservableEmitter<String>
    ) {
        // Each socket event is forwarded to the emitter: failure as an error, disconnect as
        // completion, text as a next item.
        socket.connect(url, headers, object : SocketListener {
            override fun onFailure(throwable: Throwable) {
                emitter.onError(throwable)
            }

            override fun onDisconnected() {
                emitter.onComplete()
            }

            override fun onMessageReceived(message: String) {
                emitter.onNext(message)
            }
        })
        // Disposing the stream closes the socket
        emitter.setDisposable(Disposable.fromAction {
            disconnectSocket()
        })
    }

    private fun disconnectSocket() {
        socket.disconnect()
    }

    fun send(message: String): Completable {
        // The send runs only on subscription. A SendMessageFailedException thrown by Socket.send
        // reaches the subscriber as an error.
        return Completable.fromAction { sendMessage(message) }
    }

    private fun sendMessage(message: String) {
        socket.send(message)
    }
}
