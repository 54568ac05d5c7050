/*
 * Builds the dashboard's services, trackers and observers by hand, with no injection framework. A
 * single DashboardStateService and a single TrimLevelConverter are cached in this object. Every
 * tracker, navigation observer and track action built here shares that state service, while most
 * other provide and create calls return a new instance each time. Calling init early builds the
 * shared state service before any dashboard component asks for it.
 */
package com.drabenex.preguntados.dashboard.di

import android.content.Context
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.gamescommon.notification.NotificationFactory
import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.dashboard.core.action.DashboardNavigationObserver
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardEnter
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardExit
import com.drabenex.preguntados.dashboard.core.service.DashboardStateService
import com.drabenex.preguntados.dashboard.core.service.DashboardTracker
import com.drabenex.preguntados.dashboard.core.service.NotificationService
import com.drabenex.preguntados.dashboard.infrastructure.factory.ActionsFactory
import com.drabenex.preguntados.dashboard.infrastructure.repository.InMemoryDashboardStateRepository
import com.drabenex.preguntados.dashboard.infrastructure.service.SystemTimeStampService
import com.drabenex.preguntados.dashboard.presentation.DashboardNavigationComponent
import com.drabenex.preguntados.dashboard.presentation.DashboardTrackerObserver
import com.drabenex.preguntados.deeplink.infraestructure.flutter.service.EventBusFlutterDeeplinkForward
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.flutter.TrimLevelConverter
import com.drabenex.preguntados.notification.ServerNotificationFactory
import com.drabenex.preguntados.pet.PetEventObserver
import com.drabenex.preguntados.pet.PetEventObserverComponent
import com.drabenex.preguntados.toggles.TogglesModule

object DashboardDI {

    /**
     * One in-memory repository for the process, built on first access. Every state service built
     * here reads and writes this same instance.
     */
    private val stateRepository by lazy { InMemoryDashboardStateRepository() }
    /**
     * Cached so that enter, exit and navigation handling all work on the same dashboard state.
     * Stays null until getDashboardStateService first runs.
     */
    private var dashboardStateService: DashboardStateService? = null
    /**
     * Built on the first provideTrimLevelConverter call and reused after that.
     */
    private var trimLevelConverter: TrimLevelConverter? = null

    /**
     * Returns a new service on every call. The user id goes in as a lambda rather than a value, so
     * it is read whenever the invalidate action calls it, not when the service is built.
     */
    @JvmStatic
    fun createNotificationService(context: Context): NotificationService =
            NotificationService(context, ActionsFactory.createInvalidateToken(context,
                    { CredentialsManager.getInstance().userId }),
                    NotificationFactory.createGenerateNotificationToken(context),
                    ServerNotificationFactory.createRegisterTokenOnServer(context, LoginDataSource.getInstance()),
                    NotificationFactory.createGetLocalNotificationToken(context))

    @JvmStatic
    fun init() {
        // Run for its side effect only: the shared state service is created now, which also
        // subscribes it to placements and the event bus from this point on.
        getDashboardStateService()
    }

    @JvmStatic
    fun provideDashboardNavigationComponent(): DashboardNavigationComponent =
            DashboardNavigationComponent(createNavigationObserver())

    internal fun providePetEventObserver(): PetEventObserver =
            PetEventObserver(EventBusModule.getEventBus())

    @JvmStatic
    fun providePetEventObserverComponent(): DefaultLifecycleObserver =
            PetEventObserverComponent(providePetEventObserver())

    /**
     * Each call returns a new action. Its state service is still the shared cached one, so enter
     * and exit record into the same state.
     */
    @JvmStatic
    fun provideTrackEnter(): TrackDashboardEnter =
            TrackDashboardEnter(
                    getDashboardStateService(),
                    createDashboardTracker(),
                    EventBusModule.getEventBus(),
                    PlacementsModule.observable())

    @JvmStatic
    fun provideTrackExit(): TrackDashboardExit =
            TrackDashboardExit(
                    getDashboardStateService(),
                    createDashboardTracker())

    /**
     * Each call builds a new enter and exit pair, and both are backed by the shared state service.
     */
    @JvmStatic
    fun provideTrackerObserver(): DashboardTrackerObserver =
            DashboardTrackerObserver(
                    provideTrackEnter(),
                    provideTrackExit())

    @JvmStatic
    fun provideTrimLevelConverter(context: Context): TrimLevelConverter {
        if (trimLevelConverter == null) {
            trimLevelConverter = TrimLevelConverter(Build.MODEL, TogglesModule.getTogglesService(), AnalyticsFactory.createTrackEventOutOfSessionAction(context))
        }
        return trimLevelConverter!!
    }

    fun createNavigationObserver() =
            DashboardNavigationObserver(
                    getDashboardStateService(),
                    createDashboardTracker(),
                    EventBusModule.getEventBus())

    fun getDashboardRepository() = stateRepository

    /**
     * Lazy singleton: the first call builds the service, and every later call returns that same
     * instance.
     */
    fun getDashboardStateService(): DashboardStateService {
        if (dashboardStateService == null) {
            dashboardStateService = DashboardStateService(
                    PlacementsModule.observable(),
                    EventBusModule.getEventBus(),
                    getDashboardRepository(),
                    createTimeStampService()
            )
        }
        return dashboardStateService!!
    }

    /**
     * Each call returns a new time-stamp service.
     */
    fun createTimeStampService() = SystemTimeStampService()

    /**
     * A new tracker on each call, each with its own time-stamp service.
     */
    fun createDashboardTracker() =
            DashboardTracker(AnalyticsFactory.createTrackEventAction(), createTimeStampService())

    /**
     * Each call returns a new forwarder that posts to the shared event bus.
     */
    fun provideFlutterDeeplinkForward(context: Context): EventBusFlutterDeeplinkForward {
        return EventBusFlutterDeeplinkForward(context, EventBusModule.getEventBus())
    }
}
