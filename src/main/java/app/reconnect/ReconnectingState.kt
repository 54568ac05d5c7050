/*
 * Runs the reconnect phase of the connection state machine: onCreate schedules a delayed attempt
 * on a java.util.Timer and starts the state timer, and each failure signal (timeout, close, socket
 * failure, unrecoverable login failure, SdkException from tryReconnect) goes to
 * onConnectionFailed2. That method counts the failure, then either notifies handlers and schedules
 * the next attempt with a policy delay, or, at the retry limit or when a RetryStop is given, moves
 * the context to DisconnectedState or LogoutState and notifies handlers one last time. Network,
 * session-refresh, reconnect and connect events reset retryCount and reschedule, and login success
 * moves to LoggedInState. retryCount, handlers and reconnectTimer are shared by the context
 * callbacks and the timer task.
 */
package app.reconnect

import app.log.LogTag
import app.log.Logger2
import app.network.DnsState
import app.session.AuthUser
import app.util.Milliseconds
import app.util2.ErrorCodes
import connection2.ConnectionContext
import connection2.LogoutReason
import connection2.invokeAll
import exception.ConnectionCanceledException
import exception.ConnectionClosedException
import exception.DnsFallbackClosedException
import exception.SdkException
import exception.SessionRevokedException
import java.util.Timer
import java.util.TimerTask
import socket.command.LoginResponse

/**
 * State entered while a lost connection is being re-established. Callbacks passed to connect
 * collect in handlers and are invoked on each failed attempt and on the final outcome.
 */
internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStarted: Boolean = true,
) : ConnectionState2 {

    /**
     * Failed attempts since the last reset; it selects the backoff delay through delayFor and is
     * compared with the policy's maxRetryCount.
     */
    private var retryCount: Int = 0
    /**
     * Holds the single pending attempt; scheduleReconnect cancels it before replacing it, so only
     * the newest schedule fires.
     */
    private var reconnectTimer: Timer? = null
    /**
     * No code here removes entries, so a handler added by connect is called again on each later
     * failed attempt and on the final outcome.
     */
    private val handlers: MutableList<(AuthUser?, SdkException?) -> Unit> = mutableListOf()

    override fun onCreate(context: ConnectionContext) {
        super.onCreate(context)

        // When false, this state is entered without broadcasting open.
        if (callReconnectionStarted) {
            context.broadcastOpen()
        }

        scheduleReconnect(context)

        Logger2.devWithTag(LogTag.CONNECTION, "reconnect timer start(delay: ${Milliseconds.describe(context.getRetryDelay())})")
        // If this timer fires first, onStateTimedOut counts the attempt as a failure.
        context.startStateTimer(context.getRetryDelay())
    }

    override fun onDestroy(context: ConnectionContext) {
        super.onDestroy(context)

        // Cancels the pending attempt so tryReconnect does not run after the context has left this
        // state.
        reconnectTimer?.cancel()
        context.stopStateTimer()
    }

    override fun reconnect(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        // Starting from zero makes the next delay delayFor(0) and restores the full retry budget.
        retryCount = 0

        scheduleReconnect(context)
    }

    override fun onStateTimedOut(context: ConnectionContext) {
        super.onStateTimedOut(context)

        // A timeout is counted like any other failure, so it either schedules another attempt or
        // ends retrying at the limit.
        onConnectionFailed2(context, SdkException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onSessionError(context: ConnectionContext, e: SdkException) {
        super.onSessionError(context, e)

        // Session errors end retrying at once and fall back to DisconnectedState.
        onConnectionFailed2(context, e, RetryStop.RetryStopImmediate)
    }

    override fun onNetworkDisconnected(context: ConnectionContext) {
        super.onNetworkDisconnected(context)
    }

    override fun onSessionRefreshed(context: ConnectionContext) {
        super.onSessionRefreshed(context)

        context.wsStatCollector.onSessionRefreshed()

        retryCount = 0

        scheduleReconnect(context)
    }

    override fun onNetworkConnected(context: ConnectionContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)

        retryCount = 0

        scheduleReconnect(context)
    }

    override fun onEnterForeground(context: ConnectionContext) {
        super.onEnterForeground(context)
    }

    override fun onStateDispatched(context: ConnectionContext) {
        super.onStateDispatched(context)
    }

    override fun onWebSocketOpened(context: ConnectionContext, dnsState: DnsState?) {
        super.onWebSocketOpened(context, dnsState)

        context.wsStatCollector.onConfig(dnsState)
    }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed(context, code)

        onConnectionFailed2(
            context, ConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState.")
        )
    }

    override fun onWebSocketFailed(context: ConnectionContext, dnsState: DnsState?, e: SdkException) {
        super.onWebSocketFailed(context, dnsState, e)

        // Only a failure after the fallback DNS attempt is reported as DnsFallbackClosedException;
        // every other failure becomes ConnectionClosedException.
        if (dnsState == DnsState.FAILED_AFTER_FALLBACK_DNS) {
            onConnectionFailed2(
                context, DnsFallbackClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            )
        } else {
            onConnectionFailed2(
                context, ConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            )
        }
    }

    override fun onEnterBackground(context: ConnectionContext) {
        super.onEnterBackground(context)

        context.wsStatCollector.onEnterBackground()
        // The state changes before handlers run, so handlers already see DisconnectedState.
        context.changeState(DisconnectedState())

        handlers.invokeAll(context, null, ConnectionCanceledException("Moved to background when in ReconnectingState."))
    }

    override fun onLogiReceived(context: ConnectionContext, command: LoginResponse) {
        super.onLogiReceived(context, command)

        context.wsStatCollector.onPush(command)

        when (command) {
            is LoginResponse.LoginSuccess -> {
                // The state is switched before handlers run, so they see LoggedInState and receive
                // the profile with a null error.
                context.changeState(LoggedInState(command))
                context.broadcastError()
                handlers.invokeAll(context, command.profile, null)
            }
            is LoginResponse.LoginFailure -> {
                // A recoverable failure stops the socket and the state timer and reports the
                // error, but does not count a failure, schedule an attempt or call handlers.
                if (ErrorCodes.isRecoverable(command.exception.code)) {
                    context.tryDisconnect()
                    context.stopStateTimer()
                    context.reportError(command.exception)
                    return
                }
                onConnectionFailed2(context, command.exception)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Synchronized on this instance, like disconnect and onConnectionFailed2, so the handler list
     * and retryCount are not changed concurrently by those methods.
     */
    @Synchronized
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)

        handlers.add(handler)
        retryCount = 0
        scheduleReconnect(context)
    }

    @Synchronized
    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: (() -> Unit)) {
        Logger2.verbose2("[$name] disconnect(reason: $logoutReason, handler: $handler)")
        context.tryDisconnect()
        context.stopStateTimer()

        // A revoked token ends retrying with LogoutState(SESSION_TOKEN_REVOKED), and handlers
        // get a null user.
        if (logoutReason == LogoutReason.SESSION_TOKEN_REVOKED) {
            onConnectionFailed2(
                context, SessionRevokedException("Revoked when trying to reconnect."), RetryStop.RetryStopWithReason(logoutReason)
            )
        } else {
            context.changeState(LogoutState(logoutReason))
            handlers.invokeAll(
                context, null, ConnectionCanceledException("disconnect() called when in ReconnectingState.")
            )
        }
        context.postToCallbackExecutor { handler() }
    }

    private fun notifyHandlers(context: ConnectionContext, e: SdkException, userSessionRevoked: Boolean) {
        // The cached session is passed only when caching is on, the error is not retryable and the
        // session was not revoked; otherwise handlers get a null user.
        if (!context.isCacheEnabled() || ErrorCodes.isRetryable(e.code) || userSessionRevoked) {
            handlers.invokeAll(context, null, e)
        } else {
            handlers.invokeAll(context, context.getSession(), e)
        }
    }

    override fun toString(): String = "$name(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStarted)"

    /**
     * Passing any RetryStop to onConnectionFailed2 ends retrying regardless of retryCount.
     */
    sealed class RetryStop {
        object RetryStopImmediate : RetryStop()
        class RetryStopWithReason(
            val reason: LogoutReason = LogoutReason.RECONNECTION_FAILED,
        ) : RetryStop()
    }

    /**
     * Handles a failed connection attempt: retries with backoff until the retry limit is reached or a [retryStop] is given
     * @param retryStop RetryStop type, can be provided with a reason. If stopped with a reason, a new ConnectionError with that reason is set in the context
     */
    @Synchronized
    private fun onConnectionFailed2(context: ConnectionContext, e: SdkException, retryStop: RetryStop? = null) {
        Logger2.dev("onConnectionFailed(stopRetry: $retryStop")
        context.wsStatCollector.onChannel(e)
        context.tryDisconnect()
        context.stopStateTimer()

        // -1 means no limit. With a limit of 3, the first and second failures give retryCount 1
        // and 2 and retry, and the third gives 3 and stops.
        val maxRetryCount = context.reconnectPolicy().maxRetryCount().let { if (it == -1) Int.MAX_VALUE else it }

        if (++retryCount >= maxRetryCount || retryStop != null) {
            // True for any RetryStopWithReason, including the default RECONNECTION_FAILED, so
            // those handlers also get a null user.
            val userSessionRevoked = retryStop is RetryStop.RetryStopWithReason

            val connState = when (retryStop) {
                is RetryStop.RetryStopWithReason -> {
                    val reason = retryStop.reason
                    LogoutState(reason)
                }
                else -> DisconnectedState(fail = e)
            }

            // The state change and close broadcast happen before handlers are notified, so
            // handlers already see the final state.
            context.changeState(connState)
            context.broadcastClose()

            notifyHandlers(context, e, userSessionRevoked)
        } else {
            // Intermediate failures also reach handlers, with the user chosen by notifyHandlers,
            // before the next attempt is scheduled.
            notifyHandlers(context, e, false)
            scheduleReconnect(context)
        }
    }

    /**
     * Attempts to create a new websocket connection again at a later time based on backoff info
     */
    private fun scheduleReconnect(context: ConnectionContext) {
        // The policy returns milliseconds as a Float, truncated when scheduling, so 1500.7 becomes
        // a 1500 ms wait.
        val delay: Float = context.reconnectPolicy().delayFor(retryCount).also {
            Logger2.debug("tryReconnect delay: $it")
        }

        reconnectTimer?.cancel()
        reconnectTimer = Timer().also {
            it.schedule(
                object : TimerTask() {
                    // Runs on the Timer's background thread, not the caller's thread.
                    override fun run() {
                        try {
                            Logger2.debug("scheduled tryReconnect after $delay ms")
                            context.wsStatCollector.onUserId(context.connectionManagerData.getWsUrl())
                            context.tryReconnect()
                        } catch (e: SdkException) {
                            // An SdkException thrown while starting the attempt ends retrying at
                            // once with DisconnectedState; other exception types are not caught
                            // here.
                            onConnectionFailed2(context, e, RetryStop.RetryStopImmediate)
                        }
                    }
                },
                delay.toLong(),
            )
        }
    }
}
