/*
 * Wraps an OkHttp WebSocket as an Rx stream of text messages. Subscribing to connect opens a
 * socket, stores it in a shared field and routes listener callbacks into the emitter: text arrives
 * as onNext, closing as onComplete and failure as onError. send, close and cancel act on the
 * stored socket, so connect must be subscribed first. A volatile flag marks a deliberate shutdown
 * so that the failure that may follow is not reported.
 */
package com.drabenex.preguntados.socket.core.insfrastructure

import android.util.Log

import com.drabenex.preguntados.socket.core.domain.SocketService

import java.util.concurrent.TimeUnit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.Headers.Companion.toHeaders
import okhttp3.internal.ws.RealWebSocket

internal class OkHttpSocketService(private val isPingEnabled: Boolean = false) : SocketService {

    /**
     * This is set only inside connect's subscription, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webSocket: RealWebSocket
    private val webClient = createWebClient()
    /**
     * It is written on the caller's thread and read in OkHttp listener callbacks, which is why it
     * is volatile.
     */
    @Volatile
    private var closingSocket = false

    override fun connect(
        url: String,
        headers: Map<String, String>,
        onConnectSuccess: () -> Unit
    ): Observable<String> {
        // The connect callback is held strongly by the socket listener, so the open notice is
        // always delivered.
        return Observable.create<String> { emitter ->
            val request = buildRequest(url, headers)
            val listener = createSocketListener(emitter) { onConnectSuccess() }
            val socket = webClient.newWebSocket(request, listener) as RealWebSocket
            webSocket = socket
            Log.d(TAG, "connecting to $url headers: $headers...")
            // The flag is reset for each connection, so failures on the new socket are reported
            // again after an earlier close.
            closingSocket = false
            // This captures the local socket rather than the field, so disposing closes the socket
            // this subscription made even if a later connect replaced the field.
            emitter.setCancellable { closeWebSocket(socket) }
        }
    }

    override fun send(message: String): Completable =
        Completable.create {
            // OkHttp returns false instead of throwing when the message cannot be queued, so that
            // result becomes an error here.
            if (webSocket.send(message)) {
                Log.d(TAG, ">> $message")
                it.onComplete()
            } else {
                Log.d(TAG, "error sending message $message")
                it.onError(RuntimeException("error al enviar"))
            }
        }

    override fun close(): Completable {
        return Completable.fromAction { closeWebSocket(webSocket) }
    }

    private fun closeWebSocket(socket: WebSocket?) {
        Log.d(TAG, "Closing socket")
        closingSocket = true
        // 1000 is the normal-closure code, and a null socket returns without closing anything.
        val closeAttempt = socket?.close(1000, null) ?: return
        if (!closeAttempt) {
            Log.d(TAG, "Close attempt failed")
        }
    }

    override fun cancel(): Completable {
        return Completable.fromAction {
            Log.d(TAG, "Cancel socket")
            closingSocket = true
            webSocket.cancel()
        }
    }

    /**
     * With ping enabled, a ping goes out every 500 ms; otherwise the client keeps its default
     * settings.
     */
    private fun createWebClient(): OkHttpClient = if (!isPingEnabled) {
        OkHttpClient().newBuilder().build()
    } else {
        OkHttpClient().newBuilder().apply {
            pingInterval(500L, TimeUnit.MILLISECONDS)
        }.build()
    }

    internal fun buildRequest(url: String, headers: Map<String, String>): Request =
        Request.Builder().apply {
            url(url)
            headers(headers.toHeaders())
        }.build()

    internal fun createSocketListener(
        emitter: ObservableEmitter<String>,
        onConnectSuccess: () -> Unit
    ): WebSocketListener {
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG, "onOpen: $response")
                onConnectSuccess()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "websocket closed with $code code")
                emitter.onComplete()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "websocket closing with $code code")
                emitter.onComplete()
            }

            override fun onFailure(webSocket: WebSocket, Observable: Throwable, response: Response?) {
                Observable?.let { throwable ->
                    Log.e(TAG, "onFailure", throwable)
                    // Failures after close or cancel are only logged, so a deliberate shutdown
                    // does not surface as an error.
                    if (!closingSocket) {
                        emitter.onError(throwable)
                    }
                }
            }

            /**
             * Only text frames reach subscribers, because the binary onMessage overload is not
             * overridden.
             */
            override fun onMessage(webSocket: WebSocket, text: String) {
                text?.let {
                    Log.d(TAG, "<< $it")
                    emitter.onNext(it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "OkHttpSocketService"
    }
}
