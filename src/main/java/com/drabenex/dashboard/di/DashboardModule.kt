package com.drabenex.dashboard.di

import android.content.Context
import com.drabenex.dashboard.domain.action.AcceptInvite
import com.drabenex.dashboard.domain.action.GetBannersAction
import com.drabenex.dashboard.domain.action.GetCards
import com.drabenex.dashboard.domain.action.HasLivesAction
import com.drabenex.dashboard.domain.action.HasPendingMatches
import com.drabenex.dashboard.domain.action.ListenToOnboardingExpired
import com.drabenex.dashboard.domain.action.ListenToRefreshPlacementsRequests
import com.drabenex.dashboard.domain.action.ListenToUpdateRankingStatus
import com.drabenex.dashboard.domain.action.ReadClassicTutorialStatus
import com.drabenex.dashboard.domain.action.RejectChallengeAction
import com.drabenex.dashboard.domain.action.ReloadPlacementsAction
import com.drabenex.dashboard.domain.action.SendInviteLink
import com.drabenex.dashboard.domain.action.UpdatePlacementsAction
import com.drabenex.dashboard.domain.contract.BannersRepository
import com.drabenex.dashboard.domain.contract.FlashMatchRepository
import com.drabenex.dashboard.domain.contract.MatchesRepository
import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.contract.PreguntadosTutorialRepository
import com.drabenex.dashboard.domain.contract.ReferralsRepository
import com.drabenex.dashboard.domain.contract.TutorialRepository
import com.drabenex.dashboard.domain.service.AnalyticsTracker
import com.drabenex.dashboard.domain.service.BannerNotifier
import com.drabenex.dashboard.domain.service.EventsNotifier
import com.drabenex.dashboard.domain.service.FriendsService
import com.drabenex.dashboard.domain.service.MatchService
import com.drabenex.dashboard.domain.service.RankingStatusService
import com.drabenex.dashboard.domain.service.ReferralsService
import com.drabenex.dashboard.domain.service.UserPropertiesService
import com.drabenex.dashboard.infrastructure.DashboardMatchesRepository
import com.drabenex.dashboard.infrastructure.PreferencesPreguntadosTutorialRepository
import com.drabenex.dashboard.infrastructure.PreferencesTutorialRepository
import com.drabenex.dashboard.infrastructure.ranking.DummyRankingStatusService
import com.drabenex.dashboard.infrastructure.repository.ApplicationEconomyService
import com.drabenex.dashboard.infrastructure.repository.InMemoryFlashMatchRepository
import com.drabenex.dashboard.infrastructure.repository.PlacementsApiRepository
import com.drabenex.dashboard.infrastructure.repository.PlacementsBannerRepository
import com.drabenex.dashboard.infrastructure.repository.RetrofitReferralProgressionRepository
import com.drabenex.dashboard.infrastructure.retrofit.ReferralProgressionClient
import com.drabenex.dashboard.infrastructure.service.AmplitudeAnalyticsTracker
import com.drabenex.dashboard.infrastructure.service.ApiReferralsService
import com.drabenex.dashboard.infrastructure.service.ApiUserPropertiesService
import com.drabenex.dashboard.infrastructure.service.ApplicationFriendsService
import com.drabenex.dashboard.infrastructure.service.CardsService
import com.drabenex.dashboard.infrastructure.service.DashboardTogglesService
import com.drabenex.dashboard.infrastructure.service.EventBusEventsNotifier
import com.drabenex.dashboard.infrastructure.service.EventBusRankingPointsService
import com.drabenex.dashboard.infrastructure.service.FirebaseLinkGenerator
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactoryMapper
import com.drabenex.dashboard.presentation.viewmodel.flutter.FlutterDashboardViewModel
import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.user.properties.UserPropertiesModule
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Provides instances to dashboard main objects like main viewmodel, action to load the dashboard, etc
 */
object DashboardModule {

    const val PREFERENCES_NAME = "dashboard_preferences"
    const val SKIPPED_TUTORIAL_KEY = "intro_tutorial_skipped"
    const val PREGUNTADOS_TUTORIAL_PREFERENCES_NAME = "tutorial_preferences"
    private const val CLASSIC_TUTORIAL_KEY = "tutorial_classic_popup"

    /**
     * Assigned only by init. Any read before init throws UninitializedPropertyAccessException.
     */
    private lateinit var userIdProvider: () -> Long
    private lateinit var isPaidVersionProvider: () -> Boolean
    /**
     * Starts as the dummy service until setUpdateRankingStatus replaces it. View models capture
     * the instance current at creation, so a later replacement never reaches view models built
     * earlier.
     */
    private var rankingStatusService : RankingStatusService = DummyRankingStatusService()
    private var eventBusDisposable: Disposable? = null
    private lateinit var matchesProvider: MatchesProvider
    private lateinit var tutorialRepository: TutorialRepository
    /**
     * Null until the first provideFlashMatchRepository call. After that, every CardsService and
     * DashboardViewModel shares this one in-memory instance.
     */
    private var flashMatchRepository: FlashMatchRepository? = null

    /**
     * Lazy single instance, so the banner reported by dashboardCompletable and the one seen by
     * DashboardViewModel go through the same notifier.
     */
    private val bannerNotifier: BannerNotifier by lazy { createBannerNotifier() }
    /**
     * Lazy single instance returned on every call, unlike most providers here, which build new
     * objects each time.
     */
    private val pillViewFactoryMapper: PillViewFactoryMapper by lazy { createPillViewFactoryMapper() }

    /**
     * Returns a new wrapper on each call. The user id is read only when getUserId runs, so the
     * wrapper can be obtained before init, but getUserId throws until init has set the provider.
     */
    fun provideUserIdProvider(): UserIdProvider {
        return object : UserIdProvider {
            override fun getUserId(): Long {
                return userIdProvider()
            }
        }
    }

    /**
     * Must run before any user id is read. It also subscribes to the event bus, so it is not meant
     * to be called twice.
     */
    @JvmStatic
    fun init(userIdProvider: () -> Long, isPaidUserProvider: () -> Boolean) {
        this.userIdProvider = userIdProvider
        this.isPaidVersionProvider = isPaidUserProvider
        // Attaching here ties the event bus subscription to init, so calling init twice while the
        // first subscription is still live throws.
        attachToEventBus()
    }

    @JvmStatic
    fun setUpdateRankingStatus(rankingStatusService: RankingStatusService){
        this.rankingStatusService = rankingStatusService
    }

    /**
     * When the intro tutorial is skipped, the classic tutorial popup is marked as not to be shown.
     */
    @JvmStatic
    @Synchronized
    fun attachToEventBus() {
        // Synchronized with the assignment below, so two threads cannot both pass this check. A
        // live subscription makes a second attach throw, but a disposed one may be replaced, so
        // init may run again only after the earlier subscription is disposed.
        eventBusDisposable?.also { if (!it.isDisposed) throw IllegalStateException("DashboardModule is already attached to event bus") }
        // The handler reads the lateinit tutorialRepository, so provideTutorialRepository must
        // have run before the first skip event arrives, or the access throws
        // UninitializedPropertyAccessException. A skip event stores false for the classic popup,
        // the opposite of what resetTutorials writes.
        eventBusDisposable = EventBusModule.getEventBus().observe()
                .filter { it.type == SKIPPED_TUTORIAL_KEY }
                .subscribe { tutorialRepository.writeTutorialStatus(CLASSIC_TUTORIAL_KEY, false) }
    }

    @JvmStatic
    fun resetTutorials(context: Context) {
        // Writing true for the classic popup key undoes the false written when the intro tutorial
        // is skipped.
        provideTutorialRepository(context).writeTutorialStatus(CLASSIC_TUTORIAL_KEY, true)
    }

    /**
     * Only the first banner's name is reported to the shared bannerNotifier. An empty banner list
     * or a null name reports nothing.
     */
    fun dashboardCompletable(): io.reactivex.rxjava3.core.Completable {
        return PlacementsModule.updatePlacements()
                .map { it.banners }
                .doOnSuccess { banners ->
                    banners.firstOrNull()?.name?.also { bannerNotifier.notifyBannerShown(it) }
                }
                .ignoreElement()
    }

    fun provideMatchesRepository(): MatchesRepository {
        return DashboardMatchesRepository(matchesProvider)
    }

    fun providePlacementsRepository(): PlacementsRepository {
        return PlacementsApiRepository(PlacementsModule)
    }

    fun provideMatchService(): MatchService {
        return MatchService(provideMatchesRepository())
    }

    fun provideFriendsService(): FriendsService {
        return ApplicationFriendsService(provideUserIdProvider())
    }

    fun provideUserPropertiesService(): UserPropertiesService {
        return ApiUserPropertiesService(provideUserPropertiesModule())
    }

    fun provideReferralProgressionClient(context: Context): ReferralProgressionClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, ReferralProgressionClient::class.java)
    }

    fun provideReferralsService(context: Context): ReferralsService {
        return ApiReferralsService(provideUserIdProvider(), provideReferralsRepository(context))
    }

    fun provideReferralsRepository(context: Context): ReferralsRepository {
        return RetrofitReferralProgressionRepository(
                provideReferralProgressionClient(context)
        )
    }

    fun provideGetCards(): GetCards {
        return GetCards(provideCardsService())
    }

    fun provideRejectChallengeAction(): RejectChallengeAction {
        return RejectChallengeAction(provideCardsService())
    }

    fun provideUpdatePlacementsAction(): UpdatePlacementsAction {
        return UpdatePlacementsAction(providePlacementsRepository())
    }

    fun provideReloadPlacementsAction(): ReloadPlacementsAction {
        return ReloadPlacementsAction(providePlacementsRepository())
    }

    fun provideHasLivesAction(): HasLivesAction {
        return HasLivesAction(provideApplicationEconomyService())
    }

    fun provideSendInviteLinkAction(): SendInviteLink {
        val linkGenerator = FirebaseLinkGenerator()
        // The lambda defers reading userIdProvider until an invite link is sent, so a provider set
        // later by init is still used.
        return SendInviteLink({ userIdProvider() }, linkGenerator)
    }

    fun provideApplicationEconomyService(): ApplicationEconomyService {
        return ApplicationEconomyService(
                Wallet,
                EventBusRankingPointsService(provideEventBus())
        )
    }

    fun provideEventBus(): EventBus {
        return EventBusModule.getEventBus()
    }

    fun provideListenToRefreshPlacementsRequests(): ListenToRefreshPlacementsRequests {
        return ListenToRefreshPlacementsRequests(provideEventBus())
    }

    fun provideListenToOnboardingExpired(): ListenToOnboardingExpired {
        return ListenToOnboardingExpired(provideEventBus())
    }

    fun provideListenToUpdateRankingStatus(): ListenToUpdateRankingStatus {
        return ListenToUpdateRankingStatus(EventBusModule.getEventBus())
    }

    fun provideEventsNotifier(): EventsNotifier {
        return EventBusEventsNotifier(provideEventBus())
    }

    fun provideCardsService(): CardsService {
        return CardsService(
                provideMatchesRepository(),
                provideDashboardTogglesService(),
                provideFlashMatchRepository()
        )
    }

    fun provideFlashMatchRepository(): FlashMatchRepository {
        // The lazy creation is not synchronized, unlike attachToEventBus.
        return flashMatchRepository ?: InMemoryFlashMatchRepository().apply {
            flashMatchRepository = this
        }
    }

    fun provideDashboardTogglesService(): DashboardTogglesService {
        return DashboardTogglesService(provideTogglesService())
    }

    fun provideTogglesService(): TogglesService {
        return TogglesModule.getTogglesService()
    }

    /**
     * Only context.applicationContext is handed on. The context passed in is never given to the
     * objects built here.
     */
    internal fun provideViewModel(context: Context): DashboardViewModel {
        return DashboardViewModel(
                provideGetBannersAction(),
                provideGetCards(),
                provideHasLivesAction(),
                provideRejectChallengeAction(),
                provideEventsNotifier(),
                provideAnalyticsTracker(),
                provideBannerNotifier(),
                provideUpdatePlacementsAction(),
                provideReloadPlacementsAction(),
                provideSendInviteLinkAction(),
                provideAcceptInvite(context.applicationContext),
                provideDashboardTogglesService(),
                provideReadClassicTutorialStatus(context.applicationContext),
                provideListenToRefreshPlacementsRequests(),
                provideListenToOnboardingExpired(),
                provideListenToUpdateRankingStatus(),
                rankingStatusService,
                provideFlashMatchRepository()
        )
    }

    internal fun provideFlutterDashboardViewModel() : FlutterDashboardViewModel{
        return FlutterDashboardViewModel(provideListenToUpdateRankingStatus(),
                rankingStatusService)
    }

    fun provideHasPendingMatches(): HasPendingMatches {
        return HasPendingMatches(provideCardsService())
    }

    @JvmStatic
    fun providePillViewFactoryMapper(): PillViewFactoryMapper {
        return pillViewFactoryMapper
    }

    private fun createBannerNotifier(): BannerNotifier {
        return BannerNotifier()
    }

    private fun createPillViewFactoryMapper(): PillViewFactoryMapper {
        return PillViewFactoryMapper()
    }

    fun provideGetBannersAction(): GetBannersAction {
        return GetBannersAction(provideBannersRepository())
    }

    fun provideAcceptInvite(context: Context): AcceptInvite {
        return AcceptInvite(
                provideFriendsService(),
                provideMatchService(),
                provideUserPropertiesService(),
                provideReferralsService(context)
        )
    }

    fun provideUserPropertiesModule(): UserPropertiesModule {
        return UserPropertiesDI.provideUserPropertiesModule()
    }

    fun provideAnalyticsTracker(): AnalyticsTracker {
        return AmplitudeAnalyticsTracker(provideTrackEvent())
    }

    fun provideTrackEvent(): TrackEvent {
        return AnalyticsFactory.createTrackEventAction()
    }

    fun provideBannerNotifier(): BannerNotifier {
        return bannerNotifier
    }

    fun provideBannersRepository(): BannersRepository {
        return PlacementsBannerRepository(PlacementsModule)
    }

    fun provideTutorialRepository(context: Context): TutorialRepository {
        // Built once from the first context given. Later calls return that same instance and
        // ignore their context argument.
        if (!::tutorialRepository.isInitialized) {
            tutorialRepository = PreferencesTutorialRepository(context)
        }
        return tutorialRepository
    }

    fun providePreguntadosTutorialRepository(context: Context): PreguntadosTutorialRepository {
        // Unlike tutorialRepository, a new instance is built on every call, always from the
        // application context.
        return PreferencesPreguntadosTutorialRepository(context.applicationContext)
    }

    fun provideReadClassicTutorialStatus(context: Context): ReadClassicTutorialStatus {
        return ReadClassicTutorialStatus(providePreguntadosTutorialRepository(context))
    }
}
