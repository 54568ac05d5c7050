/*
 * Builds the survival ranking actions and services and shares state among them. The attempts,
 * ranking and score in-memory repositories are created lazily and handed out through the cached
 * functions, so CollectReward, RenewAttempts, FindRankingStatus and the other find actions use the
 * same stores. Every network-backed service gets its RankingClient through
 * provideCachedRankingClient, which asks InstanceCache for an instance built from the application
 * context. Actions, services, parsers and clocks are otherwise new objects on each call. No call
 * order is needed, because the first access creates the shared pieces.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.survival.v2.infrastructure.Factory as MainFactory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties
import com.drabenex.preguntados.survival.v2.ranking.core.action.CollectReward
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindEarnedPlayerScore
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRanking
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.action.RenewAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryAttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryPlayerScoreRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryRankingRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.SharedPreferencesTimeToResetAttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ApiAttemptsService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ApiRankingStatusService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.GameConfigClock
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RankingClient
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RankingDataParser
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ResetAttemptsService
import com.drabenex.preguntados.survival.v2.ranking.presentation.UserEvents

object Factory {

    /**
     * Returns a new store on every call. Only the lazy caches below call these, so a direct call
     * gives a store that the factory's actions do not use.
     */
    fun createInMemoryAttemptsRepository() =
        InMemoryAttemptsRepository()

    fun createInMemoryPlayerScoreRepository() =
        InMemoryPlayerScoreRepository()

    /**
     * Builds a new client and logs the target url on each call; the factory itself reaches it only
     * through provideCachedRankingClient.
     */
    fun createRankingClient(context: Context): RankingClient {
        val url = SurvivalConnectionProperties.getRestUrl(context)
        Log.d("Survival", "Connecting to $url")
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(context, RankingClient::class.java, url)
    }

    fun createInMemoryRankingRepository() =
        InMemoryRankingRepository()

    /**
     * Shares the cached ranking store with FindRankingStatus and FindRanking, while the status
     * service and the economy service are created anew per call.
     */
    fun createCollectReward(context: Context, sessionConfiguration: SessionConfiguration) =
        CollectReward(
            createApiRankingStatusService(context, sessionConfiguration),
            cachedRankingRepository(),
            sessionConfiguration,
            MainFactory.createEconomyService()
        )

    fun createFindAttempts() =
        FindAttempts(cachedAttemptsRepository())

    fun createFindEarnedPlayerScore() =
        FindEarnedPlayerScore(cachedPlayerScoreRepository())

    fun createFindRanking() = FindRanking(cachedRankingRepository())

    /**
     * Receives all three cached stores, so any writes it makes are visible to FindRanking,
     * FindAttempts and FindEarnedPlayerScore.
     */
    fun createFindRankingStatus(context: Context, sessionConfiguration: SessionConfiguration) =
        FindRankingStatus(
            createApiRankingStatusService(context, sessionConfiguration),
            cachedRankingRepository(),
            cachedAttemptsRepository(),
            cachedPlayerScoreRepository(),
            sessionConfiguration,
            createGameClock()
        )

    /**
     * A new GameConfigClock per call, built over the main factory's gameConfigRepository.
     */
    fun createGameClock() =
        GameConfigClock(MainFactory.gameConfigRepository)

    /**
     * Uses the same cached attempts store as FindAttempts and FindRankingStatus.
     */
    fun createRenewAttempts(context: Context, sessionConfiguration: SessionConfiguration) =
        RenewAttempts(
            createApiAttemptsService(context, sessionConfiguration),
            cachedAttemptsRepository(),
            MainFactory.createEconomyService(),
            MainFactory.createAnalytics(context)
        )

    /**
     * Unlike the in-memory caches, its repository sits on the preferences file from
     * provideSharedPreferences, so what it keeps outlives the process.
     */
    fun createResetAttemptsService(context: Context) = ResetAttemptsService(
        createSharedPreferencesTimeToResetAttemptsRepository(context)
    )

    fun createUserEvents(context: Context) =
        UserEvents(context)

    fun createApiAttemptsService(
        context: Context,
        configuration: SessionConfiguration
    ) = ApiAttemptsService(
        provideCachedRankingClient(context),
        configuration
    )

    /**
     * Gets a new RankingDataParser each time; only the client underneath is shared.
     */
    fun createApiRankingStatusService(
        context: Context,
        configuration: SessionConfiguration
    ) = ApiRankingStatusService(
        provideCachedRankingClient(context),
        configuration,
        RankingDataParser()
    )

    /**
     * Exposes the shared instances under their interface types for callers outside this factory.
     */
    fun getAttemptsRepository(): AttemptsRepository = cachedAttemptsRepository()

    fun getRankingRepository(): RankingRepository = cachedRankingRepository()

    /**
     * MODE_PRIVATE keeps the file to this app, and Android returns the same object for the same
     * name within a process, so repeated calls share one preferences instance.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("survival_shared_preferences", Context.MODE_PRIVATE)

    fun createSharedPreferencesTimeToResetAttemptsRepository(context: Context) =
        SharedPreferencesTimeToResetAttemptsRepository(provideSharedPreferences(context))

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one store; the
     * same holds for the two caches below.
     */
    private val attemptsCache by lazy { createInMemoryAttemptsRepository() }
    fun cachedAttemptsRepository() = attemptsCache

    private val playerScoreCache by lazy { createInMemoryPlayerScoreRepository() }
    fun cachedPlayerScoreRepository() = playerScoreCache

    private val rankingCache by lazy { createInMemoryRankingRepository() }
    fun cachedRankingRepository() = rankingCache

    fun provideCachedRankingClient(context: Context): RankingClient {
        // Only the application context is captured, so a client kept by InstanceCache does not
        // hold on to an Activity passed in by the caller.
        val appContext = context.applicationContext
        return InstanceCache.instance(RankingClient::class.java) {
            createRankingClient(appContext)
        }
    }
}
