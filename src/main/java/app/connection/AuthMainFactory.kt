/*
 * Builds AuthMain instances from three injectable factories, which default to those in
 * DefaultProviders. Each instance gets a new NetworkReceiver backed by the system
 * ConnectivityManager. Equality and hashing compare only the three factories, so two factories
 * holding equal providers count as equal.
 */
package app.connection

import android.content.Context
import android.net.ConnectivityManager
import com.sendbird.android.auth.NetworkReceiver

class AuthMainFactory internal constructor(
    private val webSocketClientProvider: ConfigFactory = DefaultProviders.webSocketClientProviderDefault,
    private val requestQueueProvider: ServiceFactory2 = DefaultProviders.requestQueueProviderDefault,
    private val apiClientProvider: ConnectionFactory2 = DefaultProviders.apiClientProviderDefault,

    ) : AuthProvider {
    override fun create(params: AuthInitParams, applicationStateHandler: AppLifecycleMonitor): AuthMain =
        createAuthMain(params, applicationStateHandler)

    fun createAuthMain(
        params: AuthInitParams,
        applicationStateHandler: AppLifecycleMonitor
    ): AuthMain {
        // A new receiver is made per call. If getSystemService returns null, the non-null cast
        // throws.
        val receiver=NetworkReceiver(params.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The event dispatcher and the connection config are left to the AuthMain constructor
        // defaults.
        return AuthMain(
            initParams = params,
            applicationStateHandler = applicationStateHandler,
            networkReceiver = receiver,
            requestQueueProvider = requestQueueProvider,
            apiClientProvider = apiClientProvider,
            webSocketClientProvider = webSocketClientProvider
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthMainFactory) return false

        if (webSocketClientProvider != other.webSocketClientProvider) return false
        if (requestQueueProvider != other.requestQueueProvider) return false
        if (apiClientProvider != other.apiClientProvider) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = webSocketClientProvider.hashCode()
        result = 31 * result + requestQueueProvider.hashCode()
        result = 31 * result + apiClientProvider.hashCode()
        return result
    }
}
