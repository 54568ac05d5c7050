/*
 * Declares the contract for a client that sends API requests and socket commands and manages a
 * user session. A request can be sent blocking, as a Future, or with a callback, optionally under
 * a session token. A command may require an acknowledgment, with the reply going to a callback.
 * Connect and reconnect report their result to a handler as a user or an exception, either of
 * which may be null.
 */
package app.network

import api.request.ResultCallback
import app.connection.ConnectionState2
import app.session.AuthUser
import app.url.ApiRequest2
import app.url.CommandFactory
import app.util.Response2
import com.google.gson.JsonObject
import connection2.LogoutReason
import exception.SendbirdException
import java.util.concurrent.Future
import socket.command.ReceiveCommand
import socket.command.SendCommand

interface ServiceClient {

    fun close()

    fun reset()

    fun sendBlocking(request: ApiRequest2): Response2<JsonObject>

    fun send(request: ApiRequest2, sessionToken: String? = null): Future<Response2<JsonObject>>
    fun send(request: ApiRequest2, sessionToken: String? = null, callback: ResultCallback<JsonObject>? = null)

    fun subscribe(reason: LogoutReason, listener: (() -> Unit)?)

    fun getSession(): ConnectionState2

    fun connect(
        userId: String,
        accessToken: String?,
        apiHost: String?,
        user: AuthUser?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    )

    /**
     * Unlike connect, this also takes a socket host, a source string and an onReady callback.
     */
    fun reconnect(
        userId: String,
        accessToken: String?,
        apiHost: String?,
        socketHost: String?,
        user: AuthUser?,
        source: String,
        onReady: () -> Unit,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    )

    fun sendCommand(ackRequired: Boolean, command: SendCommand, callback: ResultCallback<ReceiveCommand>?)

    fun isConnected(): Boolean
    fun getUserId(): String?
    fun hasPermission(name: String): Boolean

    fun start()

    fun stop()

    fun addListener(handler: CommandFactory)

}
