/*
 * Wires the missions v4 use cases (finding, starting, collecting and dismissing missions, reading
 * the current mission, and the button and notification checks) to their repositories, services,
 * clocks and analytics. The public provide methods are the entry points, and each call rebuilds
 * its repositories, services and MissionsClient through the private create helpers. The
 * current-mission repository is the one collaborator not constructed directly; it comes from
 * InstanceCache and goes to both FindMission variants and to GetCurrentMission. Mission lists come
 * from ApiMissionsRepository wrapped in one or two CachedMissionsRepository layers, while start,
 * collect and dismiss go through ApiMissionService.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.action

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.missions.v4.core.action.CollectMission
import com.drabenex.preguntados.missions.v4.core.action.DismissMission
import com.drabenex.preguntados.missions.v4.core.action.FindMission
import com.drabenex.preguntados.missions.v4.core.action.GetCurrentMission
import com.drabenex.preguntados.missions.v4.core.action.MustShowMissionButton
import com.drabenex.preguntados.missions.v4.core.action.MustShowMissionNotification
import com.drabenex.preguntados.missions.v4.core.action.StartMission
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository
import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker
import com.drabenex.preguntados.missions.v4.infraestructure.repository.ApiMissionsRepository
import com.drabenex.preguntados.missions.v4.infraestructure.repository.CachedMissionsRepository
import com.drabenex.preguntados.missions.v4.infraestructure.repository.CurrentMissionCachedRepository
import com.drabenex.preguntados.missions.v4.infraestructure.repository.MissionRequestTtl
import com.drabenex.preguntados.missions.v4.infraestructure.repository.MissionsClient
import com.drabenex.preguntados.missions.v4.infraestructure.repository.mission.MissionExtractor
import com.drabenex.preguntados.missions.v4.infraestructure.service.ApiMissionService
import com.drabenex.preguntados.missions.v4.infraestructure.service.MissionSharedPreferencesEvents
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.utils.time.clock.Clock
import com.drabenex.preguntados.utils.time.clock.ClockFactory
import com.drabenex.preguntados.utils.time.clock.ServerClock

object MissionActions {

    /**
     * Both values are TTL lengths in seconds, handed to MissionRequestTtl together with the server
     * clock: 1 for the outer cache of provideFindMissionWithCache, 3600 for the cache directly
     * over the API.
     */
    private const val ONE_SECOND = 1
    private const val ONE_HOUR_IN_SECONDS = 3600

    private fun createApiRequestFactory(): ApiRequestFactory {
        return ApiRequestFactory()
    }

    private fun createMissionExtractor(clock: Clock): MissionExtractor {
        return MissionExtractor(clock)
    }

    private fun createServerClock(): ServerClock {
        return ClockFactory.createServerClock()
    }

    /**
     * Unlike the other helpers, this does not construct the repository itself: it asks
     * InstanceCache for it by the CurrentMissionCachedRepository class and passes
     * CurrentMissionCreator to build one.
     */
    private fun provideCurrentMissionRepository(): CurrentMissionRepository {
        return InstanceCache.instance(CurrentMissionCachedRepository::class.java, CurrentMissionCreator)
    }

    /**
     * Inner cache layer used by both FindMission providers: the API repository behind a
     * CachedMissionsRepository built with the empty-mission condition and a 3600-second TTL on the
     * server clock.
     */
    private fun createEmptyConditionCachedMissionsRepository(): CachedMissionsRepository {
        return CachedMissionsRepository.createWithEmptyMissionCondition(
            createApiMissionsRepository(),
            createHourlyMissionRequestTtl()
        )
    }

    /**
     * Wraps any MissionRepository in a further cache with a 1-second TTL;
     * provideFindMissionWithCache passes it the hourly cache, which gives two stacked cache
     * layers.
     */
    private fun createTtlCachedMissionsRepository(repository: MissionRepository): CachedMissionsRepository {
        return CachedMissionsRepository.create(
            repository,
            MissionRequestTtl(
                createServerClock(),
                ONE_SECOND
            )
        )
    }

    private fun createHourlyMissionRequestTtl(): MissionRequestTtl {
        return MissionRequestTtl(
            createServerClock(),
            ONE_HOUR_IN_SECONDS
        )
    }

    /**
     * The user id is read here and fixed in the repository at construction, and MissionExtractor
     * gets its own server clock from ClockFactory.
     */
    private fun createApiMissionsRepository(): ApiMissionsRepository {
        return ApiMissionsRepository(
            createMissionsClient(),
            CredentialManagerFactory.provideUserId(),
            createMissionExtractor(createServerClock())
        )
    }

    /**
     * Backs StartMission, CollectMission and DismissMission; each of those providers builds its
     * own service, MissionsClient and ApiRequestFactory.
     */
    private fun createApiMissionService(): ApiMissionService {
        return ApiMissionService(
            createMissionsClient(),
            CredentialManagerFactory.provideUserId(),
            createApiRequestFactory()
        )
    }

    private fun createMissionsClient(): MissionsClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideContext(), MissionsClient::class.java)
    }

    private fun createTrackEventAction(): TrackEvent {
        return AnalyticsFactory.createTrackEventAction(AndroidComponentsFactory.provideContext())
    }

    @JvmStatic
    fun provideFindMission(): FindMission {
        return FindMission(
            createEmptyConditionCachedMissionsRepository(),
            provideCurrentMissionRepository()
        )
    }

    @JvmStatic
    fun provideMissionSharedPreferencesEvents(): MissionSharedPreferencesEvents {
        return MissionSharedPreferencesEvents()
    }

    @JvmStatic
    fun provideMissionsTracker(): MissionsTracker {
        return MissionsTracker(createTrackEventAction())
    }

    @JvmStatic
    fun provideMustShowMissionButton(): MustShowMissionButton {
        return MustShowMissionButton()
    }

    @JvmStatic
    fun provideMustShowMissionNotification(): MustShowMissionNotification {
        return MustShowMissionNotification()
    }

    /**
     * Pairs the mission service with an economy service built from the Android context; both are
     * created again on every call.
     */
    fun provideCollectMission(): CollectMission {
        return CollectMission(
            createApiMissionService(),
            PreguntadosEconomyServiceFactory.create(AndroidComponentsFactory.provideContext())
        )
    }

    fun provideDismissMission(): DismissMission {
        return DismissMission(createApiMissionService())
    }

    /**
     * Differs from provideFindMission only in the extra 1-second TTL layer over the hourly cache;
     * the current-mission repository comes from the same InstanceCache lookup.
     */
    fun provideFindMissionWithCache(): FindMission {
        return FindMission(
            createTtlCachedMissionsRepository(createEmptyConditionCachedMissionsRepository()),
            provideCurrentMissionRepository()
        )
    }

    fun provideGetCurrentMission(): GetCurrentMission {
        return GetCurrentMission(provideCurrentMissionRepository())
    }

    fun provideStartMission(): StartMission {
        return StartMission(createApiMissionService())
    }

    /**
     * Factory object handed to InstanceCache; its run method only calls the
     * CurrentMissionCachedRepository constructor and keeps no state of its own.
     */
    private object CurrentMissionCreator : InstanceCache.CreateInstance<CurrentMissionCachedRepository> {
        override fun run(): CurrentMissionCachedRepository {
            return CurrentMissionCachedRepository()
        }
    }
}
