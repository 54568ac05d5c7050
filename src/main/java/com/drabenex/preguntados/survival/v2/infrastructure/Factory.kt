/*
 * Builds the survival game's actions, services and socket message handlers, and wires them to
 * shared objects held in this singleton. The lazy repositories and the gameEvents stream are
 * created once and passed to every action that needs them. As a result, state handed to the
 * socket-driven actions (NewRoomStatus, Countdown, NewQuestion, NewQuestionResult) goes to the
 * same repositories and stream that the Get and Observe actions are built on. Most create methods
 * construct a new object on each call, while createGameService caches its first result.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.survival.v2.AppRater
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.action.player.AnswerQuestion
import com.drabenex.preguntados.survival.v2.core.action.player.GetCurrentRound
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameConfig
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameStatus
import com.drabenex.preguntados.survival.v2.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveQuestionResult
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveRoomStatusChange
import com.drabenex.preguntados.survival.v2.core.action.player.UseRightAnswer
import com.drabenex.preguntados.survival.v2.core.action.server.Countdown
import com.drabenex.preguntados.survival.v2.core.action.server.NewQuestion
import com.drabenex.preguntados.survival.v2.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survival.v2.core.action.server.NewRoomStatus
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import com.drabenex.preguntados.survival.v2.core.service.ToggleService
import com.drabenex.preguntados.survival.v2.infrastructure.error.GameErrorsBuffer
import com.drabenex.preguntados.survival.v2.infrastructure.repository.BoosterReceivedTracker
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryGameConfigRepository
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryPlayersRepository
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryRoomStatusRepository
import com.drabenex.preguntados.survival.v2.infrastructure.service.GameService
import com.drabenex.preguntados.survival.v2.infrastructure.service.SurvivalEconomyService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.CountdownHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameStatusHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.MessageHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.NewQuestionHandler
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.RoomStatusMessageHandler
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundProvider
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import com.drabenex.preguntados.survival.v2.presentation.game.question.RightAnswerMinishopScheduler
import com.drabenex.preguntados.survival.v2.presentation.timeanalyzer.DisabledTimeAnalyzer
import com.drabenex.preguntados.survival.v2.presentation.timeanalyzer.EnabledTimeAnalyzer
import com.drabenex.preguntados.survival.v2.ranking.core.TimeAnalyzerResolver
import com.drabenex.preguntados.survival.v2.ranking.core.action.DisabledRegisterSurvivalLoaded
import com.drabenex.preguntados.survival.v2.ranking.core.action.EnabledRegisterSurvivalLoaded
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RemainingVideoRewardsService
import com.drabenex.preguntados.toggles.TogglesModule
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject

object Factory {

    /**
     * Taken from GameErrorsBuffer when this object is initialised. Every handler that
     * createMessageHandlers builds, except CountdownHandler, receives this same subject.
     */
    internal val gameErrorSubject: Subject<GameErrorHandler.GameErrorData> = GameErrorsBuffer.get()
    /**
     * Stays null until the first createGameService call, then holds that instance for the rest of
     * the process.
     */
    private var gameService: GameService? = null

    /**
     * A single instance is shared by every action built here, so notifications and observers meet
     * on the same stream; Kotlin's default lazy creates it once, under synchronisation.
     */
    val gameEvents: GameChangeEvents by lazy {
        RxGameChangeEvents()
    }
    /**
     * Shared by NewRoomStatus and ObserveRoomStatusChange.
     */
    private val roomStatusRepository: InMemoryRoomStatusRepository by lazy {
        InMemoryRoomStatusRepository()
    }
    /**
     * Handed to AnswerQuestion, Countdown, GetCurrentRound, GetGameStatus, ObserveQuestionResult,
     * NewQuestionResult, UseRightAnswer and NewQuestion, so all of them work on one game state.
     */
    private val gameRepository: InMemoryGameRepository by lazy {
        InMemoryGameRepository()
    }
    /**
     * Public so outside code reaches the same players state that GetGameStatus and
     * NewQuestionResult are built with.
     */
    val playersRepository: InMemoryPlayersRepository by lazy {
        InMemoryPlayersRepository()
    }
    val gameConfigRepository: InMemoryGameConfigRepository by lazy {
        InMemoryGameConfigRepository()
    }
    val rightAnswerMinishopScheduler: RightAnswerMinishopScheduler by lazy {
        RightAnswerMinishopScheduler()
    }
    val soundProvider: SoundProvider by lazy {
        SoundProvider()
    }

    /**
     * Builds a new SurvivalGameAnalytics on each call; createMessageHandlers alone creates four of
     * them. The !! throws if the context returns no application context. Passing
     * applicationContext means the analytics keeps that context, not the caller's Context.
     */
    fun createAnalytics(context: Context): SurvivalGameAnalytics =
        SurvivalGameAnalytics(
            createTrackEvent(),
            ConnectionFactory.createConnectionIdRepository(),
            context.applicationContext!!,
            AnalyticsModule.usingPopupErrorTracker()
        )

    /**
     * Pairs the shared gameRepository with a socket send service obtained from ConnectionFactory
     * for this context.
     */
    fun createAnswerQuestion(context: Context): AnswerQuestion = AnswerQuestion(
        gameRepository, ConnectionFactory.createSocketSendAnswerService(context)
    )

    fun createCountdown(): Countdown = Countdown(
        gameEvents, gameRepository
    )

    fun createDisabledRegisterLoadedFactory(): DisabledRegisterSurvivalLoaded = DisabledRegisterSurvivalLoaded()

    fun createEconomyService(): SurvivalEconomyService = SurvivalEconomyService()

    fun createEventBus(): EventBus = EventBusModule.getEventBus()

    /**
     * After the first call, returns the cached GameService and ignores the context passed. The
     * instance wraps the survival preferences file from createSharedPreferences.
     */
    fun createGameService(context: Context): GameService {
        if (gameService == null) {
            gameService = GameService(
                SurvivalSharedPreferences(
                    createSharedPreferences(
                        context
                    )
                )
            )
        }

        // Non-null here, because the branch above assigns it whenever it was null.
        return gameService!!
    }

    /**
     * Returns GetCurrentRound, built on the shared gameRepository.
     */
    fun createGetCurrentQuestion(): GetCurrentRound =
        GetCurrentRound(
            gameRepository
        )

    fun createGetGameConfig(): GetGameConfig = GetGameConfig(
        gameConfigRepository
    )

    /**
     * Combines the shared game and players repositories with the caller's session configuration.
     */
    fun createGetGameStatus(sessionConfiguration: SessionConfiguration): GetGameStatus =
        GetGameStatus(
            gameRepository,
            playersRepository,
            sessionConfiguration
        )

    /**
     * Gets a freshly built handler map bound to this session configuration and context, plus a
     * connection id repository created on this call.
     */
    fun createJoinGame(context: Context, sessionConfiguration: SessionConfiguration) = JoinGame(
        ConnectionFactory.provideRandomSocketService(
            context,
            createMessageHandlers(sessionConfiguration, context),
            sessionConfiguration
        ),
        ConnectionFactory.createConnectionIdRepository(),
        gameEvents
    )

    /**
     * Uses createSurvivalSocketService, unlike createJoinGame, which uses
     * provideRandomSocketService. It also builds its own separate handler map from the same
     * session configuration.
     */
    fun createLeaveGame(context: Context, sessionConfiguration: SessionConfiguration) = LeaveGame(
        ConnectionFactory.createSurvivalSocketService(
            context,
            sessionConfiguration,
            createMessageHandlers(sessionConfiguration, context)
        )
    )

    fun createObserveGameEvents() = ObserveGameEvents(gameEvents)

    fun createObserveQuestionResult() = ObserveQuestionResult(
        gameEvents,
        gameRepository
    )

    fun createObserveRoomStatusChange() = ObserveRoomStatusChange(
        gameEvents,
        roomStatusRepository
    )

    /**
     * Each call makes its own BoosterReceivedTracker, with a new analytics instance and this
     * session's configuration.
     */
    fun createQuestionResultAction(context: Context, sessionConfiguration: SessionConfiguration) =
        NewQuestionResult(
            gameEvents,
            gameRepository,
            playersRepository,
            sessionConfiguration,
            BoosterReceivedTracker(
                createAnalytics(
                    context
                ), sessionConfiguration
            )
        )

    fun createRater(context: Context): AppRater = AppRater(context)

    /**
     * TimeAnalyzerResolver receives SurvivalModule.gameVariants together with both an enabled and
     * a disabled analyzer; both analyzers are constructed on every call.
     */
    fun createRegisterLoadedFeature(context: Context) = EnabledRegisterSurvivalLoaded(
        TimeAnalyzerResolver(
            SurvivalModule.gameVariants,
            EnabledTimeAnalyzer(
                context,
                AnalyticsModule.usingFeatureAnalyzer()
            ),
            DisabledTimeAnalyzer()
        )
    )

    /**
     * Draws on the ranking package's own Factory, written with its full path because that object
     * has the same simple name as this one. It also uses the preferences file that GameService
     * wraps.
     */
    fun createRemainingVideoRewardService(context: Context) = RemainingVideoRewardsService(
        com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.getAttemptsRepository(),
        createSharedPreferences(context),
        com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory.createGameClock().clock
    )

    /**
     * Adapts TogglesModule's toggle service to the ToggleService interface through an anonymous
     * object.
     */
    fun createTrackPopupErrorShown(context: Context) = TrackErrorPopupShown(
        createAnalytics(
            context
        ),
        object :
            ToggleService {
            // Single.fromCallable defers the toggle lookup until subscription and repeats it on
            // every subscription, so a toggle that has changed is read fresh on the next check.
            override fun isEnabled(toggle: String): Single<Boolean> =
                Single.fromCallable {
                    TogglesModule.getTogglesService().find(toggle, false).isEnabled
                }
        })

    fun createUseRightAnswer(context: Context) = UseRightAnswer(
        gameRepository,
        ConnectionFactory.createSocketSendAnswerService(context),
        createAnalytics(context),
        createEconomyService()
    )

    fun createNewQuestion() =
        NewQuestion(gameEvents, gameRepository)

    fun createNewRoomStatus() =
        NewRoomStatus(gameEvents, roomStatusRepository)

    /**
     * Every caller gets the same private file under this fixed name. GameService's
     * SurvivalSharedPreferences and RemainingVideoRewardsService therefore read and write one
     * store.
     */
    fun createSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("survival_shared_preferences", Context.MODE_PRIVATE)
    }

    fun createTrackEvent(): TrackEvent = AnalyticsFactory.createTrackEventAction()

    /**
     * Keyed by server message type name. Each call builds new actions and four new analytics
     * objects. The actions inside still share this object's lazy repositories and gameEvents, and
     * the error-reporting handlers share gameErrorSubject.
     */
    private fun createMessageHandlers(
        configuration: SessionConfiguration,
        context: Context
    ): Map<String, MessageHandler> =
        mapOf(
            "ROOM_STATUS" to RoomStatusMessageHandler(
                createNewRoomStatus(),
                createAnalytics(
                    context
                ), gameErrorSubject
            ),
            "COUNTDOWN" to CountdownHandler(createCountdown()),
            "NEW_QUESTION" to NewQuestionHandler(
                createNewQuestion(),
                createAnalytics(context),
                gameErrorSubject
            ),
            "GAME_STATUS" to GameStatusHandler(
                createQuestionResultAction(
                    context,
                    configuration
                ),
                createAnalytics(context),
                gameErrorSubject
            ),
            "ERROR" to GameErrorHandler(
                gameErrorSubject, getGson(), createAnalytics(
                    context
                )
            )
        )

    /**
     * Returns a new Gson on each call; here only GameErrorHandler receives it.
     */
    internal fun getGson(): Gson = Gson()
}
