/*
 * Builds the daily bonus actions, their API client, repository, clock and analytics tracker on
 * demand. Each property is a custom getter, so every access builds new instances and nothing is
 * cached or shared between two reads. For example, `collectDailyBonus` creates its own
 * `ApiDailyBonusService`, economy service and tracker each time it is read. `findDailyBonus`
 * combines the API-backed repository, the disk config repository, the server clock, a
 * `MemoryLastFindDateService` and the game user events into one `FindDailyBonus`.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure

import android.content.Context
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.daily.bonus.v1.core.action.CollectDailyBonus
import com.drabenex.preguntados.daily.bonus.v1.core.action.FindDailyBonus
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.repository.DailyBonusApiClient
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.repository.DailyBonusApiRepository
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.service.ApiDailyBonusService
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.service.MemoryLastFindDateService
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.tracker.DailyBonusAnalyticsTracker
import com.drabenex.preguntados.daily.bonus.v1.presentation.notification.DailyBonusNotificationHandler
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.events.GameUserEventsFactory
import com.drabenex.preguntados.utils.time.clock.ClockFactory
import com.drabenex.preguntados.utils.time.clock.ServerClock

object DailyBonusInfrastructureFactory {

    private val appConfigRepository: DiskAppConfigRepository
        get() = DiskAppConfigRepositoryProvider.provide()

    private val serverClock: ServerClock
        get() = ClockFactory.createServerClock()

    private val context: Context
        get() = AndroidComponentsFactory.provideContext()

    /**
     * A new `MemoryLastFindDateService` is created on each read, so two `FindDailyBonus` instances
     * from this factory never receive the same service object.
     */
    private val lastFindDateService: MemoryLastFindDateService
        get() {
            return MemoryLastFindDateService()
        }

    val economyService: PreguntadosEconomyService
        get() = PreguntadosEconomyServiceFactory.create(context)

    private val dailyBonusService: ApiDailyBonusService
        get() {
            // Reads the `userId` getter once, which in turn asks `CredentialManagerFactory`.
            // Because this lookup runs on every access, a service built later uses whatever id the
            // credentials hold at that moment.
            val userId = userId
            return ApiDailyBonusService(userId, apiClient, apiRequestFactory)
        }

    private val userId: Long
        get() {
            return CredentialManagerFactory.provideUserId()
        }

    private val apiRequestFactory: ApiRequestFactory
        get() = ApiRequestFactory()

    private val apiClient: DailyBonusApiClient
        get() = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), DailyBonusApiClient::class.java)

    private val apiRepository: DailyBonusApiRepository
        get() {
            // The repository fixes the user id when it is built, so it keeps querying that user
            // even if the credentials change afterwards.
            return DailyBonusApiRepository(apiClient, userId)
        }

    val dailyBonusTracker: DailyBonusAnalyticsTracker
        get() = DailyBonusAnalyticsTracker(UserInfoAnalyticsAdapter(context))

    @JvmStatic
    val findDailyBonus: FindDailyBonus
        get() {
            val repository = apiRepository
            val repository1 = appConfigRepository
            val clock = serverClock
            val service = lastFindDateService
            val events = GameUserEventsFactory.getGameUserEvents()
            return FindDailyBonus(repository, repository1, clock, service, events)
        }

    val collectDailyBonus: CollectDailyBonus
        get() = CollectDailyBonus(dailyBonusService, economyService, dailyBonusTracker)

    @JvmStatic
    val dailyBonusNotificationHandler: DailyBonusNotificationHandler
        get() = DailyBonusNotificationHandler(dailyBonusTracker)
}
