// A stand-in for a missing piece of the chat SDK copy (connection2.ConnectionContext), written from its callers: what a
// connection state (app.reconnect) asks of the state machine that runs it (ConnectionStateManager implements it).
package connection2

import app.reconnect.ConnectionState2
import app.session.AuthUser
import app.stats.StatsTracker
import exception.SendbirdException
import socket.command.LoginResponse

internal interface ConnectionContext {
    var connectionManagerData: ConnectionParams
    val wsStatCollector: StatsTracker

    fun changeState(destination: ConnectionState2): Boolean
    fun isReady(): Boolean
    fun isCacheEnabled(): Boolean
    fun connect()
    fun startStateTimer(delay: Long)
    fun stopStateTimer()
    fun getRetryPolicy(): RetryPolicy
    fun getRetryDelay(): Long
    fun onLoginSuccess(command: LoginResponse.LoginSuccess)
    fun isContextReady(): Boolean
    fun isContextEnabled(): Boolean
    fun broadcastOpen()
    fun broadcastClose()
    fun broadcastSend()
    fun broadcastMessage()
    fun broadcastError()
    fun postToCallbackExecutor(lambda: () -> Unit)
    fun reportError(e: SendbirdException)
    fun getSession(): AuthUser?

    @Throws(SendbirdException::class)
    fun tryConnect()

    @Throws(SendbirdException::class)
    fun tryReconnect()
    fun tryDisconnect()

    /** How often and how long a lost connection is retried. */
    fun reconnectPolicy(): ReconnectPolicy = ReconnectPolicy()
}

/**
 * The reconnection back-off: the first retry after [intervalMs], each next one [multiplier] times longer, at most
 * [maxIntervalMs]; [maxRetryCount] retries (-1: no limit).
 */
internal class ReconnectPolicy(
    private val intervalMs: Float = 3000f,
    private val maxIntervalMs: Float = 20000f,
    private val multiplier: Int = 2,
    private val maxRetryCount: Int = -1,
) {
    fun maxRetryCount(): Int = maxRetryCount

    fun delayFor(retryCount: Int): Float {
        var delay = intervalMs
        repeat(retryCount) { delay = minOf(delay * multiplier, maxIntervalMs) }
        return minOf(delay, maxIntervalMs)
    }
}

/** Calls every collected connect handler with the outcome, on the context's callback executor, and clears them. */
internal fun MutableList<(AuthUser?, SendbirdException?) -> Unit>.invokeAll(
    context: ConnectionContext,
    user: AuthUser?,
    e: SendbirdException?
) {
    val handlers = toList()
    clear()
    context.postToCallbackExecutor { handlers.forEach { it(user, e) } }
}
