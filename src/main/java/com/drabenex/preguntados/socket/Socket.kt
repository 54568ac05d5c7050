/*
 * Wraps one OkHttp web socket at a time. It opens the socket from a URL and a header map, and
 * passes incoming messages, failures and closures to a SocketListener. The held socket reference
 * is shared with the listener callbacks, which clear it on failure, closing or close. After that,
 * send throws and disconnect does nothing until connect runs again.
 */
package com.drabenex.preguntados.socket

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Socket(
    private val httpClient: OkHttpClient
) {

    /**
     * Null before connect and after any failure, closing or closed callback.
     */
    private var webSocket: WebSocket? = null

    fun connect(url: String, headers: Map<String, String>, socketListener: SocketListener) {
        webSocket = httpClient.newWebSocket(
            buildRequest(url, headers),
            createWebSocketListener(socketListener)
        )
    }

    fun buildRequest(url: String, headers: Map<String, String>): Request =
        Request.Builder().url(url).headers(headers.toHeaders()).build()

    fun createWebSocketListener(socketListener: SocketListener): WebSocketListener {
        return object : WebSocketListener() {

            // Reports a disconnection only while a socket is still held
            fun notifyDisconnected() {
                webSocket?.let { socketListener.onDisconnected() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                socketListener.onMessageReceived(text)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                socketListener.onFailure(t)
                // A failure reports only the error and never calls onDisconnected.
                this@Socket.webSocket = null
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                notifyDisconnected()
                // Clearing the reference here makes the later onClosed skip notifyDisconnected, so
                // the listener hears about the disconnect only once.
                this@Socket.webSocket = null
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                notifyDisconnected()
                this@Socket.webSocket = null
            }
        }
    }

    fun disconnect() {
        // Code 1000 is the WebSocket normal-closure status. The listener learns of the disconnect
        // later, through onClosing.
        webSocket?.close(CONNECTION_FINISHED_CORRECTLY_STATUS_CODE, null)
    }

    fun send(message: String) {
        val sent = webSocket?.send(message)
        // No socket or a rejected message both count as a failed send
        if (sent != true) {
            throw SendMessageFailedException()
        }
    }

    private companion object {
        const val CONNECTION_FINISHED_CORRECTLY_STATUS_CODE = 1000
    }
}
