package app.reconnect

import app.log.Logger2
import app.network.DnsState
import app.session.AuthUser
import connection2.ConnectionContext
import connection2.LogoutReason
import exception.SdkException
import socket.command.LoginResponse

/**
 * Connection state callbacks. Every default only logs, so a state reacts only to what it
 * overrides.
 */
internal sealed interface ConnectionState2 {
    val name: String
        get() = this.javaClass.simpleName

    fun onNetworkDisconnected2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onNetworkDisconnected()")
    }

    fun onStateTimedOut2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onStateTimedOut()")
    }

    fun onCreate2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onCreate()")
    }

    fun onDestroy2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onDestroy()")
    }

    fun onSessionRefreshed2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onSessionRefreshed()")
    }

    fun onEnterForeground2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onEnterForeground()")
    }

    fun onEnterBackground2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onEnterBackground()")
    }

    fun onStateDispatched2(context: ConnectionContext) {
        Logger2.verbose2("[$name] onStateDispatched()")
    }

    fun onNetworkConnected2(context: ConnectionContext, isActive: Boolean) {
        Logger2.verbose2("[$name] onNetworkConnected(isActive: $isActive)")
    }

    fun onWebSocketOpened2(context: ConnectionContext, dnsState: DnsState?) {
        Logger2.verbose2("[$name] onWebSocketOpened()")
    }

    fun onWebSocketClosed2(context: ConnectionContext, code: Int) {
        Logger2.verbose2("[$name] onWebSocketClosed(code: $code)")
    }

    fun onWebSocketFailed2(context: ConnectionContext, dnsState: DnsState?, e: SdkException) {
        Logger2.verbose2("[$name] onWebSocketFailed(e: $e)")
    }

    fun onLogiReceived2(context: ConnectionContext, command: LoginResponse) {
        Logger2.verbose2("[$name] onLogiReceived(): $command")
    }

    fun onSessionError2(context: ConnectionContext, e: SdkException) {
        Logger2.verbose2("[$name] onSessionError(e: $e)")
    }

    fun connect3(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        Logger2.verbose2("[$name] connect()")
    }

    /**
     * No default body, so every state must handle disconnect itself.
     */
    fun disconnect2(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit)

    fun reconnect2(context: ConnectionContext, fromPublic: Boolean) {
        Logger2.verbose2("[$name] reconnect(fromPublic: $fromPublic)")
    }
}
