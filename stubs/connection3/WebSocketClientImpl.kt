// A stand-in for a missing piece of the chat SDK copy (connection3.WebSocketClientImpl), written from its callers
// (ClientFactories, ChatConnectionManager, ConnectionStateManager through Connection): the chat socket over OkHttp.
// A connection opens [url] with the user id and access token (or the session key) as query parameters; each socket has
// its own id, which the listeners get with every event: onFetchResult (opened), onUpdate (a received frame), onMessage
// (failed), onSendResult (closed).
package connection3

import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.log.Logger2
import app.network.DnsState
import app.network.FallbackDns
import app.util.Either
import app.util.FutureUtils
import exception.SdkException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import socket.command.SendCommand
import java.net.URLEncoder

internal class WebSocketClientImpl(
    private val context: ConnectionConfig,
    private val broadcaster: SynchronizedListenerRegistry<EventListener>,
    dns: FallbackDns,
) : Connection, app.core.ListenerRegistry<EventListener> by broadcaster {
    private val client: OkHttpClient = OkHttpClient.Builder().dns(dns).build()

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    private var socketId: String = ""
    private var lastRequest: Pair<Either<Pair<String, String>, String>, String>? = null

    @Synchronized
    override fun sendRequest(payload: Either<Pair<String, String>, String>, requestId: String): String {
        lastRequest = payload to requestId
        disconnect()
        val id = FutureUtils.uniqueId()
        val query = when (payload) {
            is Either.Left -> "user_id=${payload.value.first.enc()}&access_token=${payload.value.second.enc()}"
            is Either.Right -> "key=${payload.value.enc()}"
        }
        val request = Request.Builder()
            .url("$requestId/?p=Android&sv=${context.sdkVersion.enc()}&ai=${context.appId.enc()}&$query")
            .header("User-Agent", userAgent)
            .build()
        socketId = id
        socket = client.newWebSocket(request, Listener(id))
        return id
    }

    /** Opens the last connection again. */
    override fun connect6() {
        val (payload, url) = lastRequest ?: return
        sendRequest(payload, url)
    }

    @Throws(SdkException::class)
    override fun send3(command: SendCommand) {
        val current = socket ?: throw SdkException("Websocket not connected when sending ${command.commandType}.", 800200)
        if (!current.send(command.commandType.name + command.payload)) {
            throw SdkException("Websocket closed when sending ${command.commandType}.", 800200)
        }
    }

    @Synchronized
    override fun disconnect() {
        socket?.close(NORMAL_CLOSURE, null)
        socket = null
    }

    private inner class Listener(private val id: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            broadcaster.broadcast { it.onFetchResult(id, DnsState.SUCCEEDED_WITH_DEFAULT_DNS) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            broadcaster.broadcast { it.onUpdate(id, text) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger2.dev("socket $id failed: $t")
            broadcaster.broadcast { it.onMessage(id, true, DnsState.FAILED_AFTER_DEFAULT_DNS, SdkException(t, 800120)) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            broadcaster.broadcast { it.onSendResult(id, true, SdkException("Websocket closed: $reason", 800200), code) }
        }
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000

        /** The user agent that the socket and the login request carry. */
        val userAgent: String get() = "Android/c1.0.9"

        private fun String.enc(): String = URLEncoder.encode(this, "UTF-8")
    }
}
