/*
 * Holds the factories used to build sessions, with a default for each. The three connection
 * providers feed a session factory that is built once at construction, while createSession hands
 * the database and command providers to each new SessionManager.
 */
package app.provider

import app.connection.AuthMain
import app.connection.AuthMainFactory
import app.connection.ConfigFactory
import app.connection.ConnectionFactory2
import app.connection.ServiceFactory2
import app.query2.InitParams
import context.SessionContext
import context.SessionManager

/**
 * Defaults for the connection providers come from app.connection's DefaultProviders, written in
 * full because this package has an object with the same simple name.
 */
class Providers(
    val webSocketClientProvider: ConfigFactory = app.connection.DefaultProviders.webSocketClientProviderDefault,
    val requestQueueProvider: ServiceFactory2 = app.connection.DefaultProviders.requestQueueProviderDefault,
    val apiClientProvider: ConnectionFactory2 = app.connection.DefaultProviders.apiClientProviderDefault,
    val dbProvider: DbProvider = DefaultProviders.defaultDbProvider,
    val commandFactoryProvider: CommandFactoryProvider = DefaultProviders.defaultCommandFactoryProvider,
) {
    val sessionFactory: AuthMainFactory = AuthMainFactory(
        webSocketClientProvider,
        requestQueueProvider,
        apiClientProvider
    )

    fun createSession(initParams: InitParams, sendbirdAuthMain: AuthMain): SessionManager {
        val sessionContext = SessionContext(
            initParams,
            sendbirdAuthMain
        )
        return SessionManager(
            initParams.appId,
            sessionContext,
            dbProvider,
            commandFactoryProvider
        )
    }

    /**
     * Equality compares the session factory instead of the three connection providers it was built
     * from, plus the database and command providers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Providers) return false

        if (sessionFactory != other.sessionFactory) return false
        if (dbProvider != other.dbProvider) return false
        if (commandFactoryProvider != other.commandFactoryProvider) return false

        return true
    }

    /**
     * Folds the five provider hashes in constructor order with the usual multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = webSocketClientProvider.hashCode()
        result = 31 * result + requestQueueProvider.hashCode()
        result = 31 * result + apiClientProvider.hashCode()
        result = 31 * result + dbProvider.hashCode()
        result = 31 * result + commandFactoryProvider.hashCode()
        return result
    }
}
