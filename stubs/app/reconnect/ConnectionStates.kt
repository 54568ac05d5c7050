// A stand-in for missing pieces of the chat SDK copy (the connection states that ConnectionStateManager and ReconnectingState
// name in app.reconnect), written from their callers. LoggedInState: connected; DisconnectedState: disconnected by
// the library (reconnectable); BackgroundDisconnectedState: disconnected while in the background; LogoutState: logged out.
package app.reconnect

import app.session.AuthUser
import app.util2.ErrorCodes
import connection2.ConnectionContext
import connection2.LogoutReason
import connection2.invokeAll
import exception.ConnectionCanceledException
import exception.ConnectionClosedException
import exception.SdkException
import socket.command.LoginResponse

/** Leaves [context] for the logged-out state and runs [handler] after it. */
private fun ConnectionState2.logout(context: ConnectionContext, reason: LogoutReason, handler: () -> Unit) {
    context.tryDisconnect()
    context.stopStateTimer()
    context.changeState(LogoutState(reason))
    context.postToCallbackExecutor { handler() }
}

internal object InitializedState : ConnectionState2 {
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        context.changeState(ConnectingState(handler = handler))
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

internal class ConnectingState(
    val reason: LogoutReason = LogoutReason.NORMAL,
    handler: ((AuthUser?, SdkException?) -> Unit)? = null,
) : ConnectionState2 {
    private val handlers: MutableList<(AuthUser?, SdkException?) -> Unit> = listOfNotNull(handler).toMutableList()

    override fun onCreate(context: ConnectionContext) {
        super.onCreate(context)
        try {
            context.tryConnect()
            context.startStateTimer(context.getRetryDelay())
        } catch (e: SdkException) {
            fail(context, e)
        }
    }

    override fun onDestroy(context: ConnectionContext) {
        super.onDestroy(context)
        context.stopStateTimer()
    }

    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        handlers.add(handler)
    }

    override fun onLogiReceived(context: ConnectionContext, command: LoginResponse) {
        super.onLogiReceived(context, command)
        when (command) {
            is LoginResponse.LoginSuccess -> {
                context.onLoginSuccess(command)
                context.changeState(LoggedInState(command))
                handlers.invokeAll(context, command.profile, null)
            }
            is LoginResponse.LoginFailure -> fail(context, command.exception)
            else -> Unit
        }
    }

    override fun onStateTimedOut(context: ConnectionContext) {
        super.onStateTimedOut(context)
        fail(context, SdkException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed(context, code)
        fail(context, ConnectionClosedException("onWebSocketClosed() called when in connecting state."))
    }

    override fun onWebSocketFailed(context: ConnectionContext, dnsState: app.network.DnsState?, e: SdkException) {
        super.onWebSocketFailed(context, dnsState, e)
        fail(context, e)
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) {
        logout(context, logoutReason, handler)
        handlers.invokeAll(context, null, ConnectionCanceledException("disconnect() called when connecting."))
    }

    private fun fail(context: ConnectionContext, e: SdkException) {
        // A session error that a refresh can mend asks the session for a new key.
        if (ErrorCodes.isRecoverable(e.code)) context.reportError(e)
        context.tryDisconnect()
        context.changeState(DisconnectedState(fail = e))
        handlers.invokeAll(context, null, e)
    }
}

internal class LoggedInState(val command: LoginResponse.LoginSuccess) : ConnectionState2 {
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        context.postToCallbackExecutor { handler(context.getSession() ?: command.profile, null) }
    }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed(context, code)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onWebSocketFailed(context: ConnectionContext, dnsState: app.network.DnsState?, e: SdkException) {
        super.onWebSocketFailed(context, dnsState, e)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onNetworkDisconnected(context: ConnectionContext) {
        super.onNetworkDisconnected(context)
        context.tryDisconnect()
        context.changeState(DisconnectedState())
    }

    override fun onEnterBackground(context: ConnectionContext) {
        super.onEnterBackground(context)
        context.tryDisconnect()
        context.changeState(BackgroundDisconnectedState)
    }

    override fun onSessionError(context: ConnectionContext, e: SdkException) {
        super.onSessionError(context, e)
        context.tryDisconnect()
        context.changeState(DisconnectedState(fail = e))
    }

    override fun reconnect(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        context.tryDisconnect()
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Disconnected by the library; [fail] is the error that ended the connection, if any. */
internal class DisconnectedState(
    val fail: SdkException? = null,
    val reason: LogoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
) : ConnectionState2 {
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        context.changeState(ConnectingState(handler = handler))
    }

    override fun onNetworkConnected(context: ConnectionContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        if (isActive) context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onEnterForeground(context: ConnectionContext) {
        super.onEnterForeground(context)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun reconnect(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Disconnected while the app is in the background; coming back reconnects. */
internal object BackgroundDisconnectedState : ConnectionState2 {
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        context.changeState(ConnectingState(handler = handler))
    }

    override fun onEnterForeground(context: ConnectionContext) {
        super.onEnterForeground(context)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false, callReconnectionStarted = true))
    }

    override fun reconnect(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Logged out for [reason]: only a new connect leaves it. */
internal class LogoutState(val reason: LogoutReason) : ConnectionState2 {
    override fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect(context, handler)
        context.changeState(ConnectingState(handler = handler))
    }

    override fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) {
        context.postToCallbackExecutor { handler() }
    }
}
