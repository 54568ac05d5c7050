/*
 * Wires the survival arena's socket layer together as process-wide shared objects. One RxSocket
 * and one in-memory connection-id repository are created lazily on first access. The elixir
 * service, the answer service and the game connection service all share that socket. The game
 * connection service is built on its first request and cached, so later calls get the same
 * instance whatever handlers or configuration they pass. Its events handler receives the same
 * repository that getConnectionIdRepository returns.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import android.content.Context

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.socketrx.RxSocketModule
import com.drabenex.preguntados.survivalarena.core.GameConnectionService
import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.survivalarena.infrastructure.service.SocketConsumeElixirService
import com.drabenex.preguntados.survivalarena.infrastructure.service.SocketSendAnswerService
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.DistinctSocketConnectionService
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.HeadersFactory
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.SocketConnectionEventsHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.MessageHandler

object ConnectionFactory {

    /**
     * JvmName renames the private getters so they don't clash at JVM level with the public
     * getConnectionIdRepository and getSocketService functions of the same signature.
     */
    @get:JvmName("connectionIdRepository")
    private val connectionIdRepository by lazy { provideInMemoryConnectionIdRepository() }
    /**
     * Null until provideSocketService first runs; nothing in this object resets it afterwards.
     */
    private var survivalSocketConnectionService: GameConnectionService? = null
    @get:JvmName("socketService")
    private val socketService by lazy { provideRxSocket() }

    private fun provideInMemoryConnectionIdRepository(): InMemoryConnectionIdRepository =
            InMemoryConnectionIdRepository()

    private fun provideRxSocket(): RxSocket = RxSocketModule.provide()

    fun getConnectionIdRepository(): InMemoryConnectionIdRepository = connectionIdRepository

    /**
     * Returns the same shared instance, typed as the core repository interface.
     */
    fun createConnectionIdRepository(): ConnectionIdRepository = getConnectionIdRepository()

    fun getSocketService(): RxSocket = socketService

    /**
     * Both socket-backed services receive the one shared RxSocket, also used by the game
     * connection service.
     */
    fun createSocketConsumeElixirService(): SocketConsumeElixirService = SocketConsumeElixirService(createSocketService())

    fun createSocketSendAnswerService(): SocketSendAnswerService = SocketSendAnswerService(
            createSocketService())

    fun createSocketService(): RxSocket = getSocketService()

    fun createSurvivalSocketService(context: Context,
                                    sessionConfiguration: SessionConfiguration,
                                    handlers: Map<String, MessageHandler>): GameConnectionService =
            provideSocketService(context, handlers, sessionConfiguration)

    /**
     * Only the first call's context, handlers and configuration take effect; later arguments are
     * ignored once the service is cached.
     */
    fun provideSocketService(context: Context,
                             handlers: Map<String, MessageHandler>,
                             sessionConfiguration: SessionConfiguration): GameConnectionService {
        if (survivalSocketConnectionService == null) {
            // The application context is kept because the cached service lives as long as this
            // object, beyond any one screen.
            survivalSocketConnectionService = createDistinctSocketConnectionService(context.applicationContext,
                    sessionConfiguration, handlers)
        }
        // Non-null here, since the branch above assigns it whenever it was empty.
        return survivalSocketConnectionService!!
    }

    /**
     * Combines the shared socket, the URL read from the context, headers built from the session
     * configuration and the events handler.
     */
    private fun createDistinctSocketConnectionService(context: Context,
                                                      configuration: SessionConfiguration,
                                                      messageHandlers: Map<String, MessageHandler>): GameConnectionService =
            DistinctSocketConnectionService(
                    getSocketService(),
                    SurvivalArenaConnectionProperties.getSocketUrl(context),
                    HeadersFactory(configuration),
                    createSocketConnectionEventsHandler(messageHandlers, context))

    /**
     * The handler gets the shared connection-id repository, so it works on the same instance that
     * getConnectionIdRepository hands out.
     */
    private fun createSocketConnectionEventsHandler(messageHandlers: Map<String, MessageHandler>, context: Context): SocketConnectionEventsHandler =
            SocketConnectionEventsHandler(messageHandlers, createConnectionIdRepository(), ErrorHandlerProvider.getErrorHandler(context))

}
