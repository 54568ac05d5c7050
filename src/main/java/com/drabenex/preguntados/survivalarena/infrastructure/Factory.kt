/*
 * Builds the survival arena's actions, services and socket message handlers, and wires each of
 * them to a small set of process-wide shared objects. The repositories, the game-event stream, the
 * sound provider and the minishop scheduler are lazy singletons held by this object. Most create
 * methods return a fresh wrapper on every call, so an action built in one place works on the same
 * state as one built elsewhere. Server-side actions are reached through the message-handler map
 * given to the socket service on join or leave. Those actions receive the same gameEvents that the
 * Observe actions wrap. GameService is built once and then kept.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.survivalarena.AppRater
import com.drabenex.preguntados.survivalarena.core.action.player.AnswerQuestion
import com.drabenex.preguntados.survivalarena.core.action.player.ConsumeElixir
import com.drabenex.preguntados.survivalarena.core.action.player.FindAttempts
import com.drabenex.preguntados.survivalarena.core.action.player.FindAvailableArena
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentArena
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentAwards
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentPlayersCount
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentRound
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameConfig
import com.drabenex.preguntados.survivalarena.core.action.player.GetGameStatus
import com.drabenex.preguntados.survivalarena.core.action.player.GetHighlightPlayers
import com.drabenex.preguntados.survivalarena.core.action.player.GetPlayerRewards
import com.drabenex.preguntados.survivalarena.core.action.player.HasToShowRules
import com.drabenex.preguntados.survivalarena.core.action.player.JoinGame
import com.drabenex.preguntados.survivalarena.core.action.player.LeaveGame
import com.drabenex.preguntados.survivalarena.core.action.player.MarkRulesAsSeen
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.survivalarena.core.action.player.UseRightAnswer
import com.drabenex.preguntados.survivalarena.core.action.server.Countdown
import com.drabenex.preguntados.survivalarena.core.action.server.FinishGame
import com.drabenex.preguntados.survivalarena.core.action.server.NewAnswerResult
import com.drabenex.preguntados.survivalarena.core.action.server.NewQuestion
import com.drabenex.preguntados.survivalarena.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survivalarena.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survivalarena.core.action.server.SyncGameClock
import com.drabenex.preguntados.survivalarena.core.domain.ArenaService
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.core.service.RoundResultService
import com.drabenex.preguntados.survivalarena.core.service.RulesService
import com.drabenex.preguntados.survivalarena.infrastructure.clock.ClientClock
import com.drabenex.preguntados.survivalarena.infrastructure.clock.ServerClock
import com.drabenex.preguntados.survivalarena.infrastructure.connection.ApiClient
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandlerProvider
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryArenaRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryAttemptsRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryFinishedPositionRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryGameConfigRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryHighlightedPlayersRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryPlayersRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryRoomMetadataRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.SharedPreferencesLastTimeRulesSeenRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.response.InMemoryElixirConfigurationRepository
import com.drabenex.preguntados.survivalarena.infrastructure.service.ApiArenaService
import com.drabenex.preguntados.survivalarena.infrastructure.service.DefaultFinishedPositionService
import com.drabenex.preguntados.survivalarena.infrastructure.service.DefaultRoundResultService
import com.drabenex.preguntados.survivalarena.infrastructure.service.DefaultStatsTimeoutService
import com.drabenex.preguntados.survivalarena.infrastructure.service.GameService
import com.drabenex.preguntados.survivalarena.infrastructure.service.SurvivalEconomyService
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.AnswerResultHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.CountdownHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.GameStatusHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.MessageHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.NewQuestionHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.RoomStatusHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler.RoomSyncHandler
import com.drabenex.preguntados.survivalarena.infrastructure.sound.SoundProvider
import com.drabenex.preguntados.survivalarena.infrastructure.tracking.SurvivalArenaGameAnalytics
import com.drabenex.preguntados.survivalarena.presentation.game.question.RightAnswerMinishopScheduler

object Factory {

    /**
     * Holds the GameService built by the first createGameService call. It is null until then and
     * is never reset here.
     */
    private var gameService: GameService? = null
    /**
     * One RxGameChangeEvents for the whole process. Server actions such as Countdown and
     * NewQuestion and the Observe actions all get this same instance, so the socket side and its
     * observers share one event channel.
     */
    val gameEvents: GameChangeEvents by lazy {
        RxGameChangeEvents()
    }

    val rightAnswerMinishopScheduler: RightAnswerMinishopScheduler by lazy {
        RightAnswerMinishopScheduler()
    }

    val soundProvider: SoundProvider by lazy {
        SoundProvider()
    }

    /**
     * Each call builds a new analytics wrapper over the TrackEvent action from AnalyticsFactory
     * and the connection id repository from ConnectionFactory.
     */
    fun createAnalytics(): SurvivalArenaGameAnalytics {
        return SurvivalArenaGameAnalytics(createTrackEvent() , ConnectionFactory.createConnectionIdRepository())
    }

    /**
     * Answers go out through the socket send service. The action uses the shared gameRepository,
     * the same one that the server-side NewQuestion and FinishGame actions receive.
     */
    fun createAnswerQuestion(): AnswerQuestion {
        return AnswerQuestion(gameRepository, ConnectionFactory.createSocketSendAnswerService())
    }

    /**
     * Gets a new SurvivalEconomyService each time. The elixir configuration and game repositories
     * are the shared singletons, so it works on the same elixir configuration that NewAnswerResult
     * and the stats timeout service receive.
     */
    fun createConsumeElixir(): ConsumeElixir {
        return ConsumeElixir(
            ConnectionFactory.createSocketConsumeElixirService(),
            createEconomyService(),
            elixirConfigurationRepository,
            gameRepository
        )
    }

    /**
     * The COUNTDOWN message handler gets its action from here. The action receives the shared
     * events, game and players repositories.
     */
    fun createCountdown(): Countdown {
        return Countdown(gameEvents, gameRepository, playersRepository)
    }

    fun createEconomyService(): SurvivalEconomyService {
        return SurvivalEconomyService()
    }

    fun createEventBus(): EventBus {
        return EventBusModule.getEventBus()
    }

    /**
     * sessionConfiguration is passed in per call, while the game and players repositories are
     * shared. Two statuses built with different configurations therefore still share one game
     * repository.
     */
    fun createGetGameStatus(sessionConfiguration: SessionConfiguration): GetGameStatus {
        return GetGameStatus(gameRepository, playersRepository, sessionConfiguration)
    }

    fun createGetHighlightPlayers(): GetHighlightPlayers {
        return GetHighlightPlayers(highlightedPlayersRepository)
    }

    /**
     * Sends through the same socket send service path as AnswerQuestion and adds analytics and
     * economy services, each built fresh for this action.
     */
    fun createUseRightAnswer(context: Context): UseRightAnswer {
        return UseRightAnswer(
            gameRepository,
            ConnectionFactory.createSocketSendAnswerService(),
            createAnalytics(),
            createEconomyService()
        )
    }

    /**
     * Room metadata is shared by JoinGame, the ROOM_STATUS handler's NewRoomStatus,
     * ObserveRoomStatusChange and GetCurrentPlayersCount.
     */
    private val roomMetadataRepository
            by lazy {
                InMemoryRoomMetadataRepository()
            }
    /**
     * Shared by NewRoomStatus, ObserveRoomStatusChange and GetHighlightPlayers.
     */
    private val highlightedPlayersRepository by lazy {
        InMemoryHighlightedPlayersRepository()
    }
    /**
     * Public and shared by ConsumeElixir, NewAnswerResult and DefaultStatsTimeoutService.
     */
    val elixirConfigurationRepository by lazy {
        InMemoryElixirConfigurationRepository()
    }
    /**
     * The game repository shared by the answer, elixir, countdown, question, result and finish
     * actions. It is lazy, so it is created on first use and kept for the process.
     */
    private val gameRepository by lazy {
        InMemoryGameRepository()
    }
    /**
     * Shared by DefaultFinishedPositionService and GetPlayerRewards, so finished positions and
     * rewards use one store.
     */
    private val finishedPositionRepository by lazy {
        InMemoryFinishedPositionRepository()
    }

    /**
     * Shared by FindAvailableArena, GetCurrentArena, GetCurrentAwards and GetPlayerRewards.
     */
    private val arenaRepository by lazy {
        InMemoryArenaRepository()
    }
    /**
     * Public. FindAvailableArena and FindAttempts both receive this instance.
     */
    val attemptsRepository by lazy {
        InMemoryAttemptsRepository()
    }
    /**
     * Public and shared by Countdown, GetGameStatus and NewQuestionResult.
     */
    val playersRepository by lazy {
        InMemoryPlayersRepository()
    }
    /**
     * Public. The ROOM_SYNC handler's SyncGameClock and GetGameConfig both receive it.
     */
    val gameConfigRepository by lazy {
        InMemoryGameConfigRepository()
    }


    fun createFindAttempts(): FindAttempts {
        return FindAttempts(attemptsRepository)
    }

    /**
     * The arena service is built per call from the session configuration and the API client. The
     * arena and attempts repositories it is given are the shared ones.
     */
    fun createFindAvailableArena(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): FindAvailableArena {
        return FindAvailableArena(
            createArenaService(sessionConfiguration, context),
            arenaRepository,
            attemptsRepository
        )
    }

    /**
     * Builds a new service on each call, over the shared finished-position repository. A
     * SessionConfiguration can be passed as playerInfoService, because that interface extends
     * PlayerInfoService.
     */
    fun createFinishedPositionService(playerInfoService: PlayerInfoService): DefaultFinishedPositionService {
        return DefaultFinishedPositionService(
            finishedPositionRepository,
            playerInfoService
        )
    }

    fun createFinishGameAction(): FinishGame {
        return FinishGame(gameRepository)
    }

    // Created on the first call and reused afterwards
    fun createGameService(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): GameService {
        // Later calls return the first instance and ignore their context and sessionConfiguration,
        // so a new session configuration does not reach GameService through here.
        if (gameService == null) {
            // Backed by the same survival_shared_preferences file that the rules repository uses.
            gameService =
                GameService(
                    SurvivalSharedPreferences(
                        createSharedPreferences(context),
                        sessionConfiguration
                    )
                )
        }
        // Non-null here, because the branch above assigns it whenever it was null.
        return gameService!!
    }

    fun createGetCurrentArena(): GetCurrentArena {
        return GetCurrentArena(arenaRepository)
    }

    fun createGetCurrentPlayersCount(): GetCurrentPlayersCount {
        return GetCurrentPlayersCount(roomMetadataRepository)
    }

    fun createGetCurrentQuestion(): GetCurrentRound {
        return GetCurrentRound(gameRepository)
    }

    fun createGetGameConfig(): GetGameConfig {
        return GetGameConfig(gameConfigRepository)
    }

    fun createGetPlayerRewards(): GetPlayerRewards {
        return GetPlayerRewards(arenaRepository, finishedPositionRepository)
    }

    fun createGetRewardsAction(): GetCurrentAwards {
        return GetCurrentAwards(arenaRepository)
    }

    fun createHasToShowRules(context: Context): HasToShowRules {
        // Uses the application context, and the !! assumes it is non-null. It opens the same
        // preferences file as createMarkRulesAsSeen, so both actions work on one rules-seen store.
        val rulesService = createRulesService(context.applicationContext!!)
        return HasToShowRules(rulesService)

    }

    fun createJoinGame(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): JoinGame {
        // Each call builds a new handler map. The socket service gets handlers whose actions are
        // new, while their repositories and event stream are the shared singletons.
        return JoinGame(
            ConnectionFactory.provideSocketService(
                context,
                createMessageHandlers(sessionConfiguration , context),
                sessionConfiguration
            ),
            ConnectionFactory.createConnectionIdRepository(),
            gameEvents,
            roomMetadataRepository
        )
    }

    fun createLeaveGame(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): LeaveGame {
        // LeaveGame gets its own handler map, built the same way as for JoinGame but passed
        // through a different ConnectionFactory method.
        return LeaveGame(
            ConnectionFactory.createSurvivalSocketService(
                context,
                sessionConfiguration,
                createMessageHandlers(sessionConfiguration , context)
            )
        )
    }

    fun createMarkRulesAsSeen(context: Context): MarkRulesAsSeen {
        return MarkRulesAsSeen(createRulesService(context))
    }

    fun createNewQuestion(): NewQuestion {
        return NewQuestion(gameEvents, gameRepository)
    }

    fun createObserveGameEvents(): ObserveGameEvents {
        return ObserveGameEvents(gameEvents)
    }

    fun createObserveQuestionResult(): ObserveQuestionResult {
        return ObserveQuestionResult(gameEvents, gameRepository)
    }

    fun createObserveRoomStatusChange(): ObserveRoomStatusChange {
        return ObserveRoomStatusChange(
            gameEvents,
            roomMetadataRepository,
            highlightedPlayersRepository
        )
    }

    fun createQuestionResultAction(playerInfoService: PlayerInfoService): NewQuestionResult {
        return NewQuestionResult(
            gameRepository,
            playersRepository,
            createFinishedPositionService(playerInfoService)
        )
    }

    fun createRater(context: Context): AppRater {
        return AppRater(context)
    }

    fun createRoundResultService(
        context: Context,
        sessionConfiguration: SessionConfiguration
    ): RoundResultService {
        // sessionConfiguration is passed where the NewQuestionResult builder expects a
        // PlayerInfoService, which SessionConfiguration extends. The result service also gets the
        // shared gameEvents and a fresh finish action over the shared game repository.
        return DefaultRoundResultService(
            createQuestionResultAction(sessionConfiguration),
            createFinishGameAction(),
            sessionConfiguration,
            createGetPlayerRewards(),
            createEconomyService(),
            gameEvents,
            provideErrorHandler(context)
        )
    }

    /**
     * Rules state is kept in shared preferences rather than in the in-memory repositories, so it
     * outlives the process.
     */
    fun createRulesService(context: Context): RulesService {
        return RulesService(createLastTimeRulesSeenRepository(context))
    }

    fun createStatsTimeoutService(): DefaultStatsTimeoutService {
        return DefaultStatsTimeoutService(elixirConfigurationRepository)
    }


    private fun getApiClient(context: Context): ApiClient {
        val applicationContext = context.applicationContext
        // The builder is handed to InstanceCache under the ApiClient class key. It captures only
        // the application context, so an Activity passed in is not held by the client it builds.
        return InstanceCache.instance(ApiClient::class.java) {
            // The REST base URL comes from the connection properties, and !! fails if the
            // application context is null.
            val url = SurvivalArenaConnectionProperties.getRestUrl(applicationContext!!)
            Log.d("SurvivalArena", "api client to ${url}")
            PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(applicationContext, ApiClient::class.java, url)
        }
    }

    private fun createArenaService(
        configuration: SessionConfiguration,
        context: Context
    ): ArenaService {
        return ApiArenaService(getApiClient(context), configuration)
    }

    /**
     * Every handler and the round result service get their error handler through here, with one
     * call per use.
     */
    private fun provideErrorHandler(context: Context): ErrorHandler {
        return ErrorHandlerProvider.getErrorHandler(context)
    }

    private fun createNewAnswerResult(): NewAnswerResult {
        return NewAnswerResult(gameEvents, elixirConfigurationRepository)
    }

    private fun createNewRoomStatus(): NewRoomStatus {
        return NewRoomStatus(gameEvents, roomMetadataRepository, highlightedPlayersRepository)
    }

    /**
     * Creates a fresh ServerClock over a fresh ClientClock on each call, paired with the shared
     * game config repository.
     */
    private fun createSyncGameClock(): SyncGameClock {
        return SyncGameClock(gameConfigRepository, createServerClock())
    }

    private fun createServerClock(): ServerClock {
        return ServerClock(ClientClock())
    }


    private fun createLastTimeRulesSeenRepository(context: Context): SharedPreferencesLastTimeRulesSeenRepository {
        return SharedPreferencesLastTimeRulesSeenRepository(createSharedPreferences(context))
    }

    private fun createSharedPreferences(context: Context): SharedPreferences {
        // Uses a fixed file name with MODE_PRIVATE. GameService and the rules repository both open
        // this one file, and Android returns the same preferences for the same name.
        return context.getSharedPreferences("survival_shared_preferences", Context.MODE_PRIVATE)
    }

    private fun createTrackEvent(): TrackEvent {
        return AnalyticsFactory.createTrackEventAction()
    }

    // Socket message type to the handler that processes it
    private fun createMessageHandlers(sessionConfiguration: SessionConfiguration, context: Context): Map<String, MessageHandler> {
        // Each entry builds its own action with new wrappers. The keys are distinct, so mapOf
        // overwrites none of them. The GAME_STATUS entry builds a whole DefaultRoundResultService,
        // including its own finish and reward actions.
        return mapOf(
            Pair(
                "COUNTDOWN",
                CountdownHandler(createCountdown())
            ),
            Pair(
                "ROOM_STATUS",
                RoomStatusHandler(createNewRoomStatus(), provideErrorHandler(context))
            ),
            Pair(
                "GAME_STATUS",
                GameStatusHandler(createRoundResultService(context, sessionConfiguration))
            ),
            Pair(
                "NEW_QUESTION",
                NewQuestionHandler(createNewQuestion(), provideErrorHandler(context))
            ),
            Pair(
                "ANSWER_RESULT",
                AnswerResultHandler(createNewAnswerResult(), provideErrorHandler(context))
            ),
            Pair(
                "ROOM_SYNC",
                RoomSyncHandler(createSyncGameClock(), provideErrorHandler(context))
            ),
            Pair(
                "ERROR",
                GameErrorHandler(provideErrorHandler(context))
            )
        )
    }
}
