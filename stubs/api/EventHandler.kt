// A stand-in for a missing piece of the chat SDK copy (api.EventHandler: the command router of ChatConnectionManager),
// written from its caller: it sends API requests through the API client and commands through the socket, matches
// acks to sent commands, and turns received socket frames into commands (through the command factories) for [listener].
package api

import api.request.AckDispatcher
import api.request.ApiClient2
import app.connection.ConnectionConfig
import app.log.Logger2
import app.network.DnsState
import app.url.ApiRequest2
import app.url.CommandFactory
import app.url.CommandListenerApi
import app.url.CommandType
import app.util.Response2
import com.google.gson.JsonObject
import connection3.Connection
import connection3.EventListener
import exception.SdkException
import exception.SendbirdException
import socket.command.ReceiveCommand
import socket.command.SendCommand
import java.util.concurrent.ConcurrentHashMap

internal class EventHandler(
    context: ConnectionConfig,
    private val apiClient: ApiClient2,
    private val webSocketClient: Connection,
    commandFactories: Map<String, CommandFactory>,
    private val listener: CommandListenerApi,
) {
    val commandFactories: MutableMap<String, CommandFactory> = ConcurrentHashMap(commandFactories)
    private val ackDispatcher = AckDispatcher(context)

    private val socketListener = object : EventListener {
        override fun onUpdate(curState: String, prevState: String) = onFrame(prevState)

        override fun onMessage(message: String, fromAnotherConnectionState: Boolean, prevState: DnsState?, curState: SdkException) {
            ackDispatcher.onSocketDisconnected()
        }

        override fun onSendResult(command: String, isSuccess: Boolean, exception: SdkException, gatewayPosition: Int) {
            ackDispatcher.onSocketDisconnected()
        }

        override fun onFetchResult(prevState: String, curState: DnsState?) {}
    }

    init {
        webSocketClient.add(socketListener)
    }

    /** A received frame: four letters of command type, then its JSON payload. */
    private fun onFrame(frame: String) {
        if (frame.length < 4) return
        val type = CommandType.values().firstOrNull { it.name == frame.substring(0, 4) } ?: return
        val payload = frame.substring(4)
        val command = commandFactories.values.firstNotNullOfOrNull { it.create(type, payload) } ?: return
        if (command is ReceiveCommand && ackDispatcher.ackReceived2(command)) return
        listener.onCommand(command)
    }

    /** Sends [request] to the API and waits for its answer. */
    @Throws(SendbirdException::class)
    fun execute(request: ApiRequest2, sessionKey: String?): JsonObject = apiClient.send2(request, sessionKey)

    /** Sends [command] through the socket; an ack-required command's answer comes back through [handler]. */
    fun sendCommand(command: SendCommand, handler: (Response2<ReceiveCommand>) -> Unit) {
        if (command.commandType.isAckRequired) ackDispatcher.add2(command) { handler(it) }
        try {
            webSocketClient.send3(command)
        } catch (e: SendbirdException) {
            Logger2.dev("sendCommand failed: $e")
            if (command.commandType.isAckRequired) ackDispatcher.onRequestError(command.requestId, e) else handler(Response2.Failure(e))
        }
    }

    /** The connection is back: nothing is queued here, acks of the lost socket were already failed. */
    fun resume() = Unit

    /** Drops every pending request. */
    fun clear() {
        ackDispatcher.cancelAll()
        apiClient.cancelAllCalls()
    }
}
