/*
 * Creates the network clients for a session from one AuthMain, passing its context into each. The
 * API client and the web socket client must exist first, since createSessionClient takes both,
 * along with the authenticator's stats collector and command handler. Default DNS resolvers are
 * built on each call from the context's useDnsFallback flag.
 */
package app.util2

import api.request.ApiClient2
import api.request.HttpApiClient
import app.connection.AuthMain
import app.core.SynchronizedListenerRegistry
import app.network.ChatConnectionManager
import app.network.FallbackDns
import app.network.ServiceClient
import app.session.AuthUser
import app.session.UserCacheDelegate
import app.stats.StatSender
import com.google.gson.JsonObject
import connection3.Connection
import connection3.EventListener
import connection3.WebSocketClientImpl
import okhttp3.Dns

internal object ClientFactories {
    @JvmStatic
    fun createApiClient(
        authenticator: AuthMain,
        baseUrl: String,
        statsCollectorManager: StatSender,
        dns: Dns = FallbackDns(authenticator.context.useDnsFallback)
    ): ApiClient2 {
        return HttpApiClient(authenticator.context, baseUrl, statsCollectorManager, dns)
    }

    @JvmStatic
    fun createJsonModel(authenticator: AuthMain, jsonObject: JsonObject): AuthUser {
        return AuthUser(authenticator.context, jsonObject)
    }

    @JvmStatic
    fun createSessionClient(
        authenticator: AuthMain,
        apiClient: ApiClient2,
        webSocketClient: Connection
    ): ServiceClient {
        // The authenticator itself is passed as the request-queue listener, and each call builds a
        // new UserCacheDelegate.
        return ChatConnectionManager(
            authenticator.context,
            apiClient,
            webSocketClient,
            authenticator.statCollector,
            requestQueueEventListener = authenticator,
            userCacheDelegate = UserCacheDelegate(authenticator.context, authenticator.commandHandler)
        )
    }

    /**
     * Without arguments, each call gets its own empty listener registry and its own FallbackDns.
     */
    @JvmStatic
    fun createWebSocketClient(
        authenticator: AuthMain,
        broadcaster: SynchronizedListenerRegistry<EventListener> = SynchronizedListenerRegistry(),
        dns: FallbackDns = FallbackDns(authenticator.context.useDnsFallback)
    ): Connection {
        return WebSocketClientImpl(authenticator.context, broadcaster, dns)
    }
}
