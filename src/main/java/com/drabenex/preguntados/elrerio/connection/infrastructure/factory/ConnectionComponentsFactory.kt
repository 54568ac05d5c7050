/*
 * Wires the connection layer together by hand, with no dependency injection container.
 * createSocketConnectionService asks for a socket and a headers provider and joins them with the
 * caller's URL and dispatcher. createConfigurationRepository points a Retrofit client at the REST
 * URL read from preferences at creation time. The functions keep no state of their own, so the
 * order of calls does not matter apart from passing one result into the next, such as a repository
 * into createConfigurationService.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.factory

import android.content.Context
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ConfigurationRepository
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationClient
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.NetworkConfigurationRepository
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.BroadcastSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.HeadersProvider
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.socketrx.RxSocketModule

object ConnectionComponentsFactory {

    fun createHeadersProvider(sessionInfoProvider: SessionInfoProvider): HeadersProvider =
        HeadersProvider(sessionInfoProvider)

    fun createRxSocket(): RxSocket =
        RxSocketModule.provide()

    /**
     * The spread operator passes the vararg array on as separate arguments, so the broadcaster
     * forwards to the dispatchers in the same order they were given.
     */
    fun createBroadcastSocketEventsDispatcher(vararg eventsDispatcher: SocketEventsDispatcher) =
        BroadcastSocketEventsDispatcher(*eventsDispatcher)

    fun createConfigurationRepository(
        context: Context,
        retrofitFactory: PreguntadosRetrofitFactory,
        sessionInfoProvider: SessionInfoProvider
    ): ConfigurationRepository {
        // The base URL is read only once, here, so a later setServerUrl change does not reach this
        // client; a new repository has to be created to pick it up.
        val client = retrofitFactory.createClient(
            context,
            ConfigurationClient::class.java,
            ElreRioConnectionConfiguration.getRestUrl(context)
        )

        return NetworkConfigurationRepository(client, sessionInfoProvider)
    }

    fun createConfigurationService(configurationRepository: ConfigurationRepository) =
        ConfigurationService(configurationRepository)

    /**
     * apiUrl goes unchanged into SocketConnectionService and from there to RxSocket.connect; no
     * scheme conversion happens on this path, unlike ElreRioConnectionConfiguration.getSocketUrl,
     * which does one.
     */
    fun createSocketConnectionService(
        apiUrl: String,
        eventsDispatcher: SocketEventsDispatcher,
        sessionInfoProvider: SessionInfoProvider
    ): SocketConnectionService =
        SocketConnectionService(
            apiUrl,
            createRxSocket(),
            createHeadersProvider(sessionInfoProvider),
            eventsDispatcher
        )
}
