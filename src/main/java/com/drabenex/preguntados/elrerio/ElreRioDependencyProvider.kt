/*
 * Builds and caches the ElreRio object graph from an Android Context and a SessionInfoProvider,
 * and hands out its pieces through provide methods. A first provide call builds the requested
 * field and, through the companion builders, every field that builder reads; later calls return
 * the cached instance. The shared buses and in-memory repositories given to the socket dispatchers
 * are the same objects passed to the actions, so data from the socket and user actions meet there.
 * The clock does not follow this pattern: setClock must be called before provideClock.
 */
package com.drabenex.preguntados.elrerio

import android.content.Context

import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.common.core.error.ErrorEventBus
import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.elrerio.common.core.repository.InMemoryConnectionIdRepository
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.analytics.ElreRioAnalyticsFactory
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService
import com.drabenex.preguntados.elrerio.common.infrastructure.error.ErrorSocketEventHandler
import com.drabenex.preguntados.elrerio.common.infrastructure.error.ErrorSocketEventParser
import com.drabenex.preguntados.elrerio.common.infrastructure.error.ErrorSocketMessage
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.ParsedSocketEventsDispatcher
import com.drabenex.preguntados.elrerio.common.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration
import com.drabenex.preguntados.elrerio.connection.infrastructure.factory.ConnectionComponentsFactory
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.ElreRioToggleService
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory.ImageSelectionComponentsFactory
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload.QuestionImageDownloadService
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.DuelPlayersIdentifier
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImagesMapper
import com.drabenex.preguntados.elrerio.lobby.NextAttemptTimerFormatter
import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
import com.drabenex.preguntados.elrerio.match.core.action.AnswerQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetNextQuestion
import com.drabenex.preguntados.elrerio.match.core.action.GetPlayers
import com.drabenex.preguntados.elrerio.match.core.action.UseRightAnswer
import com.drabenex.preguntados.elrerio.match.core.domain.service.FindMeService
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus
import com.drabenex.preguntados.elrerio.match.infrastructure.MatchComponentsFactory
import com.drabenex.preguntados.elrerio.match.infrastructure.PreguntadosEconomyService
import com.drabenex.preguntados.elrerio.match.infrastructure.ranking.DefaultRankingEventBus
import com.drabenex.preguntados.elrerio.match.infrastructure.repository.InMemoryLastDeliveredQuestionRepository
import com.drabenex.preguntados.elrerio.match.infrastructure.repository.InMemoryLastRoundRepository
import com.drabenex.preguntados.elrerio.match.presentation.finish.router.MatchFinishExitRouter
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.MatchRewardMapper
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.DefaultPlayerReactionPublisher
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.PlayerReactionPublisher
import com.drabenex.preguntados.elrerio.reactions.core.actions.ObserveOpponentReaction
import com.drabenex.preguntados.elrerio.reactions.core.actions.SendReaction
import com.drabenex.preguntados.elrerio.reactions.core.domain.ReactionService
import com.drabenex.preguntados.elrerio.reactions.infrastructure.FirebaseReactionService
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.infrastructure.factory.RoomComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Observable

/**
 * Owns one instance of each ElreRio component for the lifetime of this provider. Every field is
 * built on first use through a companion builder that reads other fields from this provider, so
 * the object graph resolves on demand. The shared buses and repositories are what link the socket
 * dispatchers to the actions and view models that use them.
 */
class ElreRioDependencyProvider(
    context: Context,
    private val sessionInfoProvider: SessionInfoProvider
) {
    /**
     * Builders that keep a context for a long time, such as the image download service and the
     * socket URL lookup, get this application context rather than the constructor argument.
     */
    private val applicationContext = context.applicationContext

    /**
     * Not built here. Reading this lateinit field before setClock has run throws
     * UninitializedPropertyAccessException. A later setClock replaces the value for future
     * provideClock calls, but callers that already took the old clock keep it.
     */
    private lateinit var clock: Clock

    /**
     * Built independently of the clock field; nothing shown links the two.
     */
    private val clockInitializer by lazy {
        createClockInitializer()
    }

    /**
     * Uses the constructor's context, retrofitFactory and sessionInfoProvider. Only
     * buildConfigurationService reads it, so the first provideConfigurationService call is what
     * creates it.
     */
    private val configurationRepository by lazy {
        buildConfigurationRepository(context, this)
    }

    private val configurationService by lazy {
        buildConfigurationService(this)
    }

    /**
     * One store shared by the room events dispatcher, analytics, the user event dispatcher,
     * SendReaction and ObserveOpponentReaction, so all of them work on the same connection id
     * state.
     */
    private val connectionIdRepository: ConnectionIdRepository by lazy {
        createInMemoryConnectionIdRepository()
    }

    private val duelPlayersIdentifier by lazy {
        buildDuelPlayersIdentifier(this)
    }

    private val errorEventBus by lazy {
        createErrorEventBus()
    }

    /**
     * A single default-configured Gson shared by every parser and dispatcher built in the
     * companion.
     */
    private val gson by lazy {
        createGson()
    }

    /**
     * The download service receives this same instance, and provideImageRepository returns it, so
     * callers see the same stored images.
     */
    private val imageRepository: ImageRepository by lazy {
        createInMemoryImageRepository()
    }

    private val imageDownloadService by lazy {
        buildImageDownloadService(this)
    }

    private val imageSelectionEventBus by lazy {
        createImageSelectionEventBus()
    }

    /**
     * Building it also builds imageSelectionEventBus, playersRepository and gson, since the
     * builder reads all three.
     */
    private val imageSelectionEventsDispatcher by lazy {
        buildImageSelectionEventsDispatcher(this)
    }

    /**
     * Read by GetNextQuestion together with lastRoundRepository.
     */
    private val lastDeliveredQuestionRepository by lazy {
        createInMemoryLastDeliveredQuestionRepository()
    }

    /**
     * The same instance goes to the match socket events dispatcher and to GetNextQuestion, so both
     * work on one round state.
     */
    private val lastRoundRepository by lazy {
        createInMemoryLastRoundRepository()
    }

    /**
     * One bus for the countdown, match and match finish dispatchers, and the bus returned by
     * provideMatchEventBus. This is how dispatched match events reach subscribers.
     */
    private val matchEventBus by lazy {
        createMatchEventBus()
    }

    private val matchCountdownEventsDispatcher by lazy {
        buildMatchCountdownEventsDispatcher(this)
    }

    private val matchEventsDispatcher by lazy {
        buildMatchEventsDispatcher(this)
    }

    private val matchFinishEventsDispatcher by lazy {
        buildMatchFinishEventsDispatcher(this)
    }

    /**
     * Combines six dispatchers: room, image selection, countdown, match, match finish and error.
     * Forcing it builds all six and everything they read. It is only read by
     * buildSocketConnectionService.
     */
    private val broadcastSocketEventsDispatcher by lazy {
        buildBroadcastSocketEventsDispatcher(this)
    }

    private val economyService by lazy {
        createEconomyService()
    }

    private val nextQuestion by lazy {
        buildGetNextQuestion(this)
    }

    private val answerQuestion by lazy {
        buildAnswerQuestion(this)
    }

    private val players by lazy {
        buildGetPlayers(this)
    }

    /**
     * Shared by the image selection dispatcher, GetPlayers and FindMeService, so player data
     * stored by one is what the others read.
     */
    private val playersRepository by lazy {
        createPlayersRepository()
    }

    private val retrofitFactory by lazy {
        createRetrofitFactory()
    }

    private val roomEventBus by lazy {
        createRoomEventBus()
    }

    private val roomEventsDispatcher by lazy {
        buildRoomEventsDispatcher(this)
    }

    private val selectableImagesMapper by lazy {
        createSelectableImagesMapper()
    }

    private val selectQuestionImage by lazy {
        buildSelectQuestionImage(this)
    }

    /**
     * The first read resolves the socket URL and builds the whole dispatcher tree through
     * broadcastSocketEventsDispatcher.
     */
    private val socketConnectionService by lazy {
        buildSocketConnectionService(this)
    }

    private val useRightAnswer by lazy {
        buildUseRightAnswer(this)
    }

    /**
     * One instance backs AnswerQuestion, SelectQuestionImage and UseRightAnswer. It depends on the
     * socket connection service, so creating any of those actions builds the socket graph as well.
     */
    private val userEventDispatcher by lazy {
        buildUserEventDispatcher(this)
    }

    private val elreRioAnalytics: ElreRioAnalytics by lazy {
        buildElreRioAnalytics(this)
    }

    /**
     * Only reached through broadcastSocketEventsDispatcher. Building it also builds
     * elreRioAnalytics and errorEventBus.
     */
    private val errorEventDispatcher by lazy {
        buildErrorEventDispatcher(this)
    }

    /**
     * Uses the constructor's context. The player id is supplied as a lambda, so it is read when
     * the service calls it, not when the service is built.
     */
    private val badgeLastCheckService by lazy {
        buildBadgeLastCheckService(context, this)
    }

    private val rankingEventBus by lazy {
        createRankingEventBus()
    }

    /**
     * One publisher for the module: the reactions bar publishes the player's reactions where the match finish observes them.
     */
    private val playerReactionPublisher: PlayerReactionPublisher by lazy {
        DefaultPlayerReactionPublisher()
    }

    /**
     * One reaction service for the module: sending and observing share its current game reference.
     */
    private val reactionService: ReactionService by lazy {
        FirebaseReactionService(FirebaseDatabase.getInstance())
    }

    private val matchRewardMapper by lazy {
        createMatchRewardMapper()
    }

    private val toggleService by lazy {
        createTogglesService()
    }

    /**
     * Shared by GetPlayers and ObserveOpponentReaction, so both resolve the local player from the
     * same players repository and session.
     */
    private val findMeService by lazy {
        buildFindMeService(this)
    }

    /**
     * Converts the constructor's context to its application context inside the builder before it
     * is passed on.
     */
    private val attemptsErrorObservable by lazy {
        buildAttemptsErrorObservable(context)
    }

    /**
     * A first call triggers a cascade: answerQuestion, then userEventDispatcher, then
     * provideSocketConnectionService, then broadcastSocketEventsDispatcher and all six
     * dispatchers. One call can therefore build most of the graph.
     */
    fun provideAnswerQuestion(): AnswerQuestion = answerQuestion

    fun provideAttemptsErrorObservable(): Observable<Throwable> = attemptsErrorObservable

    fun provideBadgeLastCheckService(): LastCheck = badgeLastCheckService

    /**
     * Throws UninitializedPropertyAccessException until setClock has been called at least once.
     */
    fun provideClock(): Clock = clock

    fun provideClockInitializer(): ClockInitializer = clockInitializer

    fun provideConfigurationService(): ConfigurationService = configurationService

    fun provideDuelPlayersIdentifier(): DuelPlayersIdentifier = duelPlayersIdentifier

    fun provideEconomyService(): PreguntadosEconomyService = economyService

    fun provideErrorEventBus(): ErrorEventBus = errorEventBus

    fun provideGetNextQuestion(): GetNextQuestion = nextQuestion

    fun provideGetPlayers(): GetPlayers = players

    fun provideImageDownloadService(): QuestionImageDownloadService = imageDownloadService

    fun provideImageRepository(): ImageRepository = imageRepository

    fun provideImageSelectionEventBus(): ImageSelectionEventBus = imageSelectionEventBus

    fun provideMatchEventBus(): MatchEventBus = matchEventBus

    fun provideMatchRewardMapper(): MatchRewardMapper = matchRewardMapper

    fun provideElreRioAnalytics(): ElreRioAnalytics = elreRioAnalytics

    fun provideRankingEventBus(): RankingEventBus = rankingEventBus

    fun providePlayerReactionPublisher(): PlayerReactionPublisher = playerReactionPublisher

    fun provideReactionService(): ReactionService = reactionService

    /**
     * Builds a new SendReaction on every call. The reaction service and connection id repository
     * inside it are the shared instances, so separate SendReaction objects still share state.
     */
    fun provideSendReaction(): SendReaction = SendReaction(reactionService, connectionIdRepository)

    /**
     * A new instance on each call, wired to the shared findMeService, reactionService and
     * connectionIdRepository.
     */
    fun provideObserveOpponentReaction(): ObserveOpponentReaction =
        ObserveOpponentReaction(findMeService, reactionService, connectionIdRepository)

    /**
     * Not cached. Each call returns a fresh formatter.
     */
    fun provideNextAttemptTimerFormatter(): NextAttemptTimerFormatter = NextAttemptTimerFormatter()

    /**
     * Not cached. Each call returns a fresh router.
     */
    fun provideMatchFinishExitRouter(): MatchFinishExitRouter = MatchFinishExitRouter()

    fun provideRoomEventBus(): RoomEventBus = roomEventBus

    fun provideSelectQuestionImage(): SelectQuestionImage = selectQuestionImage

    fun provideSelectableImagesMapper(): SelectableImagesMapper =
        selectableImagesMapper

    fun provideSessionInfoProvider(): SessionInfoProvider = sessionInfoProvider

    fun provideSocketConnectionService(): SocketConnectionService =
        socketConnectionService

    /**
     * Returns the SoundPlayer object itself rather than an instance built or cached by this
     * provider.
     */
    fun provideSoundPlayer(): SoundPlayer = SoundPlayer

    /**
     * Each call wraps the shared toggle service in a new ElreRioToggleService. Callers should not
     * rely on getting the same instance twice.
     */
    fun provideTogglesService(): ElreRioToggleService =
        ElreRioToggleService(toggleService)

    fun provideUseRightAnswer(): UseRightAnswer = useRightAnswer

    /**
     * Must run before provideClock. This is the only way the clock field gets a value.
     */
    fun setClock(clock: Clock) {
        this.clock = clock
    }

    /**
     * Each builder is private and takes the provider, then reads its fields. Each read forces that
     * field's lazy initializer. The graph must stay acyclic: a builder that reached back to the
     * field being built would re-enter its own initializer.
     */
    companion object {
        private fun buildGetNextQuestion(dependencyProvider: ElreRioDependencyProvider) =
            GetNextQuestion(
                dependencyProvider.lastRoundRepository,
                dependencyProvider.lastDeliveredQuestionRepository
            )

        private fun buildGetPlayers(dependencyProvider: ElreRioDependencyProvider) =
            MatchComponentsFactory.createGetPlayers(
                dependencyProvider.playersRepository,
                dependencyProvider.findMeService
            )

        private fun buildAnswerQuestion(dependencyProvider: ElreRioDependencyProvider) =
            MatchComponentsFactory.createAnswerQuestion(dependencyProvider.userEventDispatcher)

        /**
         * The error stream is requested from AttemptsProvider under the fixed key pic_duel.
         */
        private fun buildAttemptsErrorObservable(context: Context): Observable<Throwable> =
            AttemptsProvider.getErrorObservable(context.applicationContext, "pic_duel")

        /**
         * toLong() runs each time the lambda is invoked. The service therefore always sees the
         * current playerId of sessionInfoProvider, converted to Long.
         */
        private fun buildBadgeLastCheckService(
            context: Context,
            dependencyProvider: ElreRioDependencyProvider
        ) =
            ElreRioModule.provideLastCheckService(context) { dependencyProvider.sessionInfoProvider.playerId.toLong() }

        /**
         * The argument order is room, image selection, countdown, match, finish, error. Changing
         * it changes which dispatcher lands in which parameter of the factory.
         */
        private fun buildBroadcastSocketEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            ConnectionComponentsFactory.createBroadcastSocketEventsDispatcher(
                dependencyProvider.roomEventsDispatcher,
                dependencyProvider.imageSelectionEventsDispatcher,
                dependencyProvider.matchCountdownEventsDispatcher,
                dependencyProvider.matchEventsDispatcher,
                dependencyProvider.matchFinishEventsDispatcher,
                dependencyProvider.errorEventDispatcher
            )

        private fun createClockInitializer() = ClockInitializer()

        private fun createGson() = Gson()

        /**
         * Gets applicationContext, not the constructor context, together with the shared image
         * repository.
         */
        private fun buildImageDownloadService(dependencyProvider: ElreRioDependencyProvider) =
            ImageSelectionComponentsFactory.createImageDownloadService(
                dependencyProvider.imageRepository,
                dependencyProvider.applicationContext
            )

        /**
         * The retrofitFactory read here is built with the default exception mapper.
         */
        private fun buildConfigurationRepository(
            context: Context,
            dependencyProvider: ElreRioDependencyProvider
        ) =
            ConnectionComponentsFactory.createConfigurationRepository(
                context,
                dependencyProvider.retrofitFactory,
                dependencyProvider.sessionInfoProvider
            )

        private fun createInMemoryImageRepository() =
            ImageSelectionComponentsFactory.createInMemoryImageRepository()

        private fun buildConfigurationService(dependencyProvider: ElreRioDependencyProvider) =
            ConnectionComponentsFactory.createConfigurationService(dependencyProvider.configurationRepository)

        private fun createImageSelectionEventBus() =
            ImageSelectionComponentsFactory.createImageSelectionEventBus()

        private fun createInMemoryConnectionIdRepository() = InMemoryConnectionIdRepository()

        private fun buildDuelPlayersIdentifier(dependencyProvider: ElreRioDependencyProvider) =
            ImageSelectionComponentsFactory.createDuelPlayersIdentifier(dependencyProvider.sessionInfoProvider)

        /**
         * playersRepository is the same instance GetPlayers and FindMeService read.
         */
        private fun buildImageSelectionEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            ImageSelectionComponentsFactory.createImageSelectionEventsDispatcher(
                dependencyProvider.imageSelectionEventBus,
                dependencyProvider.playersRepository,
                dependencyProvider.gson
            )

        private fun createInMemoryLastDeliveredQuestionRepository() =
            InMemoryLastDeliveredQuestionRepository()

        private fun createEconomyService() = PreguntadosEconomyService()

        private fun createInMemoryLastRoundRepository() = InMemoryLastRoundRepository()

        /**
         * Publishes onto the shared match bus and decodes with the shared Gson.
         */
        private fun buildMatchCountdownEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            MatchComponentsFactory.createMatchCountdownEventsDispatcher(
                dependencyProvider.matchEventBus,
                dependencyProvider.gson
            )

        private fun createErrorEventBus() = ErrorEventBus()

        /**
         * Wires ErrorSocketEventParser, using the shared Gson, to ErrorSocketEventHandler, using
         * analytics and errorEventBus. isErrorEvent is passed as the third argument, so error
         * handling is tied to the message type that predicate accepts.
         */
        private fun buildErrorEventDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            ParsedSocketEventsDispatcher(
                ErrorSocketEventParser(dependencyProvider.gson),
                ErrorSocketEventHandler(
                    dependencyProvider.elreRioAnalytics,
                    dependencyProvider.errorEventBus
                ),
                ::isErrorEvent
            )

        private fun createMatchEventBus() = MatchComponentsFactory.createMatchEventBus()

        /**
         * The comparison is exact and case-sensitive. For example, eventType "ERROR" gives true,
         * while "error" or "Error" give false.
         */
        private fun isErrorEvent(event: ErrorSocketMessage) =
            event.eventType == "ERROR"

        /**
         * The player id is passed as a lambda, so it is re-read on each call. If the session's
         * playerId changes after this dispatcher exists, the next call sees the new id.
         * lastRoundRepository is the instance GetNextQuestion reads.
         */
        private fun buildMatchEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            MatchComponentsFactory.createMatchSocketEventsDispatcher(
                dependencyProvider.gson,
                dependencyProvider.matchEventBus,
                { getMatchPlayerId(dependencyProvider) },
                dependencyProvider.lastRoundRepository
            )

        private fun buildFindMeService(dependencyProvider: ElreRioDependencyProvider) =
            FindMeService(
                dependencyProvider.playersRepository,
                dependencyProvider.sessionInfoProvider
            )

        /**
         * Returns sessionInfoProvider.playerId unchanged, with no conversion. In contrast, the
         * badge builder converts the id with toLong().
         */
        private fun getMatchPlayerId(dependencyProvider: ElreRioDependencyProvider) =
            dependencyProvider.sessionInfoProvider.playerId

        /**
         * Shares the match bus with the other match dispatchers and takes the player id as a
         * lambda evaluated on each call.
         */
        private fun buildMatchFinishEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            MatchComponentsFactory.createMatchFinishSocketEventDispatcher(
                dependencyProvider.matchEventBus,
                dependencyProvider.gson,
                { getMatchFinishPlayerId(dependencyProvider) }
            )

        /**
         * Gives the same value as getMatchPlayerId, read from the same session provider at call
         * time.
         */
        private fun getMatchFinishPlayerId(dependencyProvider: ElreRioDependencyProvider) =
            dependencyProvider.sessionInfoProvider.playerId

        private fun createMatchRewardMapper() = MatchComponentsFactory.createMatchRewardMapper()

        /**
         * Analytics is built over the shared connectionIdRepository, the same one the room
         * dispatcher and user event dispatcher use.
         */
        private fun buildElreRioAnalytics(dependencyProvider: ElreRioDependencyProvider) =
            ElreRioAnalyticsFactory.createElreRioAnalytics(dependencyProvider.connectionIdRepository)

        private fun createPlayersRepository() = MatchComponentsFactory.createPlayersRepository()

        private fun createRankingEventBus() = DefaultRankingEventBus()

        /**
         * Read only when configurationRepository is first built.
         */
        private fun createRetrofitFactory() = PreguntadosRetrofitFactory.withDefaultExceptionMapper()

        private fun createRoomEventBus() = RoomComponentsFactory.createRoomEventBus()

        /**
         * The room dispatcher publishes to the shared room bus and receives the shared
         * connectionIdRepository.
         */
        private fun buildRoomEventsDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            RoomComponentsFactory.createRoomEventsDispatcher(
                dependencyProvider.roomEventBus,
                dependencyProvider.gson,
                dependencyProvider.connectionIdRepository
            )

        private fun buildSelectQuestionImage(dependencyProvider: ElreRioDependencyProvider) =
            ImageSelectionComponentsFactory.createSelectQuestionImage(dependencyProvider.userEventDispatcher)

        private fun createSelectableImagesMapper() =
            ImageSelectionComponentsFactory.createSelectableImagesMapper()

        /**
         * The socket URL is read once, when this lazy field initializes. A configuration change
         * after that does not affect the service already built.
         */
        private fun buildSocketConnectionService(dependencyProvider: ElreRioDependencyProvider) =
            ConnectionComponentsFactory.createSocketConnectionService(
                ElreRioConnectionConfiguration.getSocketUrl(dependencyProvider.applicationContext),
                dependencyProvider.broadcastSocketEventsDispatcher,
                dependencyProvider.sessionInfoProvider
            )

        /**
         * Fetched once from TogglesModule and cached. provideTogglesService wraps this same
         * service in each new wrapper it returns.
         */
        private fun createTogglesService() = TogglesModule.getTogglesService()

        /**
         * Shares userEventDispatcher with the other user actions and receives the cached economy
         * service.
         */
        private fun buildUseRightAnswer(dependencyProvider: ElreRioDependencyProvider) =
            UseRightAnswer(dependencyProvider.userEventDispatcher, dependencyProvider.economyService)

        /**
         * Calls provideSocketConnectionService() rather than reading the field directly. Both
         * return the same lazy instance, so the dispatcher and the provide method expose one
         * connection service.
         */
        private fun buildUserEventDispatcher(dependencyProvider: ElreRioDependencyProvider) =
            ImageSelectionComponentsFactory.createUserEventDispatcher(
                dependencyProvider.connectionIdRepository,
                dependencyProvider.gson,
                dependencyProvider.provideSocketConnectionService()
            )
    }
}
