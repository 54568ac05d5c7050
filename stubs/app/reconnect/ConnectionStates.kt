// A stand-in for missing pieces of the chat SDK copy (the connection states that ConnectionStateManager and ReconnectingState
// name in app.reconnect), written from their callers. ChannelKey: initialized; GemsBonusTypeMapper: connecting;
// LoggedInState: connected; RequestQueue: disconnected by the library (reconnectable); StatDeserializer: disconnected
// while in the background; EnabledState: logged out.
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
    context.changeState(EnabledState(reason))
    context.postToCallbackExecutor { handler() }
}

internal object ChannelKey : ConnectionState2 {
    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        context.changeState(GemsBonusTypeMapper(handler = handler))
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

internal class GemsBonusTypeMapper(
    val reason: LogoutReason = LogoutReason.NORMAL,
    handler: ((AuthUser?, SdkException?) -> Unit)? = null,
) : ConnectionState2 {
    private val handlers: MutableList<(AuthUser?, SdkException?) -> Unit> = listOfNotNull(handler).toMutableList()

    override fun onCreate2(context: ConnectionContext) {
        super.onCreate2(context)
        try {
            context.tryConnect()
            context.startStateTimer(context.getRetryDelay())
        } catch (e: SdkException) {
            fail(context, e)
        }
    }

    override fun onDestroy2(context: ConnectionContext) {
        super.onDestroy2(context)
        context.stopStateTimer()
    }

    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        handlers.add(handler)
    }

    override fun onLogiReceived2(context: ConnectionContext, command: LoginResponse) {
        super.onLogiReceived2(context, command)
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

    override fun onStateTimedOut2(context: ConnectionContext) {
        super.onStateTimedOut2(context)
        fail(context, SdkException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onWebSocketClosed2(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed2(context, code)
        fail(context, ConnectionClosedException("onWebSocketClosed() called when in connecting state."))
    }

    override fun onWebSocketFailed2(context: ConnectionContext, dnsState: app.network.DnsState?, e: SdkException) {
        super.onWebSocketFailed2(context, dnsState, e)
        fail(context, e)
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) {
        logout(context, logoutReason, handler)
        handlers.invokeAll(context, null, ConnectionCanceledException("disconnect() called when connecting."))
    }

    private fun fail(context: ConnectionContext, e: SdkException) {
        // A session error that a refresh can mend asks the session for a new key.
        if (ErrorCodes.isRecoverable(e.code)) context.reportError(e)
        context.tryDisconnect()
        context.changeState(RequestQueue(fail = e))
        handlers.invokeAll(context, null, e)
    }
}

internal class LoggedInState(val command: LoginResponse.LoginSuccess) : ConnectionState2 {
    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        context.postToCallbackExecutor { handler(context.getSession() ?: command.profile, null) }
    }

    override fun onWebSocketClosed2(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed2(context, code)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onWebSocketFailed2(context: ConnectionContext, dnsState: app.network.DnsState?, e: SdkException) {
        super.onWebSocketFailed2(context, dnsState, e)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onNetworkDisconnected2(context: ConnectionContext) {
        super.onNetworkDisconnected2(context)
        context.tryDisconnect()
        context.changeState(RequestQueue())
    }

    override fun onEnterBackground2(context: ConnectionContext) {
        super.onEnterBackground2(context)
        context.tryDisconnect()
        context.changeState(StatDeserializer)
    }

    override fun onSessionError2(context: ConnectionContext, e: SdkException) {
        super.onSessionError2(context, e)
        context.tryDisconnect()
        context.changeState(RequestQueue(fail = e))
    }

    override fun reconnect2(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect2(context, fromPublic)
        context.tryDisconnect()
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Disconnected by the library; [fail] is the error that ended the connection, if any. */
internal class RequestQueue(
    val fail: SdkException? = null,
    val reason: LogoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
) : ConnectionState2 {
    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        context.changeState(GemsBonusTypeMapper(handler = handler))
    }

    override fun onNetworkConnected2(context: ConnectionContext, isActive: Boolean) {
        super.onNetworkConnected2(context, isActive)
        if (isActive) context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onEnterForeground2(context: ConnectionContext) {
        super.onEnterForeground2(context)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun reconnect2(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect2(context, fromPublic)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Disconnected while the app is in the background; coming back reconnects. */
internal object StatDeserializer : ConnectionState2 {
    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        context.changeState(GemsBonusTypeMapper(handler = handler))
    }

    override fun onEnterForeground2(context: ConnectionContext) {
        super.onEnterForeground2(context)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false, callReconnectionStarted = true))
    }

    override fun reconnect2(context: ConnectionContext, fromPublic: Boolean) {
        super.reconnect2(context, fromPublic)
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) =
        logout(context, logoutReason, handler)
}

/** Logged out for [reason]: only a new connect leaves it. */
internal class EnabledState(val reason: LogoutReason) : ConnectionState2 {
    override fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        super.connect3(context, handler)
        context.changeState(GemsBonusTypeMapper(handler = handler))
    }

    override fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit) {
        context.postToCallbackExecutor { handler() }
    }
}
