/*
 * Wires together the pet feature for the app by building its actions, services, repositories and
 * presenters from Android context, the session user and other modules' factories. Most create and
 * get methods return a new object on each call, but they pass in a few shared pieces held by the
 * Factory object: the in-memory status store, the economy service, the error service, the pet
 * event bus, the settings scheduler and the clock. Objects that read or write status, money or pet
 * events only see each other's changes because they are handed these same instances. Persisted
 * data is shared differently: every SharedPreferences-backed repository is built fresh and opens
 * the file whose name comes from the current player id. cleanRepositories drops the shared state
 * and that file when the session has to start over.
 */
package com.drabenex.preguntados.pet.infrastructure

import android.content.Context
import android.util.Log

import com.drabenex.clock.ClockModule
import com.drabenex.clock.core.service.ClockService
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.action.Adopt
import com.drabenex.preguntados.pet.core.action.Feed
import com.drabenex.preguntados.pet.core.action.IsTimeAnalyzingEnabled
import com.drabenex.preguntados.pet.core.action.Leave
import com.drabenex.preguntados.pet.core.action.RegisterPetLoaded
import com.drabenex.preguntados.pet.core.action.RegisterPetStarted
import com.drabenex.preguntados.pet.core.action.Starve
import com.drabenex.preguntados.pet.core.action.cookie.ClassicFoodIsEarned
import com.drabenex.preguntados.pet.core.action.cookie.SurvivalFoodIsEarned
import com.drabenex.preguntados.pet.core.action.economy.CanPurchaseFood
import com.drabenex.preguntados.pet.core.action.economy.CanPurchasePet
import com.drabenex.preguntados.pet.core.action.economy.CanRescuePet
import com.drabenex.preguntados.pet.core.action.economy.PurchaseFood
import com.drabenex.preguntados.pet.core.action.economy.PurchasePet
import com.drabenex.preguntados.pet.core.action.economy.RescuePet
import com.drabenex.preguntados.pet.core.action.level.LevelUp
import com.drabenex.preguntados.pet.core.action.notification.CancelNotifications
import com.drabenex.preguntados.pet.core.action.notification.NotifyEnterPet
import com.drabenex.preguntados.pet.core.action.notification.ScheduleNotification
import com.drabenex.preguntados.pet.core.action.purchase.NotifyFoodPurchase
import com.drabenex.preguntados.pet.core.action.purchase.ObserveFoodPurchase
import com.drabenex.preguntados.pet.core.action.question.CurrentQuestionGivesFood
import com.drabenex.preguntados.pet.core.action.question.EarnedFoodInLastQuestion
import com.drabenex.preguntados.pet.core.action.question.LastQuestionGivesFood
import com.drabenex.preguntados.pet.core.action.question.NewQuestionAnswered
import com.drabenex.preguntados.pet.core.action.question.RetryQuestion
import com.drabenex.preguntados.pet.core.action.settings.GetFoodPrice
import com.drabenex.preguntados.pet.core.action.settings.GetPetPrice
import com.drabenex.preguntados.pet.core.action.settings.GetRescuePrice
import com.drabenex.preguntados.pet.core.action.settings.UpdateSettings
import com.drabenex.preguntados.pet.core.action.status.ForceUpdateStatus
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.action.status.ObserveStatus
import com.drabenex.preguntados.pet.core.action.status.ScheduleUpdateStatus
import com.drabenex.preguntados.pet.core.action.survival.SurvivalGameWon
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.PetEvents
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.service.AccreditDomainService
import com.drabenex.preguntados.pet.core.domain.service.InitialConfigurationService
import com.drabenex.preguntados.pet.core.repository.FoodPriceRepository
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository
import com.drabenex.preguntados.pet.core.repository.PetTimesReceived
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository
import com.drabenex.preguntados.pet.core.repository.SettingsRepository
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import com.drabenex.preguntados.pet.core.service.AccreditFoodService
import com.drabenex.preguntados.pet.core.service.AdoptService
import com.drabenex.preguntados.pet.core.service.CheckStatusService
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.pet.core.service.FeedService
import com.drabenex.preguntados.pet.core.service.LeaveService
import com.drabenex.preguntados.pet.core.service.NotificationScheduler
import com.drabenex.preguntados.pet.core.service.PurchaseService
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import com.drabenex.preguntados.pet.core.service.QuestionGivesFoodService
import com.drabenex.preguntados.pet.core.service.RefreshSettingsService
import com.drabenex.preguntados.pet.core.service.SettingsService
import com.drabenex.preguntados.pet.core.service.StarveService
import com.drabenex.preguntados.pet.core.service.StatusService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.core.service.level.LevelUpService
import com.drabenex.preguntados.pet.core.service.schedule.StatusScheduler
import com.drabenex.preguntados.pet.customization.core.action.OnPurchaseEvent
import com.drabenex.preguntados.pet.customization.infrastructure.Factory as CustomizationFactory
import com.drabenex.preguntados.pet.error.ErrorFactory
import com.drabenex.preguntados.pet.infrastructure.analytics.PetAnalyticsTracker
import com.drabenex.preguntados.pet.infrastructure.clock.SynchronizedClock
import com.drabenex.preguntados.pet.infrastructure.connection.EventBusConnection
import com.drabenex.preguntados.pet.infrastructure.connection.PetConnectionProperties
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.pet.infrastructure.error.PetErrorMapper
import com.drabenex.preguntados.pet.infrastructure.error.PetErrorTracker
import com.drabenex.preguntados.pet.infrastructure.events.SharedPreferencesPetEvents
import com.drabenex.preguntados.pet.infrastructure.notification.LocalNotificationScheduler
import com.drabenex.preguntados.pet.infrastructure.repository.InMemorySchedulerRepository
import com.drabenex.preguntados.pet.infrastructure.repository.InMemoryStatusRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesFoodPriceRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesPetPriceRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesPetTimesReceived
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesRescuePriceRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesRootRepository
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesSettingsRepository
import com.drabenex.preguntados.pet.infrastructure.service.AccreditFoodApiService
import com.drabenex.preguntados.pet.infrastructure.service.AdoptApiService
import com.drabenex.preguntados.pet.infrastructure.service.ApiClient
import com.drabenex.preguntados.pet.infrastructure.service.ApiLeaveService
import com.drabenex.preguntados.pet.infrastructure.service.ApiPurchaseService
import com.drabenex.preguntados.pet.infrastructure.service.ApiStarveService
import com.drabenex.preguntados.pet.infrastructure.service.FeedApiService
import com.drabenex.preguntados.pet.infrastructure.service.PetEconomyService
import com.drabenex.preguntados.pet.infrastructure.service.RxPetEventBus
import com.drabenex.preguntados.pet.infrastructure.service.SettingsApiService
import com.drabenex.preguntados.pet.infrastructure.service.SharedPreferencesQuestionCountService
import com.drabenex.preguntados.pet.infrastructure.service.StatusApiService
import com.drabenex.preguntados.pet.infrastructure.service.level.ApiLevelUpService
import com.drabenex.preguntados.pet.infrastructure.service.schedule.StatusWorkScheduler
import com.drabenex.preguntados.pet.infrastructure.settings.LocalSettingsScheduler
import com.drabenex.preguntados.pet.presentation.popup.food.PurchaseFoodContract
import com.drabenex.preguntados.pet.presentation.popup.food.PurchasePetFoodPresenter
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventoryContract
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventoryPresenter
import com.drabenex.preguntados.pet.presentation.popup.rescue.Contract
import com.drabenex.preguntados.pet.presentation.popup.rescue.RescuePetPresenter
import com.drabenex.preguntados.pet.presentation.popup.starve.StarvePresenter
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.UserModule

/**
 * Singleton that holds the wiring. The nullable private fields are filled on first use and kept
 * until cleanRepositories or cleanPreferences sets them back to null. The lazy vals are built once
 * for the life of the process and are never reset.
 */
object Factory {
    /**
     * Set by the first createErrorService call and then returned as is, so the Context given to
     * that first call is the one its analytics tracker keeps.
     */
    private var errorService: ErrorService? = null
    /**
     * Backing field for statusRepository; null means the next read builds an empty
     * InMemoryStatusRepository.
     */
    private var inMemoryStatusRepository: InMemoryStatusRepository? = null
    /**
     * Backing field for economyService; null means the next read builds a new PetEconomyService.
     */
    private var petEconomyService: PetEconomyService? = null
    /**
     * Cached preferences file name for the current player; reset to null by cleanPreferences so
     * the next read derives it again.
     */
    private var sharedPreferencesKey: String? = null
    /**
     * Public and lazy, so the status, notification, settings and presenter objects below all get
     * one SynchronizedClock wrapping clockService.
     */
    val clock: SynchronizedClock by lazy { createClock() }
    /**
     * One bus for the whole process, so NotifyFoodPurchase and ObserveFoodPurchase, which are
     * built in separate calls, are connected to each other.
     */
    private val petEventBus: RxPetEventBus by lazy { createPetEventBus() }
    /**
     * Kept as one instance so every RefreshSettingsService built by createRefreshSettingsService
     * shares the same scheduler and its in-memory scheduler repository.
     */
    private val settingsScheduler: LocalSettingsScheduler by lazy { createSettingsScheduler() }
    /**
     * Unlike the lazy vals, this is created as soon as the Factory object is initialised, before
     * the clock first reads it.
     */
    private val clockService: ClockService = ClockModule.createClockService()

    private fun createPetEventBus(): RxPetEventBus {
        return RxPetEventBus()
    }

    private fun createSettingsScheduler(): LocalSettingsScheduler {
        return LocalSettingsScheduler(InMemorySchedulerRepository())
    }

    private fun createClock(): SynchronizedClock {
        return SynchronizedClock(clockService)
    }

    /**
     * Reads the REST base URL from the pet connection properties for this context, logs it at
     * debug level under the "Pet" tag, and asks the shared Retrofit factory for an ApiClient that
     * uses the default exception mapper. getApiClient calls this from inside its InstanceCache
     * lambda rather than having callers use it directly.
     */
    internal fun createApiClient(context: Context): ApiClient {
        val baseUrl = PetConnectionProperties.getRestUrl(context)
        Log.d("Pet", "client to $baseUrl")
        return PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(context, ApiClient::class.java, baseUrl)
    }

    /**
     * Reads the flag from PetModule on each call. It is wrapped in the lambda given to
     * EventBusConnection, so the value is read when the connection invokes it, not when the
     * connection is built.
     */
    private fun isSurvivalCookiesEnabled(): Boolean {
        return PetModule.isSurvivalCookiesEnabled
    }

    /**
     * The pet price is read from the per-player preferences file named by sharedPreferencesName.
     * The same applies to the rescue price, food price, settings, question count, pet events and
     * times-received repositories.
     */
    fun createPetPriceRepository(context: Context): PetPriceRepository {
        return SharedPreferencesPetPriceRepository(context, sharedPreferencesName)
    }

    /**
     * Uses the shared economyService and an UpdateStatusService over the shared status store, so a
     * purchase made here shows up for other readers of that store and of the economy.
     */
    fun createPurchaseFood(context: Context): PurchaseFood {
        return PurchaseFood(
            createPurchaseService(context),
            economyService,
            createUpdateStatusService(context)
        )
    }

    /**
     * Backs food, pet and rescue purchases alike. Each call gets the ApiClient through
     * getApiClient and a new session configuration for the current user.
     */
    fun createPurchaseService(context: Context): PurchaseService {
        return ApiPurchaseService(
            getApiClient(context),
            createSessionConfiguration()
        )
    }

    fun createQuestionCountService(context: Context): QuestionCountService {
        return SharedPreferencesQuestionCountService(context, sharedPreferencesName)
    }

    /**
     * Combines the persisted settings, the persisted question count and a status check that goes
     * through the shared status store. Several question-related actions below each build their own
     * copy of this service.
     */
    fun createQuestionGivesFoodService(context: Context): QuestionGivesFoodService {
        return QuestionGivesFoodService(
            createSettingsRepository(context),
            createQuestionCountService(context),
            createCheckStatusService(context)
        )
    }

    fun createRescuePriceRepository(context: Context): RescuePriceRepository {
        return SharedPreferencesRescuePriceRepository(context, sharedPreferencesName)
    }

    /**
     * RetryQuestion and the other actions that take CustomizationFactory.createTogglesService()
     * get the toggles from the customization module's factory, which this file imports as
     * CustomizationFactory so it does not clash with this object's own name.
     */
    fun createRetryQuestion(context: Context): RetryQuestion {
        return RetryQuestion(
            createQuestionCountService(context),
            createQuestionGivesFoodService(context),
            CustomizationFactory.createTogglesService()
        )
    }

    /**
     * Schedules local notifications from the shared status store and the shared clock.
     */
    fun createScheduleNotification(context: Context): ScheduleNotification {
        return ScheduleNotification(
            statusRepository,
            createNotificationScheduler(context),
            clock,
            CustomizationFactory.createTogglesService()
        )
    }

    /**
     * UserSessionConfiguration is not imported, so it is declared in this package. A new one
     * wrapping UserModule.provideUser() is built on every call, so each API service reads the user
     * that is current when the service is created.
     */
    fun createSessionConfiguration(): SessionConfiguration {
        return UserSessionConfiguration(UserModule.provideUser())
    }

    fun createSettingsRepository(context: Context): SettingsRepository {
        return SharedPreferencesSettingsRepository(context, sharedPreferencesName)
    }

    fun createSettingsService(context: Context): SettingsService {
        return SettingsApiService(getApiClient(context), createSessionConfiguration())
    }

    fun createStarveService(context: Context): StarveService {
        return ApiStarveService(getApiClient(context), createSessionConfiguration())
    }

    /**
     * Status update scheduling is delegated to StatusWorkScheduler for this context.
     * ScheduleUpdateStatus pairs it with the status store and the clock.
     */
    fun createStatusScheduler(context: Context): StatusScheduler {
        return StatusWorkScheduler(context)
    }

    fun createStatusService(context: Context): StatusService {
        return StatusApiService(getApiClient(context), createSessionConfiguration())
    }

    /**
     * Credits food won in a survival game through AccreditDomainService and then updates and
     * checks the status, all through the shared status store.
     */
    fun createSurvivalGameWon(context: Context): SurvivalGameWon {
        return SurvivalGameWon(
            createAccreditDomainService(context),
            createUpdateStatusService(context),
            createCheckStatusService(context),
            CustomizationFactory.createTogglesService()
        )
    }

    /**
     * Gathers everything a settings refresh touches: the remote settings API, the four price and
     * settings repositories, the question count and the clock. All of the repositories resolve to
     * the same per-player preferences file.
     */
    fun createUpdateSettings(context: Context): UpdateSettings {
        return UpdateSettings(
            createSettingsService(context),
            createSettingsRepository(context),
            createPetPriceRepository(context),
            createRescuePriceRepository(context),
            createFoodPriceRepository(context),
            clock,
            createQuestionCountService(context),
            createSessionConfiguration()
        )
    }

    /**
     * Built fresh for each action that needs it, but every instance writes to the same shared
     * status store, with its own analytics tracker and the shared clock.
     */
    fun createUpdateStatusService(context: Context): UpdateStatusService {
        return UpdateStatusService(statusRepository, createAnalytics(context), clock)
    }

    fun createCanRescuePet(context: Context): CanRescuePet {
        return CanRescuePet(
            economyService,
            createRescuePriceRepository(context)
        )
    }

    /**
     * Lazy creation by null check. After cleanRepositories sets the field to null, the next call
     * returns a new, empty repository, and objects built before then keep the old one.
     */
    private fun getInMemoryStatusRepository(): InMemoryStatusRepository {
        if (inMemoryStatusRepository == null) {
            inMemoryStatusRepository = InMemoryStatusRepository()
        }
        return inMemoryStatusRepository!!
    }

    /**
     * Same null-check pattern as the status store. Objects built before a cleanRepositories call
     * keep their old PetEconomyService.
     */
    private fun getPetEconomyService(): PetEconomyService {
        if (petEconomyService == null) {
            petEconomyService = PetEconomyService()
        }
        return petEconomyService!!
    }

    fun createGetRescuePrice(context: Context): GetRescuePrice {
        return GetRescuePrice(createRescuePriceRepository(context))
    }

    /**
     * Computed property; each read goes through getSharedPreferencesKey, so it reflects a reset
     * done by cleanPreferences.
     */
    val sharedPreferencesName: String
        get() = getSharedPreferencesKey()

    /**
     * Derives the name from the player id of a fresh session configuration only when no name is
     * cached. For example, playerId 42 gives "pet_preferences_42", and that name is reused until
     * cleanPreferences clears it, even if the user changes in between.
     */
    private fun getSharedPreferencesKey(): String {
        if (sharedPreferencesKey == null) {
            val sessionConfiguration = createSessionConfiguration()
            val userId = sessionConfiguration.playerId
            sharedPreferencesKey = "pet_preferences_$userId"
        }
        return sharedPreferencesKey!!
    }

    /**
     * All status readers and writers built here, including check, update, observe, schedule and
     * food purchase observation, go through this getter and so share the current in-memory
     * instance.
     */
    private val statusRepository: StatusRepository
        get() = getInMemoryStatusRepository()

    /**
     * Resets the session state: the economy service and status store are dropped so they are
     * rebuilt on next use, and then the current player's preferences file is wiped and its cached
     * name is cleared.
     */
    fun cleanRepositories(context: Context) {
        petEconomyService = null
        inMemoryStatusRepository = null
        cleanPreferences(context)
    }

    fun createAdoptAction(context: Context): Adopt {
        return Adopt(createUpdateStatusService(context), createAdoptService(context))
    }

    /**
     * A new tracker on every call, combining the feature analyzer from AnalyticsModule with the
     * track-event and track-attribute actions from AnalyticsFactory.
     */
    fun createAnalytics(context: Context): PetAnalytics {
        return PetAnalyticsTracker(
            context,
            AnalyticsModule.usingFeatureAnalyzer(),
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createTrackAttributeAction(context)
        )
    }

    /**
     * Looks at the shared in-memory status and at the remote status API.
     */
    fun createCheckStatusService(context: Context): CheckStatusService {
        return CheckStatusService(statusRepository, createStatusService(context))
    }

    fun createClassicFoodIsEarned(context: Context): ClassicFoodIsEarned {
        return ClassicFoodIsEarned(createEarnedFoodInLastQuestion(context))
    }

    /**
     * Builds the NATIVE_COOKIES_STOCK_UPDATED event carrying the food stock under the AMOUNT key.
     * For example, a status whose food.stock is 7 gives a payload with AMOUNT = 7. The status is
     * only read; nothing here changes state.
     */
    fun createCookiesStockEvent(status: Status): EventBusEvent {
        val payload = EventBusPayload()
        payload.put("AMOUNT", status.food.stock)
        return EventBusEvent("NATIVE_COOKIES_STOCK_UPDATED", payload)
    }

    /**
     * Takes no Context, because its only dependency is the shared economy service.
     */
    fun createCreditsInventoryPresenter(view: CreditsInventoryContract.View): CreditsInventoryContract.Presenter {
        return CreditsInventoryPresenter(view, economyService)
    }

    fun createCurrentQuestionGivesFood(context: Context): CurrentQuestionGivesFood {
        return CurrentQuestionGivesFood(createQuestionGivesFoodService(context))
    }

    /**
     * Unlike most create methods, this one caches its result. The first call builds an
     * ErrorService from a new-error action (PetErrorMapper plus a PetErrorTracker over analytics)
     * and an observe-error action, both from ErrorFactory. Every later call returns that same
     * instance and ignores its context.
     */
    fun createErrorService(context: Context): ErrorService {
        if (errorService == null) {
            errorService = ErrorService(
                ErrorFactory.createNewError(PetErrorMapper(), PetErrorTracker(
                    createAnalytics(context))
                ),
                ErrorFactory.createObserveError()
            )
        }
        return errorService!!
    }

    /**
     * Connects the app event bus to the pet actions: question answered, retry, survival win,
     * forced status update, notification cancellation and purchase events, together with the
     * shared error service. Each call builds a full new set of these actions.
     */
    fun createEventBusConnection(context: Context): EventBusConnection {
        return EventBusConnection(
            EventBusModule.getEventBus(),
            createAnalytics(context),
            createNewQuestionAnswered(context),
            createRetryQuestion(context),
            createSurvivalGameWon(context),
            createForceUpdateStatus(context),
            createErrorService(context),
            createCancelNotifications(context),
            createOnPurchaseEvent(context),
            { isSurvivalCookiesEnabled() }
        )
    }

    /**
     * Feeding goes through the remote feed API, stores the result through the shared status store
     * and is also given the app event bus and the customization toggles.
     */
    fun createFeedAction(context: Context): Feed {
        return Feed(
            createUpdateStatusService(context),
            createFeedService(context),
            EventBusModule.getEventBus(),
            CustomizationFactory.createTogglesService()
        )
    }

    /**
     * Gets its arguments in the same order as createForceUpdateStatus, and both use the same kinds
     * of dependencies.
     */
    fun createGetStatus(context: Context): GetStatus {
        return GetStatus(
            createStatusService(context),
            createUpdateStatusService(context),
            clock,
            createAnalytics(context),
            EventBusModule.getEventBus(),
            CustomizationFactory.createTogglesService()
        )
    }

    /**
     * Puts together what the pet needs at startup: fetching status, refreshing settings, observing
     * status, scheduling status updates and scheduling notifications. All of them share the status
     * store and the clock.
     */
    fun createInitialConfigurationService(context: Context): InitialConfigurationService {
        return InitialConfigurationService(
            createGetStatus(context),
            createRefreshSettingsService(context),
            createObserveStatus(),
            createScheduleUpdateStatus(context),
            createScheduleNotification(context)
        )
    }

    /**
     * IsTimeAnalyzingEnabled is handed the PetModule object itself and not a value read from it.
     */
    fun createIsTimeAnalyzingEnabled(): IsTimeAnalyzingEnabled {
        return IsTimeAnalyzingEnabled(PetModule)
    }

    fun createLastQuestionGivesFood(context: Context): LastQuestionGivesFood {
        return LastQuestionGivesFood(createQuestionGivesFoodService(context))
    }

    fun createLeave(context: Context): Leave {
        return Leave(
            createLeaveService(context),
            createUpdateStatusService(context),
            CustomizationFactory.createUnequipItemsService(context)
        )
    }

    fun createLevelUpAction(context: Context): LevelUp {
        return LevelUp(createLevelUpService(context), createUpdateStatusService(context))
    }

    /**
     * Uses the connection held by PetModule, not one from createEventBusConnection, so it does not
     * build a second set of event handlers.
     */
    fun createNotifyEnterPet(): NotifyEnterPet {
        return NotifyEnterPet(PetModule.eventBusConnection)
    }

    /**
     * Listens on the shared petEventBus, the same bus that createNotifyFoodPurchase publishes to,
     * and works with the shared status store.
     */
    fun createObserveFoodPurchase(): ObserveFoodPurchase {
        return ObserveFoodPurchase(statusRepository, petEventBus)
    }

    fun createObserveStatus(): ObserveStatus {
        return ObserveStatus(statusRepository)
    }

    fun createPetEvents(context: Context): PetEvents {
        return SharedPreferencesPetEvents(context, sharedPreferencesName)
    }

    /**
     * Builds the popup shown when the pet has fled. It offers the rescue price and the rescue
     * check, the rescue purchase and leaving the pet, and reports through analytics and the shared
     * error service.
     */
    fun createPetFledPresenter(view: Contract.View, context: Context): RescuePetPresenter {
        return RescuePetPresenter(
            view,
            createGetRescuePrice(context),
            createCanRescuePet(context),
            getRescuePetAction(context),
            createLeave(context),
            createAnalytics(context),
            createErrorService(context)
        )
    }

    /**
     * The food purchase popup gets its price, its affordability check and the purchase itself from
     * the per-player food price repository and the shared economy service.
     */
    fun createPetFoodPresenter(view: PurchaseFoodContract.View, context: Context): PurchaseFoodContract.Presenter {
        return PurchasePetFoodPresenter(
            view,
            createGetFoodPrice(context),
            createCanPurchaseFood(context),
            createPurchaseFood(context),
            createAnalytics(context)
        )
    }

    /**
     * The settings scheduler passed here is the single lazy instance, so every refresh service
     * built shares it.
     */
    fun createRefreshSettingsService(context: Context): RefreshSettingsService {
        return RefreshSettingsService(
            createUpdateSettings(context),
            createSettingsRepository(context),
            settingsScheduler
        )
    }

    fun createScheduleUpdateStatus(context: Context): ScheduleUpdateStatus {
        return ScheduleUpdateStatus(createStatusScheduler(context), statusRepository, clock)
    }

    fun createStarve(context: Context): Starve {
        return Starve(createStarveService(context), createUpdateStatusService(context))
    }

    /**
     * The view type is written out in full because the imported name Contract already refers to
     * the rescue popup's contract.
     */
    fun createStarvePresenter(
        view: com.drabenex.preguntados.pet.presentation.popup.starve.Contract.View,
        context: Context
    ): StarvePresenter {
        return StarvePresenter(
            view,
            clock,
            createGetStatus(context),
            createAnalytics(context),
            createErrorService(context)
        )
    }

    /**
     * Decides whether survival food is earned using only a status check and the toggles, not the
     * question services that ClassicFoodIsEarned uses.
     */
    fun createSurvivalFoodIsEarned(context: Context): SurvivalFoodIsEarned {
        return SurvivalFoodIsEarned(createCheckStatusService(context), CustomizationFactory.createTogglesService())
    }

    fun createTrackPetLoaded(context: Context): RegisterPetLoaded {
        return RegisterPetLoaded(createAnalytics(context))
    }

    fun createTrackPetStarted(context: Context): RegisterPetStarted {
        return RegisterPetStarted(createAnalytics(context))
    }

    /**
     * Order matters: the preferences root is cleaned under the current name first, and only then
     * is the cached name cleared. If it were cleared first, sharedPreferencesName would recompute
     * the name from whichever user is current at that point.
     */
    private fun cleanPreferences(context: Context) {
        SharedPreferencesRootRepository(context, sharedPreferencesName).clean()
        sharedPreferencesKey = null
    }

    fun getCanPurchasePet(context: Context): CanPurchasePet {
        return CanPurchasePet(economyService, createPetPriceRepository(context))
    }

    /**
     * Each read goes through getPetEconomyService, so callers get the current instance even after
     * a reset.
     */
    val economyService: EconomyService
        get() = getPetEconomyService()

    fun getPetPriceAction(context: Context): GetPetPrice {
        return GetPetPrice(createPetPriceRepository(context))
    }

    fun getPetTimesReceivedRepository(context: Context): PetTimesReceived {
        return SharedPreferencesPetTimesReceived(context, sharedPreferencesName)
    }

    /**
     * Built from the same three parts as createPurchaseFood and getRescuePetAction: the purchase
     * API, the shared economy service and a status updater.
     */
    fun getPurchasePetAction(context: Context): PurchasePet {
        return PurchasePet(
            createPurchaseService(context),
            economyService,
            createUpdateStatusService(context)
        )
    }

    fun getRescuePetAction(context: Context): RescuePet {
        return RescuePet(
            createPurchaseService(context),
            economyService,
            createUpdateStatusService(context)
        )
    }

    /**
     * Credits earned food through the remote API, then reports it to analytics and the app event
     * bus. Both createNewQuestionAnswered and createSurvivalGameWon build their own copy.
     */
    private fun createAccreditDomainService(context: Context): AccreditDomainService {
        return AccreditDomainService(
            createAccreditFoodService(context),
            createAnalytics(context),
            EventBusModule.getEventBus(),
            CustomizationFactory.createTogglesService()
        )
    }

    private fun createAccreditFoodService(context: Context): AccreditFoodService {
        return AccreditFoodApiService(getApiClient(context), createSessionConfiguration())
    }

    private fun createAdoptService(context: Context): AdoptService {
        return AdoptApiService(getApiClient(context), createSessionConfiguration())
    }

    private fun createCanPurchaseFood(context: Context): CanPurchaseFood {
        return CanPurchaseFood(economyService, createFoodPriceRepository(context))
    }

    private fun createCancelNotifications(context: Context): CancelNotifications {
        return CancelNotifications(createNotificationScheduler(context))
    }

    /**
     * Hands InstanceCache a lambda keyed by the ApiClient class. createApiClient runs only when
     * that lambda is invoked, so the context passed in is used only at that point. Every
     * API-backed service in this object gets its client through here.
     */
    fun getApiClient(context: Context): ApiClient {
        return InstanceCache.instance(ApiClient::class.java) {
            createApiClient(
                context
            )
        }
    }

    /**
     * Each call builds its own question count and gives-food services, which read the same
     * persisted question count.
     */
    private fun createEarnedFoodInLastQuestion(context: Context): EarnedFoodInLastQuestion {
        return EarnedFoodInLastQuestion(
            createQuestionCountService(context),
            createQuestionGivesFoodService(context)
        )
    }

    private fun createFeedService(context: Context): FeedService {
        return FeedApiService(getApiClient(context), createSessionConfiguration())
    }

    private fun createGetFoodPrice(context: Context): GetFoodPrice {
        return GetFoodPrice(createFoodPriceRepository(context))
    }

    /**
     * Private but shared: the food price check, the food price lookup and createUpdateSettings all
     * build a repository over the same per-player file.
     */
    private fun createFoodPriceRepository(context: Context): FoodPriceRepository {
        return SharedPreferencesFoodPriceRepository(context, sharedPreferencesName)
    }

    /**
     * Fetches status again from the API and writes it through the shared status store. It is used
     * both for event-bus refresh requests and inside OnPurchaseEvent.
     */
    private fun createForceUpdateStatus(context: Context): ForceUpdateStatus {
        return ForceUpdateStatus(
            createStatusService(context),
            createUpdateStatusService(context),
            clock,
            createAnalytics(context),
            EventBusModule.getEventBus(),
            CustomizationFactory.createTogglesService()
        )
    }

    private fun createLeaveService(context: Context): LeaveService {
        return ApiLeaveService(getApiClient(context), createSessionConfiguration())
    }

    private fun createLevelUpService(context: Context): LevelUpService {
        return ApiLevelUpService(getApiClient(context), createSessionConfiguration())
    }

    /**
     * The handler for an answered question, with the most dependencies here: question counting,
     * food crediting, status update and check, the gives-food rule, analytics and toggles. It is
     * reached only through createEventBusConnection.
     */
    private fun createNewQuestionAnswered(context: Context): NewQuestionAnswered {
        return NewQuestionAnswered(
            createQuestionCountService(context),
            createAccreditDomainService(context),
            createUpdateStatusService(context),
            createCheckStatusService(context),
            createQuestionGivesFoodService(context),
            createAnalytics(context),
            CustomizationFactory.createTogglesService()
        )
    }

    private fun createNotificationScheduler(context: Context): NotificationScheduler {
        return LocalNotificationScheduler(context)
    }

    /**
     * Publishes to the shared petEventBus, and ObserveFoodPurchase subscribes to that same bus.
     */
    private fun createNotifyFoodPurchase(): NotifyFoodPurchase {
        return NotifyFoodPurchase(petEventBus)
    }

    /**
     * Combines the pet status refresh and food purchase notification with the customization
     * module's item update, equip, item lookup and mega pack purchase actions. It is wired into
     * EventBusConnection as its purchase handler.
     */
    private fun createOnPurchaseEvent(context: Context): OnPurchaseEvent {
        return OnPurchaseEvent(
            createForceUpdateStatus(context),
            CustomizationFactory.createUpdateItems(context),
            CustomizationFactory.createEquipItem(context),
            createNotifyFoodPurchase(),
            CustomizationFactory.createGetItemsAction(context),
            CustomizationFactory.createMarkMegaPackAsPurchased(context)
        )
    }
}
