/*
 * Builds the survival game's actions and services for callers. It wires them all to one set of
 * in-memory repositories, one GameChangeEvents stream, one SocketService and one error buffer, all
 * held by this object. The handlers for server messages build server actions on the same event
 * stream and repositories that player actions such as AnswerQuestion, GetCurrentQuestion and
 * ObserveQuestionResult take, so both sides work on the same instances. Most create methods return
 * a new object on each call, while the repositories, the event stream and the connection service
 * are built once and reused. The socket connection service is built by the first createJoinGame or
 * createLeaveGame call, so that call's context and SessionConfiguration fix its URL, handlers and
 * configuration.
 */
package com.drabenex.preguntados.survival.v1.infrastructure

import android.content.Context
import android.net.ConnectivityManager

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.socket.core.insfrastructure.SocketFactory
import com.drabenex.preguntados.survival.v1.core.GameConnectionService
import com.drabenex.preguntados.survival.v1.core.action.player.AnswerQuestion
import com.drabenex.preguntados.survival.v1.core.action.player.GetCurrentQuestion
import com.drabenex.preguntados.survival.v1.core.action.player.GetGameConfig
import com.drabenex.preguntados.survival.v1.core.action.player.GetGameStatus
import com.drabenex.preguntados.survival.v1.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v1.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.survival.v1.core.action.player.UseRightAnswer
import com.drabenex.preguntados.survival.v1.core.action.server.Countdown
import com.drabenex.preguntados.survival.v1.core.action.server.NewQuestion
import com.drabenex.preguntados.survival.v1.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survival.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survival.v1.core.action.server.SyncGameClock
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v1.infrastructure.clock.ClientClock
import com.drabenex.preguntados.survival.v1.infrastructure.clock.ServerClock
import com.drabenex.preguntados.survival.v1.infrastructure.connection.SurvivalConnectionProperties
import com.drabenex.preguntados.survival.v1.infrastructure.error.GameErrorsBuffer
import com.drabenex.preguntados.survival.v1.infrastructure.repository.ApiGameConfigResponseRepository
import com.drabenex.preguntados.survival.v1.infrastructure.repository.GameConfigClient
import com.drabenex.preguntados.survival.v1.infrastructure.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.survival.v1.infrastructure.repository.InMemoryGameConfigRepository
import com.drabenex.preguntados.survival.v1.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.survival.v1.infrastructure.repository.InMemoryPlayersRepository
import com.drabenex.preguntados.survival.v1.infrastructure.repository.InMemoryRoomStatusRepository
import com.drabenex.preguntados.survival.v1.infrastructure.service.SocketSendAnswerService
import com.drabenex.preguntados.survival.v1.infrastructure.service.SurvivalEconomyService
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.SocketConnectionService
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.CountdownHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameStatusHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.MessageHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.NewQuestionHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.RoomStatusMessageHandler
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.AndroidConnectionStatus
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.Attempt
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.ConnectionStatus
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.ConnectivityAnalytics
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.JoinGameRetryPolicy
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.SendAnswerRetryPolicy
import com.drabenex.preguntados.survival.v1.infrastructure.tracking.SurvivalGameAnalytics
import com.google.gson.Gson

/**
 * As a Kotlin object this has one instance, so its shared fields act as process-wide state for the
 * survival game.
 */
object Factory {

    /**
     * Read eagerly when Factory is first initialized, unlike the lazy properties below; the same
     * buffer goes to the connection service and the ERROR message handler, and gameErrorSubject
     * exposes it.
     */
    private val errorSubject = GameErrorsBuffer.INSTANCE.get()
    /**
     * Each lazy property is built once, on first access, by its initializer object at the end of
     * the file; Kotlin's default lazy is synchronized, so concurrent first reads still get a
     * single instance.
     */
    private val gameEvents: GameChangeEvents by lazy { GameChangeEventsInitializer.get() }
    private val socketService: SocketService by lazy { SocketServiceInitializer.get() }
    private val roomStatusRepository: InMemoryRoomStatusRepository by lazy { RoomStatusRepositoryInitializer.get() }
    private val gameRepository: InMemoryGameRepository by lazy { GameRepositoryInitializer.get() }
    private val playersRepository: InMemoryPlayersRepository by lazy { PlayersRepositoryInitializer.get() }
    private val gameConfigRepository: InMemoryGameConfigRepository by lazy { GameConfigRepositoryInitializer.get() }
    private val connectionIdRepository: InMemoryConnectionIdRepository by lazy { ConnectionIdRepositoryInitializer.get() }

    /**
     * Null until getOrCreateConnectionService first runs; after that it keeps that first service
     * for as long as this object lives.
     */
    private var connectionService: SocketConnectionService? = null

    internal val gameErrorSubject get() = errorSubject

    /**
     * A getter, not a stored value: every read builds a new Gson, so the answer sender and the
     * error handler each get their own instance.
     */
    internal val gson: Gson get() = Gson()

    private fun createCountdown(): Countdown {
        return Countdown(gameEvents, gameRepository)
    }

    private fun createNewQuestion(): NewQuestion {
        return NewQuestion(gameEvents, gameRepository)
    }

    private fun createNewRoomStatus(): NewRoomStatus {
        return NewRoomStatus(gameEvents, roomStatusRepository)
    }

    private fun createApiGameConfigResponseRepository(context: Context): ApiGameConfigResponseRepository {
        return ApiGameConfigResponseRepository(createGameConfigClient(context))
    }

    /**
     * Each call builds a fresh policy with its own attempt list and its own ConnectivityAnalytics.
     */
    private fun createJoinGameRetryPolicy(context: Context): JoinGameRetryPolicy {
        return JoinGameRetryPolicy(createAttempts(), createConnectivityAnalytics(context))
    }

    private fun createSendAnswerRetryPolicy(context: Context): SendAnswerRetryPolicy {
        return SendAnswerRetryPolicy(createAttempts(), createConnectivityAnalytics(context))
    }

    /**
     * Every call yields a new sender, but all senders share the one SocketService and the one
     * connection ID repository.
     */
    private fun createSocketSendAnswerService(context: Context): SocketSendAnswerService {
        return SocketSendAnswerService(
            socketService,
            gson,
            createSendAnswerRetryPolicy(context),
            createConnectionIdRepository()
        )
    }

    private fun createTrackEvent(context: Context): TrackEvent {
        return AnalyticsFactory.createTrackEventAction(context)
    }

    /**
     * Returns a new list on each call, so no two retry policies share one: seven attempts of 500
     * ms, 500 ms, 1 s, 1 s, 1 s, 2 s and 2 s, whose delays add up to 8 s.
     */
    private fun createAttempts(): List<Attempt> {
        return listOf(
            Attempt.ofMilliseconds(500),
            Attempt.ofMilliseconds(500),
            Attempt.ofSeconds(1),
            Attempt.ofSeconds(1),
            Attempt.ofSeconds(1),
            Attempt.ofSeconds(2),
            Attempt.ofSeconds(2)
        )
    }

    fun createAnalytics(context: Context): SurvivalGameAnalytics {
        // Each call builds a new TrackEvent through AnalyticsFactory, but the connection ID
        // repository is the shared one.
        return SurvivalGameAnalytics(createTrackEvent(context), createConnectionIdRepository())
    }

    fun createAnswerQuestion(context: Context): AnswerQuestion {
        // Uses the shared game repository that the server actions behind the message handlers are
        // also built on.
        return AnswerQuestion(gameRepository, createSocketSendAnswerService(context))
    }

    /**
     * Despite the name, this hands back the single lazily built repository, so JoinGame, the
     * connection service, the answer senders and analytics all see the same connection ID.
     */
    fun createConnectionIdRepository(): ConnectionIdRepository {
        return connectionIdRepository
    }

    /**
     * A new instance on each call, so UseRightAnswer and NewQuestionResult each get a separate
     * one.
     */
    fun createEconomyService(): SurvivalEconomyService {
        return SurvivalEconomyService()
    }

    fun createGetCurrentQuestion(): GetCurrentQuestion {
        return GetCurrentQuestion(gameRepository)
    }

    fun createGetGameConfig(): GetGameConfig {
        return GetGameConfig(gameConfigRepository)
    }

    /**
     * Uses the configuration passed here, which can differ from the one the shared connection
     * service was built with.
     */
    fun createGetGameStatus(sessionConfiguration: SessionConfiguration): GetGameStatus {
        return GetGameStatus(gameRepository, playersRepository, sessionConfiguration)
    }

    /**
     * The connection service comes from getOrCreateConnectionService, so only the first of these
     * calls decides its socket URL and configuration.
     */
    fun createJoinGame(context: Context, sessionConfiguration: SessionConfiguration): JoinGame {
        return JoinGame(
            getOrCreateConnectionService(context, sessionConfiguration),
            connectionIdRepository
        )
    }

    fun createLeaveGame(context: Context, sessionConfiguration: SessionConfiguration): LeaveGame {
        // Gets the same connection service object as JoinGame once either one has run.
        return LeaveGame(getOrCreateConnectionService(context, sessionConfiguration))
    }

    /**
     * Despite its name this returns a SyncGameClock; it pairs the API-backed config repository
     * with the in-memory one that GetGameConfig reads, plus a ServerClock built around a
     * ClientClock.
     */
    fun createLoadGameConfig(context: Context): SyncGameClock {
        return SyncGameClock(
            createApiGameConfigResponseRepository(context),
            gameConfigRepository, ServerClock(
                ClientClock()
            )
        )
    }

    fun createObserveGameEvents(): ObserveGameEvents {
        return ObserveGameEvents(gameEvents)
    }

    fun createObserveQuestionResult(): ObserveQuestionResult {
        return ObserveQuestionResult(gameEvents, gameRepository)
    }

    fun createObserveRoomStatusChange(): ObserveRoomStatusChange {
        return ObserveRoomStatusChange(gameEvents, roomStatusRepository)
    }

    /**
     * Each call builds a new answer sender with its own retry policy, a new analytics instance and
     * a new economy service.
     */
    fun createUseRightAnswer(context: Context): UseRightAnswer {
        return UseRightAnswer(
            gameRepository,
            createSocketSendAnswerService(context),
            createAnalytics(
                context
            ),
            createEconomyService()
        )
    }

    /**
     * Only used for the GAME_STATUS handler, and that handler map is built only with the
     * connection service, so one instance exists per connection service.
     */
    private fun createNewQuestionResult(configuration: SessionConfiguration): NewQuestionResult {
        return NewQuestionResult(
            gameEvents,
            gameRepository,
            playersRepository,
            configuration,
            createEconomyService()
        )
    }

    /**
     * Keys are incoming message type strings paired with their handlers; it is called only when
     * the connection service is first built, so each handler and its server action are created
     * once.
     */
    private fun createMessageHandlers(configuration: SessionConfiguration): Map<String, MessageHandler> {
        return mapOf(
            "ROOM_STATUS" to RoomStatusMessageHandler(createNewRoomStatus()),
            "COUNTDOWN" to CountdownHandler(
                createCountdown()
            ),
            "NEW_QUESTION" to NewQuestionHandler(
                createNewQuestion()
            ),
            "GAME_STATUS" to GameStatusHandler(
                createNewQuestionResult(
                    configuration
                )
            ),
            "ERROR" to GameErrorHandler(errorSubject, gson)
        )
    }

    private fun createConnectivityAnalytics(context: Context): ConnectivityAnalytics {
        // Each call asks the system for the connectivity manager again and wraps it in a new
        // AndroidConnectionStatus.
        val status = createConnectionStatus(context)
        return ConnectivityAnalytics(status, createTrackEvent(context))
    }

    // The socket connection is created once and shared by later callers.
    private fun getOrCreateConnectionService(
        context: Context,
        configuration: SessionConfiguration
    ): GameConnectionService {
        // Only the first call builds the service; later calls return it unchanged and ignore their
        // own context and configuration.
        if (connectionService == null) {
            connectionService = SocketConnectionService(
                socketService,
                SurvivalConnectionProperties.INSTANCE.getSocketUrl(
                    context
                ),
                createMessageHandlers(
                    configuration
                ),
                configuration,
                errorSubject,
                createConnectionIdRepository(),
                createJoinGameRetryPolicy(context)
            )
        }

        // Non-null here because the branch above assigns the field whenever it was null.
        return connectionService!!
    }

    private fun createConnectionStatus(context: Context): ConnectionStatus {
        // getSystemService returns a plain Object, so the cast narrows it to the
        // ConnectivityManager that AndroidConnectionStatus needs.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return AndroidConnectionStatus(manager)
    }

    private fun createGameConfigClient(context: Context): GameConfigClient {
        // InstanceCache is asked for the client by its class, with GameConfigClientFactory passed
        // as the builder, so building the Retrofit client is left to the cache.
        return InstanceCache.instance(
            GameConfigClient::class.java,
            GameConfigClientFactory(context)
        )
    }

}

// The shared instances that Factory's lazy properties hold, each created on first use.
private object GameChangeEventsInitializer { fun get(): GameChangeEvents = RxGameChangeEvents() }
/**
 * This socket service is shared by the connection service and by every answer sender.
 */
private object SocketServiceInitializer { fun get(): SocketService = SocketFactory.okHttpSocketService() }
private object RoomStatusRepositoryInitializer { fun get() = InMemoryRoomStatusRepository() }
private object GameRepositoryInitializer { fun get() = InMemoryGameRepository() }
private object PlayersRepositoryInitializer { fun get() = InMemoryPlayersRepository() }
private object GameConfigRepositoryInitializer { fun get() = InMemoryGameConfigRepository() }
private object ConnectionIdRepositoryInitializer { fun get() = InMemoryConnectionIdRepository() }

/**
 * The game config's Retrofit client, at the survival REST url of this machine's settings.
 */
private class GameConfigClientFactory(private val context: Context) : () -> GameConfigClient {
    /**
     * Built with the default exception mapper, and the REST URL is read from
     * SurvivalConnectionProperties using the context given to this factory.
     */
    override fun invoke(): GameConfigClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
        context, GameConfigClient::class.java,
        SurvivalConnectionProperties.INSTANCE.getRestUrl(context)
    )
}
