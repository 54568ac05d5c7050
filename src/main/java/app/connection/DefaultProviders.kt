package app.connection

import api.request.ApiClient2
import app.network.ServiceClient
import app.stats.StatSender
import app.util2.ClientFactories
import connection3.Connection

/**
 * Provides the default factories for [ApiClient2], [ServiceClient] and [Connection].
 *
 * These are used as the default arguments of [AuthMainFactory].
 */
object DefaultProviders {

    /**
     * Provides a factory that creates a [Connection] for an [AuthMain] instance.
     */
    internal val webSocketClientProviderDefault: ConfigFactory = ConfigFactory { main -> createWebSocketClient(main) }

    /**
     * Provides a factory that creates a [ServiceClient] from an [AuthMain] instance,
     * an [ApiClient2] and a [Connection].
     */
    internal val requestQueueProviderDefault: ServiceFactory2 = ServiceFactory2 { main, apiClient, webSocketClient ->
        createRequestQueue(main,apiClient,webSocketClient)
    }

    /**
     * Provides a factory that creates an [ApiClient2] from an [AuthMain] instance,
     * a base URL and a [StatSender].
     */
    internal val apiClientProviderDefault: ConnectionFactory2 = ConnectionFactory2 { main, baseUrl, statCollectorManager ->
        createApiClient(main, baseUrl, statCollectorManager)
    }

    /**
     * Creates an [ApiClient2] by delegating to [ClientFactories.createApiClient].
     *
     * @param main The owning [AuthMain] instance.
     * @param baseUrl The base API URL.
     * @param statCollectorManager The [StatSender] used for collecting stats.
     * @return The created [ApiClient2].
     */
    internal fun createApiClient(
        main: AuthMain,
        baseUrl: String,
        statCollectorManager: StatSender
    ): ApiClient2 {
        // Invoked from AuthMain's lazy apiClient on first access. The AuthMain passed in may still
        // be inside its constructor.
        return ClientFactories.createApiClient(main, baseUrl, statCollectorManager)
    }

    /**
     * Creates a [ServiceClient] by delegating to [ClientFactories.createSessionClient].
     *
     * @param main The owning [AuthMain] instance.
     * @param apiClient The client used for API communication.
     * @param webSocketClient The WebSocket connection.
     * @return The created [ServiceClient].
     */
    private fun createRequestQueue(
        main: AuthMain,
        apiClient: ApiClient2,
        webSocketClient: Connection
    ): ServiceClient {
        // The caller has already resolved apiClient and webSocketClient, so both exist when this
        // runs.
        return ClientFactories.createSessionClient(main,apiClient,webSocketClient)
    }

    /**
     * Creates a [Connection] by delegating to [ClientFactories.createWebSocketClient].
     *
     * @param main The owning [AuthMain] instance.
     * @return The created [Connection].
     */
    private fun createWebSocketClient(
        main: AuthMain,
    ): Connection {
        // The result is built once per AuthMain because the caller holds it in a lazy property.
        return ClientFactories.createWebSocketClient(main)
    }
}
