/*
 * Builds and caches the socket plumbing for survival games. Lazy fields hold one connection id
 * repository and two RxSocket references, each taken from RxSocketModule.provide on first use. The
 * game connection service is created on the first provideRandomSocketService call and wired to the
 * socket field, a headers factory and an events handler that shares the connection id repository.
 * Every later call returns that same service. Answer sending also goes through the socket field,
 * while createSocketService hands out the other reference.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import android.content.Context
import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.socketrx.RxSocketModule
import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.survival.v2.infrastructure.service.SocketSendAnswerService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.HeadersFactory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.SocketConnectionEventsHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.SocketConnectionService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.MessageHandler

object ConnectionFactory {

    /**
     * Filled on the first provideRandomSocketService call and then returned as is, even when later
     * calls pass different handlers or session configuration.
     */
    private var randomSurvivalSocketConnectionService: GameConnectionService? = null
    /**
     * Kotlin lazy builds each of these once on first access, with synchronized initialization by
     * default, and returns that same instance afterwards.
     */
    private val connectionIdRepository by lazy { newConnectionIdRepository() }
    /**
     * Reached only through createSocketService; the connection service and the answer service use
     * the socket field instead.
     */
    private val randomSocketService by lazy { newRandomSocket() }
    private val socket by lazy { newSocket() }

    /**
     * Returns the same instance that createSocketConnectionEventsHandler passes to
     * SocketConnectionEventsHandler.
     */
    fun createConnectionIdRepository(): InMemoryConnectionIdRepository {
        return sharedConnectionIdRepository()
    }

    /**
     * Builds a new SocketSendAnswerService on each call, but every one wraps the same shared
     * socket used by the connection service.
     */
    fun createSocketSendAnswerService(context: Context): SocketSendAnswerService {
        return SocketSendAnswerService(
            sharedSocket(),
            Factory.getGson(), Factory.createAnalytics(context)
        )
    }

    /**
     * Returns randomSocketService, not the socket field the connection service is built on.
     */
    fun createSocketService(): RxSocket {
        return sharedRandomSocket()
    }

    /**
     * Only reorders the arguments for provideRandomSocketService, so it is subject to the same
     * caching.
     */
    fun createSurvivalSocketService(
        context: Context,
        sessionConfiguration: SessionConfiguration,
        handlers: Map<String, MessageHandler>
    ): GameConnectionService {
        return provideRandomSocketService(context, handlers, sessionConfiguration)
    }

    /**
     * Called only from provideRandomSocketService. It combines the shared socket, the socket URL
     * read from the context, headers derived from the session configuration and the events
     * handler.
     */
    private fun createSocketConnectionService(
        context: Context,
        sessionConfiguration: SessionConfiguration,
        handlers: Map<String, MessageHandler>
    ): SocketConnectionService {
        val socket = sharedSocket()
        return SocketConnectionService(
            socket,
            SurvivalConnectionProperties.getSocketUrl(context),
            HeadersFactory(sessionConfiguration),
            createSocketConnectionEventsHandler(handlers, context)
        )
    }

    private fun createSocketConnectionEventsHandler(
        handlers: Map<String, MessageHandler>,
        context: Context
    ): SocketConnectionEventsHandler {
        // Incoming messages are dispatched by string key through the handlers map; errors go to
        // Factory.gameErrorSubject, and the shared connection id repository is passed in.
        return SocketConnectionEventsHandler(
            handlers,
            Factory.gameErrorSubject,
            createConnectionIdRepository(),
            Factory.createAnalytics(context)
        )
    }

    private fun sharedConnectionIdRepository(): InMemoryConnectionIdRepository {
        return connectionIdRepository
    }

    private fun sharedRandomSocket(): RxSocket {
        return randomSocketService
    }

    private fun sharedSocket(): RxSocket {
        return socket
    }

    private fun newConnectionIdRepository() = InMemoryConnectionIdRepository()

    private fun newRandomSocket() = RxSocketModule.provide()

    private fun newSocket() = RxSocketModule.provide()

    /**
     * Uses a lazy null check, so the first caller's context, handlers and session configuration
     * decide the service. Passing applicationContext keeps the long-lived cached service from
     * being built on a short-lived caller context.
     */
    fun provideRandomSocketService(
        context: Context,
        handlers: Map<String, MessageHandler>,
        sessionConfiguration: SessionConfiguration
    ): GameConnectionService {
        if (randomSurvivalSocketConnectionService == null) {
            randomSurvivalSocketConnectionService = createSocketConnectionService(
                context.applicationContext, sessionConfiguration, handlers
            )
        }
        return randomSurvivalSocketConnectionService!!
    }
}
