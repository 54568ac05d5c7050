/*
 * Builds the global mission actions, repositories and helpers from app-wide providers: context,
 * user id, event bus, server clock, feature toggles and Retrofit. This object keeps no instances,
 * so every public getter assembles a new object graph on each call. For example, getCollectMission
 * builds its own FindMission and CachedMissionRepository, separate from those returned by
 * getFindMission. The mission service variant is chosen by a feature toggle that is read
 * synchronously each time a service is created. The API repository and both service variants are
 * built from the same user id, a fresh MissionClient and a MissionFactory backed by the server
 * clock.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure

import android.content.Context
import com.drabenex.dashboard.infrastructure.service.EventBusEventsNotifier
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.factory.ToggleFactory
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier
import com.drabenex.preguntados.globalmission.v2.core.action.CollectMission
import com.drabenex.preguntados.globalmission.v2.core.action.DismissMission
import com.drabenex.preguntados.globalmission.v2.core.action.FindMission
import com.drabenex.preguntados.globalmission.v2.core.action.JoinMission
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.ApiMissionRepository
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.CachedMissionRepository
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionClient
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactory
import com.drabenex.preguntados.globalmission.v2.infrastructure.service.DefaultApiMissionService
import com.drabenex.preguntados.globalmission.v2.infrastructure.service.IdempotenceApiMissionService
import com.drabenex.preguntados.globalmission.v2.infrastructure.service.SharedPreferencesUserEventsService
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.Tags
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.utils.time.clock.ClockFactory

@Suppress("TooManyFunctions")
object MissionInfrastructureFactory {

    /**
     * Name of the preferences file passed to LocalPreferencesImpl, which backs the user events
     * service.
     */
    private const val GLOBAL_MISSION_PREFERENCES = "global_missions_preferences"

    private fun createIncreaseCoins(): IncreaseCoins {
        return CoinsEconomyFactory.createIncreaseCoins()
    }

    private fun createEventsNotifier(): EventBusEventsNotifier {
        val eventBus = getEventBus()
        return EventBusEventsNotifier(eventBus)
    }

    private fun createApiMissionRepository(): ApiMissionRepository {
        // The user id is read once, here, and handed to the constructor. A repository keeps
        // whatever provideUserId returned when it was built.
        return ApiMissionRepository(getUserId(), createMissionClient(), createMissionFactory())
    }

    private fun createMissionFactory(): MissionFactory {
        return MissionFactory(ClockFactory.createServerClock())
    }

    private fun createMissionClient(): MissionClient {
        // Each call creates a new Retrofit client that uses the default exception mapper. The
        // repository and every mission service therefore get separate client instances.
        return PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideContext(), MissionClient::class.java)
    }

    private fun createMissionService(): MissionService {
        // When the toggle is on, the idempotence variant is used. Both variants take identical
        // arguments, so switching the toggle changes only the implementation.
        return if (isIdempotenceEnabled()) IdempotenceApiMissionService(
            getUserId(),
            createMissionClient(),
            createMissionFactory()
        )
        else DefaultApiMissionService(getUserId(), createMissionClient(), createMissionFactory())
    }

    private fun createLocalPreferences(): LocalPreferencesImpl {
        return LocalPreferencesImpl(getContext(), GLOBAL_MISSION_PREFERENCES)
    }

    private fun isIdempotenceEnabled(): Boolean {
        // blockingGet holds the calling thread until the toggle lookup completes and rethrows any
        // error it emits. getJoinMission, getCollectMission and getDismissMission therefore all
        // block, or fail, on this lookup.
        return ToggleFactory
            .createFeatureToggleService()
            .findToggle(Tags.IS_GLOBAL_MISSION_IDEMPOTENCE_ENABLED.value)
            .blockingGet()
            .isEnabled()
    }

    private fun getContext(): Context = AndroidComponentsFactory.provideContext()

    private fun getEventBus(): EventBus = EventBusModule.getEventBus()

    private fun getUserId() = CredentialManagerFactory.provideUserId()

    fun getAnalyticsTracker(): GlobalMissionAnalyticsTracker {
        return GlobalMissionAnalyticsTracker(UserInfoAnalyticsAdapter(getContext()))
    }

    fun getUserEventsService(): SharedPreferencesUserEventsService {
        // Events are stored in the global mission preferences file under the current user id.
        return SharedPreferencesUserEventsService(createLocalPreferences(), getUserId())
    }

    fun getGameModesButtonNotifier(): GameModeButtonNotifier {
        // Wraps a new EventBusEventsNotifier built over the shared event bus.
        return GameModeButtonNotifier(createEventsNotifier())
    }

    /**
     * Each call wraps a new ApiMissionRepository, so two repositories returned here do not share
     * this wrapper.
     */
    fun getCachedMissionRepository(): CachedMissionRepository {
        return CachedMissionRepository(createApiMissionRepository())
    }

    fun getFindMission(): FindMission = FindMission(getCachedMissionRepository())

    fun getJoinMission(): JoinMission {
        return JoinMission(createMissionService(), getCachedMissionRepository())
    }

    fun getCollectMission(): CollectMission {
        // CollectMission gets its own FindMission, and with it a separate cached repository, plus
        // a toggle-selected service and the economy's coin increaser.
        return CollectMission(getFindMission(), createMissionService(), createIncreaseCoins())
    }

    fun getDismissMission(): DismissMission {
        // Dismissing needs only the service, so no repository is built here.
        return DismissMission(createMissionService())
    }
}
