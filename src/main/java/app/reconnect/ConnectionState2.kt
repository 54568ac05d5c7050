/*
 * Defines the set of connection states that a ConnectionContext switches between, with one method
 * per lifecycle, network, socket, login and session event. Almost every method has a default body
 * that only logs a verbose line tagged with the state's name, so a state reacts to an event only
 * if it overrides that method. disconnect is the exception: it has no body, so each implementing
 * state must handle it. States receive the context as a parameter on each call rather than storing
 * it.
 */
package app.reconnect

import app.log.Logger2
import app.network.DnsState
import app.session.AuthUser
import connection2.ConnectionContext
import connection2.LogoutReason
import exception.SdkException
import socket.command.LoginResponse

internal sealed interface ConnectionState2 {
    /**
     * Read from the runtime class, so each implementing class logs under its own simple name, for
     * example "[ReconnectingState] onCreate()".
     */
    val name: String
        get() = this.javaClass.simpleName

    fun onNetworkDisconnected(context: ConnectionContext) {
        Logger2.verbose2("[$name] onNetworkDisconnected()")
    }

    fun onStateTimedOut(context: ConnectionContext) {
        Logger2.verbose2("[$name] onStateTimedOut()")
    }

    fun onCreate(context: ConnectionContext) {
        Logger2.verbose2("[$name] onCreate()")
    }

    fun onDestroy(context: ConnectionContext) {
        Logger2.verbose2("[$name] onDestroy()")
    }

    fun onSessionRefreshed(context: ConnectionContext) {
        Logger2.verbose2("[$name] onSessionRefreshed()")
    }

    fun onEnterForeground(context: ConnectionContext) {
        Logger2.verbose2("[$name] onEnterForeground()")
    }

    fun onEnterBackground(context: ConnectionContext) {
        Logger2.verbose2("[$name] onEnterBackground()")
    }

    fun onStateDispatched(context: ConnectionContext) {
        Logger2.verbose2("[$name] onStateDispatched()")
    }

    fun onNetworkConnected(context: ConnectionContext, isActive: Boolean) {
        Logger2.verbose2("[$name] onNetworkConnected(isActive: $isActive)")
    }

    fun onWebSocketOpened(context: ConnectionContext, dnsState: DnsState?) {
        Logger2.verbose2("[$name] onWebSocketOpened()")
    }

    fun onWebSocketClosed(context: ConnectionContext, code: Int) {
        Logger2.verbose2("[$name] onWebSocketClosed(code: $code)")
    }

    fun onWebSocketFailed(context: ConnectionContext, dnsState: DnsState?, e: SdkException) {
        Logger2.verbose2("[$name] onWebSocketFailed(e: $e)")
    }

    fun onLogiReceived(context: ConnectionContext, command: LoginResponse) {
        Logger2.verbose2("[$name] onLogiReceived(): $command")
    }

    fun onSessionError(context: ConnectionContext, e: SdkException) {
        Logger2.verbose2("[$name] onSessionError(e: $e)")
    }

    /**
     * The default body never invokes handler, so in a state that does not override connect the
     * caller's callback is not called.
     */
    fun connect(context: ConnectionContext, handler: (AuthUser?, SdkException?) -> Unit) {
        Logger2.verbose2("[$name] connect()")
    }

    /**
     * Callers get completion through handler; ReconnectingState posts it to the context's callback
     * executor after its own state change.
     */
    fun disconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: () -> Unit)

    fun reconnect(context: ConnectionContext, fromPublic: Boolean) {
        Logger2.verbose2("[$name] reconnect(fromPublic: $fromPublic)")
    }
}
