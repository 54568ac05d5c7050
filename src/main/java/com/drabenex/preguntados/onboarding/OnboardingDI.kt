/*
 * Builds the onboarding feature's object graph with factory functions that wire the use cases to
 * their dependencies: a REST challenge client, an in-memory challenge repository, a
 * preferences-backed status repository, toggles, the event bus and local notifications. Most
 * functions create a new instance on every call. Only the coroutine scope and the expiration
 * service are held lazily, so every caller of provideOnboardingExpirationService shares one
 * LocalOnboardingExpirationService running on one scope. The challenge notification scheduler has
 * the largest graph: it combines fresh notification, clock and repository objects with that shared
 * expiration service.
 */
package com.drabenex.preguntados.onboarding

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.onboarding.domain.action.CheckIfIsOnboardingNewUserSecondStage
import com.drabenex.preguntados.onboarding.domain.action.GetChallenge
import com.drabenex.preguntados.onboarding.domain.action.GetCompleteOnboardingChallengeStatus
import com.drabenex.preguntados.onboarding.domain.action.GetOnboardingStatus
import com.drabenex.preguntados.onboarding.domain.action.NotifyOnboardingFinished
import com.drabenex.preguntados.onboarding.domain.service.OnboardingTrackingService
import com.drabenex.preguntados.onboarding.infrastructure.client.ChallengeClient
import com.drabenex.preguntados.onboarding.infrastructure.configuration.OnboardingConnectionConfiguration
import com.drabenex.preguntados.onboarding.infrastructure.provider.UserIdProvider
import com.drabenex.preguntados.onboarding.infrastructure.repository.InMemoryChallengeRepository
import com.drabenex.preguntados.onboarding.infrastructure.repository.PreferencesOnboardingStatusRepository
import com.drabenex.preguntados.onboarding.infrastructure.service.AnalyticsOnboardingTrackingService
import com.drabenex.preguntados.onboarding.infrastructure.service.ApiChallengeService
import com.drabenex.preguntados.onboarding.infrastructure.service.CancelNotificationListener
import com.drabenex.preguntados.onboarding.infrastructure.service.DashboardRefreshService
import com.drabenex.preguntados.onboarding.infrastructure.service.LocalNotificationService
import com.drabenex.preguntados.onboarding.infrastructure.service.LocalOnboardingExpirationService
import com.drabenex.preguntados.onboarding.infrastructure.service.OnboardingChallengeNotificationScheduler
import com.drabenex.preguntados.onboarding.infrastructure.service.OnboardingClock
import com.drabenex.preguntados.onboarding.infrastructure.service.RemoteOnboardingToggleService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.UserModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.TimeUnit

object OnboardingDI {

    private const val ONBOARDING_NOTIFICATION_TOGGLE = "is_onboarding_notification_enabled"
    /**
     * Created once, on first access, and only through the lazy expiration service; calling
     * createOnboardingScope directly gives an unrelated new scope.
     */
    private val onboardingScope by lazy { createOnboardingScope() }
    /**
     * Cached singleton whose first access also builds its dashboard refresh service and finish
     * notifier, so those are shared too.
     */
    private val onboardingExpirationService: LocalOnboardingExpirationService by lazy { createOnboardingExpirationService() }

    /**
     * Public and not cached, so calling it directly yields a second, independent service; shared
     * code should use provideOnboardingExpirationService instead.
     */
    fun createOnboardingExpirationService() = LocalOnboardingExpirationService(
        onboardingScope,
        createDashboardRefreshService(),
        createNotifyOnboardingFinished()
    )

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself, and Dispatchers.Default keeps the work off the main thread.
     */
    fun createOnboardingScope() = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The toggle is looked up again on every call rather than cached, with false passed to find
     * for the missing case.
     */
    private fun isOnboardingNotificationEnabled(): Boolean =
        TogglesModule.getTogglesService().find(ONBOARDING_NOTIFICATION_TOGGLE, false).isEnabled()

    /**
     * 24 hours converts to 86,400,000 milliseconds.
     */
    private fun getChallengeNotificationDelay() = TimeUnit.HOURS.toMillis(24)

    /**
     * The user is read at call time, so the value follows whichever user is current.
     */
    private fun getUserId() = UserModule.provideUser().id

    fun provideUserIdProvider() = UserIdProvider(UserModule.provideUser())

    fun getOnboardingCompleteChallengeStatus(context: Context): GetCompleteOnboardingChallengeStatus =
        GetCompleteOnboardingChallengeStatus(createApiChallengeService(context))

    private fun isBrazeCustomAttributesEnabled(): Boolean =
        TogglesModule.getTogglesService()
            .find("is_braze_custom_attributes_enabled", false)
            .isEnabled()

    /**
     * Both the client and the REST URL use applicationContext, so the client never holds on to an
     * Activity passed in as context.
     */
    fun provideChallengeClient(context: Context) =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(context.applicationContext, ChallengeClient::class.java, OnboardingConnectionConfiguration.getRestUrl(context.applicationContext))

    /**
     * Each call builds a new Retrofit client and user id provider but reuses the single in-memory
     * repository.
     */
    fun createApiChallengeService(context: Context) =
        ApiChallengeService(provideChallengeClient(context), provideUserIdProvider(), provideChallengeRepository())

    fun createOnboardingClock() = OnboardingClock()

    fun createDashboardRefreshService() = DashboardRefreshService(provideEventBus())

    private fun provideEventBus(): EventBus = EventBusModule.getEventBus()

    /**
     * InMemoryChallengeRepository is an object, so the API service and GetChallenge read and write
     * the same instance.
     */
    private fun provideChallengeRepository() = InMemoryChallengeRepository

    fun provideCheckIfIsOnboardingNewUserSecondStage(context: Context) =
        CheckIfIsOnboardingNewUserSecondStage(providePreferencesOnboardingStatusRepository(context.applicationContext))

    fun provideGetChallenge(context: Context) = GetChallenge(
        createApiChallengeService(context),
        createChallengeNotificationScheduler(context),
        provideChallengeRepository()
    )

    /**
     * Unlike the second-stage check, this passes the caller's context through unchanged instead of
     * its applicationContext.
     */
    fun provideGetOnboardingStatus(context: Context) =
        GetOnboardingStatus(providePreferencesOnboardingStatusRepository(context))

    fun provideOnboardingExpirationService() = onboardingExpirationService

    /**
     * The custom-attributes toggle is read once, here, and fixed for the lifetime of the returned
     * service.
     */
    fun provideOnboardingTrackingService(context: Context): OnboardingTrackingService =
        AnalyticsOnboardingTrackingService(
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createTrackAttributeAction(isBrazeCustomAttributesEnabled())
        )

    /**
     * The user id is passed as a lambda, so the repository re-reads it each time it invokes it
     * instead of freezing the id at creation.
     */
    fun providePreferencesOnboardingStatusRepository(context: Context) =
        PreferencesOnboardingStatusRepository(context) { getUserId() }

    /**
     * Returns a function rather than a Boolean, so the scheduler re-checks the toggle whenever it
     * invokes it.
     */
    fun provideNotificationEnabledProvider() = { isOnboardingNotificationEnabled() }

    private fun createLocalNotificationService(context: Context) =
        LocalNotificationService(context)

    /**
     * Also a function, which returns 86,400,000 ms on each call.
     */
    fun provideNotificationDelayProvider() = { getChallengeNotificationDelay() }

    private fun createNotifyOnboardingFinished() = NotifyOnboardingFinished(
        createRemoteOnboardingToggleService(),
        provideEventBus()
    )

    /**
     * Joins the local notification service to the finished listener that OnboardingModule
     * supplies.
     */
    private fun createCancelNotificationListener(context: Context) = CancelNotificationListener(
        createLocalNotificationService(context),
        OnboardingModule.provideOnboardingFinishedListener()
    )

    /**
     * Every dependency here is new except the expiration service, which is the shared lazy
     * instance; the argument order must match the scheduler's constructor.
     */
    private fun createChallengeNotificationScheduler(context: Context) =
        OnboardingChallengeNotificationScheduler(
            createLocalNotificationService(context),
            createOnboardingClock(),
            provideNotificationEnabledProvider(),
            provideNotificationDelayProvider(),
            provideOnboardingExpirationService(),
            createCancelNotificationListener(context),
            providePreferencesOnboardingStatusRepository(context)
        )

    private fun createRemoteOnboardingToggleService() =
        RemoteOnboardingToggleService(
            TogglesModule.getTogglesService()
        )
}
