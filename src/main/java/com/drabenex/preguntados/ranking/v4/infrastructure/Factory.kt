/*
 * Builds the ranking feature's object graph: a Kotlin object holding lazily created shared
 * instances, a few nullable fields that cache context-dependent instances, and factory functions
 * that assemble actions and services from them. Most create functions return a new object on every
 * call. Anything built over rankingRepository, classicGameCapRepository,
 * welcomeBackRankingBoosterRepository, topPlayersRankingRepository or rankingEventsService shares
 * one process-wide instance, so separately created actions act on the same in-memory state.
 * Persisted pieces wrap the private SharedPreferences files "ranking" and "ranking_events", and
 * every network-facing piece goes through the RankingClient obtained from InstanceCache.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.ranking.RankingModuleV4
import com.drabenex.preguntados.ranking.common.infrastructure.connection.RankingConnectionProperties
import com.drabenex.preguntados.ranking.v4.clock.domain.ClientClock
import com.drabenex.preguntados.ranking.v4.clock.infrastructure.ConfigClockService
import com.drabenex.preguntados.ranking.v4.clock.infrastructure.InMemoryClockRepository
import com.drabenex.preguntados.ranking.v4.core.action.ApplyBoosters
import com.drabenex.preguntados.ranking.v4.core.action.CollectReward
import com.drabenex.preguntados.ranking.v4.core.action.FindCurrentLeague
import com.drabenex.preguntados.ranking.v4.core.action.FindFriendsRanking
import com.drabenex.preguntados.ranking.v4.core.action.FindLeagues
import com.drabenex.preguntados.ranking.v4.core.action.FindRanking
import com.drabenex.preguntados.ranking.v4.core.action.FindRankingStatus
import com.drabenex.preguntados.ranking.v4.core.action.FindSupportedEvents
import com.drabenex.preguntados.ranking.v4.core.action.GetAvailableFeatures
import com.drabenex.preguntados.ranking.v4.core.action.GetWelcomeBackRankingBooster
import com.drabenex.preguntados.ranking.v4.core.action.HasWelcomeBackRankingBooster
import com.drabenex.preguntados.ranking.v4.core.action.HeadlessCollectAndJoin
import com.drabenex.preguntados.ranking.v4.core.action.Join
import com.drabenex.preguntados.ranking.v4.core.action.NewRankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.action.NewVariablePointsEvent
import com.drabenex.preguntados.ranking.v4.core.action.ObserveRankingEvent
import com.drabenex.preguntados.ranking.v4.core.action.StartRanking
import com.drabenex.preguntados.ranking.v4.core.action.UpdateRankingEvents
import com.drabenex.preguntados.ranking.v4.core.action.VerifyRankingExpired
import com.drabenex.preguntados.ranking.v4.core.action.topPlayers.GetTopPlayers
import com.drabenex.preguntados.ranking.v4.core.action.tutorial.SaveTutorialShown
import com.drabenex.preguntados.ranking.v4.core.action.tutorial.ShouldShowRankingTutorial
import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.domain.event.AfterNotifyAction
import com.drabenex.preguntados.ranking.v4.core.domain.event.after.ClassicGameWonAfterNotifyAction
import com.drabenex.preguntados.ranking.v4.core.domain.event.filter.ClassicGameWonDuplicatedFilter
import com.drabenex.preguntados.ranking.v4.core.domain.event.filter.EventsFilter
import com.drabenex.preguntados.ranking.v4.core.domain.event.filter.TriviathonEventsFilter
import com.drabenex.preguntados.ranking.v4.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v4.core.service.ClassicGameWonEventsRegistry
import com.drabenex.preguntados.ranking.v4.core.service.FindTopPlayersService
import com.drabenex.preguntados.ranking.v4.core.service.JoinRankingService
import com.drabenex.preguntados.ranking.v4.infrastructure.cache.CachedFindFriendsRanking
import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorNotifier
import com.drabenex.preguntados.ranking.v4.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.parse.RankingDataParser
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.ApiFriendsRankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.ApiLeaguesRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.InMemoryClassicGameCapRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.InMemoryRankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.InMemoryTopPlayersRankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.InMemoryWelcomeBackRankingBoosterRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharePreferencesTutorialRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharedPreferencesFinishDateRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharedPreferencesLastTriviathonMissionIdRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharedPreferencesNotifiedEndSeasonDateRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharedPreferencesRankingPointsEventRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.SharedPreferencesRankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.service.ApiRankingStatusService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.ApiSupportedRankingEventsService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.ModuleBragIdService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingEconomyService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingToggleService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RxRankingEvents
import com.drabenex.preguntados.ranking.v4.infrastructure.service.SharedPreferencesClassicGameWonEventsRegistry
import com.drabenex.preguntados.ranking.v4.infrastructure.service.SharedPreferencesShownTopPlayersTutorialService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.TopPlayersService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.TopPlayersTutorialService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.UpdateRankingEventsService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.UserInfoModule
import com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus.EventBusHandler
import com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus.EventBusServiceConnection
import com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus.RankingPointsEventBusHandler
import com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus.VariableRankingPointsEventHandler
import com.drabenex.preguntados.ranking.v4.infrastructure.service.feedback.NotificationsServiceClient
import com.drabenex.preguntados.ranking.v4.infrastructure.service.join.JoinRankingServiceClient
import com.drabenex.preguntados.ranking.v4.infrastructure.service.topPlayers.ApiFindTopPlayersService
import com.drabenex.preguntados.ranking.v4.infrastructure.tracking.RankingAnalyticsTracker
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI

/**
 * Being an object, there is one Factory per process. Each by lazy property is built on first
 * access with Kotlin's default synchronized lazy mode, and is reused afterwards.
 */
object Factory {

    /**
     * Public so other code can reach the notifier directly; createExceptionNotifier wraps this
     * same instance each time.
     */
    val errorNotifier: ErrorNotifier by lazy { ErrorNotifier() }

    /**
     * Holds the clock state behind every ConfigClockService; createGameClock makes a new wrapper
     * per call, but all of them read this one repository.
     */
    private val gameConfigRepository: InMemoryClockRepository by lazy { InMemoryClockRepository() }

    /**
     * The single in-memory ranking store given to FindRanking, FindCurrentLeague, ApplyBoosters,
     * VerifyRankingExpired, CollectReward, FindRankingStatus, TopPlayersService and both
     * points-event actions, so a change made by one is seen by the others.
     */
    val rankingRepository: InMemoryRankingRepository by lazy { InMemoryRankingRepository() }

    /**
     * Shared by HasWelcomeBackRankingBooster and GetWelcomeBackRankingBooster, so both operate on
     * the same stored booster.
     */
    private val welcomeBackRankingBoosterRepository: InMemoryWelcomeBackRankingBoosterRepository by lazy { InMemoryWelcomeBackRankingBoosterRepository() }

    /**
     * Handed both to NewRankingPointsEvent and to UpdateRankingEventsService, so both work on one
     * cap store.
     */
    val classicGameCapRepository: InMemoryClassicGameCapRepository by lazy { InMemoryClassicGameCapRepository() }

    /**
     * Shared by TopPlayersService and GetTopPlayers, so both use the same in-memory top-players
     * data.
     */
    private val topPlayersRankingRepository: InMemoryTopPlayersRankingRepository by lazy { InMemoryTopPlayersRankingRepository() }

    /**
     * Built once, on first access, with its own ConfigClockService; because that clock reads
     * gameConfigRepository, it shares clock state with every other clock made here.
     */
    val refreshRankingService: RefreshRankingService by lazy { RefreshRankingService(createGameClock()) }

    private val economyService: RankingEconomyService by lazy { RankingEconomyService() }

    /**
     * The same RxRankingEvents instance goes to NewRankingPointsEvent, NewVariablePointsEvent and
     * ObserveRankingEvent.
     */
    private val rankingEventsService: RxRankingEvents by lazy { RxRankingEvents() }

    /**
     * Filled by createEventBusServiceConnection on its first call and returned unchanged
     * afterwards; it is a public var, so setting it back to null makes the next call build new
     * handlers with the context given then.
     */
    var eventBusServiceConnection: EventBusServiceConnection? = null

    /**
     * Cached by createSupportedEventRepository; the first caller's context picks the
     * SharedPreferences used for the rest of the process unless this is reset to null.
     */
    var supportedEventRepository: RankingPointsEventsRepository? = null

    /**
     * Cached by createCachedFindFriendsRanking; resetting it to null makes the next call wrap a
     * fresh FindFriendsRanking.
     */
    var cachedFindFriendsRanking: CachedFindFriendsRanking? = null

    /**
     * Cheap to call repeatedly: each result is a new wrapper, but the state it reads lives in the
     * shared gameConfigRepository.
     */
    fun createGameClock(): ConfigClockService {
        return ConfigClockService(gameConfigRepository)
    }

    /**
     * Private-mode preferences file that the finish-date, notified-end-season,
     * last-triviathon-mission, classic-game-won registry, tutorial and pending-feedback
     * repositories all share, each through its own instance.
     */
    private fun createRankingPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("ranking", Context.MODE_PRIVATE)
    }

    /**
     * A new service and parser per call; only the RankingClient underneath comes from
     * InstanceCache.
     */
    private fun createApiRankingStatusService(context: Context): ApiRankingStatusService {
        return ApiRankingStatusService(getRankingClient(context), createSessionConfiguration(), RankingDataParser())
    }

    private fun createApiLeaguesRepository(context: Context): ApiLeaguesRepository {
        return ApiLeaguesRepository(getRankingClient(context), createSessionConfiguration())
    }

    /**
     * Each call reads UserModule.provideUser() again and wraps the result in a new
     * UserSessionConfiguration, so every consumer receives the user object that was current when
     * that consumer was built.
     */
    fun createSessionConfiguration(): SessionConfiguration {
        return UserSessionConfiguration(UserModule.provideUser())
    }

    private fun createFindFriendsRanking(context: Context): FindFriendsRanking {
        return FindFriendsRanking(createApiFriendsRankingRepository(context))
    }

    private fun createApiFriendsRankingRepository(context: Context): ApiFriendsRankingRepository {
        return ApiFriendsRankingRepository(getRankingClient(context), createSessionConfiguration())
    }

    /**
     * Exposes the join client only through the core JoinRankingService type, so Join does not
     * depend on the infrastructure class.
     */
    private fun createJoinRankingService(context: Context): JoinRankingService =
        JoinRankingServiceClient(getRankingClient(context), createSessionConfiguration())

    /**
     * Only the first call uses the context; later calls return the stored instance and ignore
     * their argument. HeadlessCollectAndJoin receives this same instance.
     */
    fun createCachedFindFriendsRanking(context: Context): CachedFindFriendsRanking {
        if (cachedFindFriendsRanking == null) {
            cachedFindFriendsRanking = CachedFindFriendsRanking(createFindFriendsRanking(context))
        }
        return cachedFindFriendsRanking!!
    }

    /**
     * Mixes shared state (rankingRepository, refreshRankingService, economyService) with fresh
     * per-call pieces; the events service it gets writes into the cached supportedEventRepository,
     * and pending feedback is stored in the "ranking" preferences.
     */
    private fun createCollectReward(context: Context): CollectReward {
        return CollectReward(createApiRankingStatusService(context),
                rankingRepository,
                refreshRankingService,
                createSessionConfiguration(),
                createUpdateRankingEventsService(context),
                economyService,
                createPendingFeedbackRepository(context),
                createGameClock(),
                createAnalytics(context))
    }

    /**
     * Needs no context because it only reads the shared RxRankingEvents instance.
     */
    fun createObserveRankingPointsEvent(): ObserveRankingEvent {
        return ObserveRankingEvent(rankingEventsService)
    }

    /**
     * Both handlers, and the event actions inside them, are created once with the context of the
     * first call; later calls return the same connection.
     */
    fun createEventBusServiceConnection(context: Context): EventBusServiceConnection {
        if (eventBusServiceConnection == null) {
            // The spread operator passes the two-element array as the constructor's vararg
            // handlers.
            eventBusServiceConnection = EventBusServiceConnection(*arrayOf(
                    createRankingPointsEventBusHandler(context),
                    createVariableRankingPointsEventHandler(context)
            ))
        }
        return eventBusServiceConnection!!
    }

    /**
     * Receives the shared rankingRepository, classicGameCapRepository and RxRankingEvents together
     * with per-call filters, after-notify actions, analytics and toggle service.
     */
    private fun createNewRankingPointsEvent(context: Context): NewRankingPointsEvent {
        return NewRankingPointsEvent(
                createGameClock(),
                rankingEventsService,
                rankingRepository,
                createSupportedEventRepository(context),
                classicGameCapRepository,
                refreshRankingService,
                createEventsFilters(context),
                createAfterNotifyActions(context),
                createAnalytics(context),
                provideRankingToggleService()
        )
    }

    /**
     * Receives the same shared ranking repository and event stream as NewRankingPointsEvent, but
     * none of its filters or cap repository.
     */
    private fun createNewVariablePointsEvent(context: Context): NewVariablePointsEvent {
        return NewVariablePointsEvent(rankingRepository, createGameClock(), refreshRankingService, rankingEventsService, createAnalytics(context), provideRankingToggleService())
    }

    /**
     * The registry built here is a separate object from the one in ClassicGameWonDuplicatedFilter,
     * but both sit on the "ranking" preferences file, so they read and write the same stored data.
     */
    private fun createAfterNotifyActions(context: Context): List<AfterNotifyAction> {
        return listOf(ClassicGameWonAfterNotifyAction(createClassicGameWonEventsRegistry(context)))
    }

    /**
     * List order is kept: the triviathon filter comes first, then the duplicate classic-game-won
     * filter.
     */
    private fun createEventsFilters(context: Context): List<EventsFilter> {
        return listOf(TriviathonEventsFilter(createLastTriviathonMissionIdRepository(context)),
                ClassicGameWonDuplicatedFilter(createClassicGameWonEventsRegistry(context)))
    }

    private fun createLastTriviathonMissionIdRepository(context: Context): SharedPreferencesLastTriviathonMissionIdRepository {
        return SharedPreferencesLastTriviathonMissionIdRepository(createRankingPreferences(context))
    }

    /**
     * Gets the session configuration along with the "ranking" preferences.
     */
    private fun createClassicGameWonEventsRegistry(context: Context): ClassicGameWonEventsRegistry {
        return SharedPreferencesClassicGameWonEventsRegistry(createRankingPreferences(context), createSessionConfiguration())
    }

    /**
     * Uses the cached supportedEventRepository, so FindSupportedEvents and NewRankingPointsEvent
     * work on the same repository it updates.
     */
    private fun createUpdateRankingEventsService(context: Context): UpdateRankingEventsService {
        return UpdateRankingEventsService(
                createApiSupportedRankingEventsService(context),
                createSupportedEventRepository(context),
                classicGameCapRepository
        )
    }

    private fun createApiSupportedRankingEventsService(context: Context): ApiSupportedRankingEventsService {
        return ApiSupportedRankingEventsService(getRankingClient(context), createSessionConfiguration(), createGameClock())
    }

    /**
     * RankingModuleV4.rankingVariants is read when the handler is built, which happens only once
     * while eventBusServiceConnection stays cached.
     */
    private fun createRankingPointsEventBusHandler(context: Context): RankingPointsEventBusHandler {
        return RankingPointsEventBusHandler(
                createNewRankingPointsEvent(context),
                RankingModuleV4.rankingVariants
        )
    }

    private fun createVariableRankingPointsEventHandler(context: Context): EventBusHandler {
        return VariableRankingPointsEventHandler(createNewVariablePointsEvent(context))
    }

    /**
     * Unlike createFindRanking, which reads the shared in-memory rankingRepository, this
     * FindRanking reads the ranking persisted in the "ranking" preferences.
     */
    fun createFindPendingFeedbackRanking(context: Context): FindRanking {
        return FindRanking(createPendingFeedbackRepository(context))
    }

    fun createFinishDateRepository(context: Context): SharedPreferencesFinishDateRepository {
        return SharedPreferencesFinishDateRepository(createRankingPreferences(context))
    }

    /**
     * A new repository and a new UserInfoModule per call; the data they read and write stays in
     * the "ranking" preferences file.
     */
    fun createPendingFeedbackRepository(context: Context): SharedPreferencesRankingRepository {
        return SharedPreferencesRankingRepository(createRankingPreferences(context), UserInfoModule())
    }

    private fun createTrackEvent(): TrackEvent {
        return AnalyticsFactory.createTrackEventAction()
    }

    private fun createTrackAttribute(context: Context): TrackAttribute {
        return AnalyticsFactory.createTrackAttributeAction(context)
    }

    /**
     * Each call builds a new tracker from a TrackEvent and a context-bound TrackAttribute obtained
     * from AnalyticsFactory.
     */
    fun createAnalytics(context: Context): RankingAnalyticsTracker {
        return RankingAnalyticsTracker(createTrackEvent(), createTrackAttribute(context))
    }

    fun createFindLeagueAction(context: Context): FindLeagues {
        return FindLeagues(createApiLeaguesRepository(context))
    }

    /**
     * Builds a StartRanking action around the notifications client, which uses the shared
     * RankingClient and a fresh session configuration.
     */
    fun createCloseFeedbackAction(context: Context): StartRanking {
        return StartRanking(
                NotificationsServiceClient(getRankingClient(context), createSessionConfiguration()))
    }

    /**
     * Uses a ClientClock, whereas VerifyRankingExpired and the points-event actions use a
     * ConfigClockService over gameConfigRepository.
     */
    fun createApplyBoosters(): ApplyBoosters {
        return ApplyBoosters(rankingRepository, ClientClock())
    }

    fun createVerifyRankingExpired(): VerifyRankingExpired {
        return VerifyRankingExpired(rankingRepository, createGameClock())
    }

    /**
     * The application context is taken before the lambda captures it, so anything cached by
     * InstanceCache holds the application context rather than the caller's Activity or Service.
     */
    private fun getRankingClient(context: Context): RankingClient {
        val contextApplication = context.applicationContext
        // The lambda only builds a client when InstanceCache invokes it; the class object is the
        // key.
        return InstanceCache.instance(RankingClient::class.java) { createRankingClient(contextApplication) }
    }

    private fun createRankingClient(context: Context): RankingClient {
        // The base URL comes from RankingConnectionProperties for the given context and is logged
        // at debug level before the Retrofit client is created.
        val url = RankingConnectionProperties.getRestUrl(context)
        Log.d("Ranking", "Connecting to $url")
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RankingClient::class.java, url)
    }

    fun createJoinAction(context: Context): Join {
        return Join(createJoinRankingService(context), createAnalytics(context))
    }

    /**
     * Combines a new CollectReward with the cached friends-ranking instance and the
     * "ranking"-backed finish-date and notified-end-season repositories.
     */
    fun createHeadlessCollectAndJoin(context: Context): HeadlessCollectAndJoin {
        return HeadlessCollectAndJoin(createCollectReward(context),
                createCachedFindFriendsRanking(context),
                createFinishDateRepository(context),
                createNotifiedEndSeasonDateRepository(context),
                createAnalytics(context))
    }

    /**
     * Reads RankingModuleV4.featuresRepository at call time.
     */
    fun createFindAvailableFeatures(): GetAvailableFeatures {
        return GetAvailableFeatures(RankingModuleV4.featuresRepository)
    }

    fun createFindRanking(): FindRanking {
        return FindRanking(rankingRepository)
    }

    /**
     * Pairs the network status service with the shared booster repository that
     * GetWelcomeBackRankingBooster also reads.
     */
    fun createHasWelcomeBackRankingBooster(context: Context): HasWelcomeBackRankingBooster {
        return HasWelcomeBackRankingBooster(createApiRankingStatusService(context), welcomeBackRankingBoosterRepository)
    }

    fun createGetWelcomeBackRankingBooster(): GetWelcomeBackRankingBooster {
        return GetWelcomeBackRankingBooster(welcomeBackRankingBoosterRepository)
    }

    private fun createModuleBragIdService(context: Context): ModuleBragIdService {
        return ModuleBragIdService(context)
    }

    fun createFindCurrentLeague(): FindCurrentLeague {
        return FindCurrentLeague(rankingRepository)
    }

    /**
     * Combines the network status service, the shared rankingRepository and the persisted finish
     * date, and uses the config-driven clock for time.
     */
    fun createFindRankingStatus(context: Context): FindRankingStatus {
        return FindRankingStatus(createApiRankingStatusService(context),
                createModuleBragIdService(context),
                rankingRepository,
                createFinishDateRepository(context),
                createGameClock(),
                createSessionConfiguration(),
                createAnalytics(context))
    }

    fun createFindSupportedEvents(context: Context): FindSupportedEvents {
        return FindSupportedEvents(createSupportedEventRepository(context))
    }

    /**
     * Uses its own "ranking_events" preferences file, separate from "ranking"; the instance is
     * stored in supportedEventRepository on first use.
     */
    private fun createSupportedEventRepository(context: Context): RankingPointsEventsRepository {
        if (supportedEventRepository == null) {
            supportedEventRepository = SharedPreferencesRankingPointsEventRepository(context.getSharedPreferences("ranking_events", Context.MODE_PRIVATE))
        }
        return supportedEventRepository!!
    }

    fun createUpdateRankingEventsAction(context: Context): UpdateRankingEvents {
        return UpdateRankingEvents(createUpdateRankingEventsService(context))
    }

    /**
     * New service per call, but over the shared ranking and top-players repositories and
     * RankingModuleV4.rankingVariants as read at that call.
     */
    fun createTopPlayersService(): TopPlayersService {
        return TopPlayersService(rankingRepository, topPlayersRankingRepository, RankingModuleV4.rankingVariants)
    }

    /**
     * Whether the tutorial was shown is stored in the "ranking" preferences; the conditions come
     * from RankingModuleV4.topPlayersConditions.
     */
    fun createShowTopPlayersTutorialService(context: Context): TopPlayersTutorialService {
        return TopPlayersTutorialService(
                createTopPlayersService(),
                SharedPreferencesShownTopPlayersTutorialService(createRankingPreferences(context), UserInfoModule()),
                RankingModuleV4.topPlayersConditions
        )
    }

    /**
     * Exposes the API-backed finder only through the core FindTopPlayersService type.
     */
    private fun createFindTopPlayersService(context: Context): FindTopPlayersService {
        return ApiFindTopPlayersService(getRankingClient(context))
    }

    fun createGetTopPlayers(context: Context): GetTopPlayers {
        // GetTopPlayers fills the same top-players repository that TopPlayersService reads.
        return GetTopPlayers(createFindTopPlayersService(context), topPlayersRankingRepository)
    }

    fun createNotifiedEndSeasonDateRepository(context: Context): SharedPreferencesNotifiedEndSeasonDateRepository {
        return SharedPreferencesNotifiedEndSeasonDateRepository(createRankingPreferences(context))
    }

    fun createExceptionNotifier(): ExceptionNotifierDelegate {
        return ExceptionNotifierDelegate(errorNotifier)
    }

    fun createExceptionTracker(context: Context): ExceptionTrackerDelegate {
        return ExceptionTrackerDelegate(createAnalytics(context))
    }

    fun createSaveTutorialShown(context: Context): SaveTutorialShown {
        // The user id is read when this is called; createShouldShowRankingTutorial builds its own
        // repository the same way, so both use the same stored tutorial flag.
        val repository = SharePreferencesTutorialRepository(createRankingPreferences(context), UserModule.provideUserId())
        return SaveTutorialShown(createAnalytics(context), repository)
    }

    fun createShouldShowRankingTutorial(context: Context): ShouldShowRankingTutorial {
        // Combines the ranking toggle, the stored tutorial flag for the current user id and the
        // user properties module.
        return ShouldShowRankingTutorial(provideRankingToggleService(),
                SharePreferencesTutorialRepository(createRankingPreferences(context), UserModule.provideUserId()),
                UserPropertiesDI.provideUserPropertiesModule()
        )
    }

    // region Toggles
    fun provideRankingToggleService(): RankingToggleService {
        // A new wrapper per call around the service returned by TogglesModule.getTogglesService().
        return RankingToggleService(TogglesModule.getTogglesService())
    }
    // endregion Toggles

}
