/*
 * Hand-builds the treasure mine feature's objects for its activity and screens. Each provider
 * makes a new object, except the summary repository and milestone notifier: these are created
 * lazily once and shared by every caller in the process. Each use case gets its own API-backed
 * TreasureMineService, whose Retrofit client has a base URL read from
 * TreasureMineConnectionConfiguration when the service is built. init must run before any provider
 * that builds that service, because the service reads the lateinit sessionInfoProvider at that
 * moment. Providers that take a Context pass only its application context on.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.di

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.treasuremine.TreasureMineActivity
import com.drabenex.preguntados.treasuremine.core.action.CollectReward
import com.drabenex.preguntados.treasuremine.core.action.GetSummary
import com.drabenex.preguntados.treasuremine.core.action.GetSupportedFeatures
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.core.domain.repository.InfoPopupAcceptedRepository
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository
import com.drabenex.preguntados.treasuremine.core.domain.service.EconomyService
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import com.drabenex.preguntados.treasuremine.core.service.InfoPopupService
import com.drabenex.preguntados.treasuremine.core.service.MilestoneCollectedNotifier
import com.drabenex.preguntados.treasuremine.infrastructure.analytics.AnalyticsFactory
import com.drabenex.preguntados.treasuremine.infrastructure.config.TreasureMineConnectionConfiguration
import com.drabenex.preguntados.treasuremine.infrastructure.mapper.SummaryMapper
import com.drabenex.preguntados.treasuremine.infrastructure.mapper.SupportedFeaturesMapper
import com.drabenex.preguntados.treasuremine.infrastructure.repository.InMemorySummaryRepository
import com.drabenex.preguntados.treasuremine.infrastructure.repository.PreferencesInfoPopupAcceptedRepository
import com.drabenex.preguntados.treasuremine.infrastructure.service.ApiTreasureMineService
import com.drabenex.preguntados.treasuremine.infrastructure.service.PreguntadosEconomyService
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider
import com.drabenex.preguntados.treasuremine.infrastructure.service.TreasureMineClient
import com.drabenex.preguntados.treasuremine.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.treasuremine.presentation.features.FeatureConfigurationProvider
import com.drabenex.preguntados.treasuremine.presentation.features.ElreRioConfiguration
import com.drabenex.preguntados.treasuremine.presentation.features.TugOfWarConfiguration
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedRepository
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedService

object TreasureMineModule {
    /**
     * Created on the first provideSummaryRepository call; CollectReward and GetSummary then
     * receive this same instance, so whatever one stores in memory the other can read.
     */
    private val summaryRepository: InMemorySummaryRepository by lazy { InMemorySummaryRepository() }
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * notifier, shared by CollectReward and every other caller of
     * provideMilestoneCollectedNotifier.
     */
    private val milestoneCollectedNotifier: MilestoneCollectedNotifier by lazy {
        MilestoneCollectedNotifier()
    }

    /**
     * Only builds the Intent from the given provider; the caller has to start it, and this method
     * does not call init.
     */
    fun start(context: Context, sessionInfoProvider: SessionInfoProvider): Intent {
        return TreasureMineActivity.newIntent(context, sessionInfoProvider)
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     * createTreasureMineService reads it as soon as a use case is provided, while the info popup's
     * userIdProvider lambda reads it only when invoked.
     */
    private lateinit var sessionInfoProvider: SessionInfoProvider

    /**
     * A later call replaces the provider. Services already built keep the one they were given, but
     * the info popup lambda reads this field on each call, so it sees the new one.
     */
    internal fun init(sessionInfoProvider: SessionInfoProvider) {
        this.sessionInfoProvider = sessionInfoProvider
    }

    //region Analytics

    internal fun provideAnalytics(): TreasureMineAnalytics =
        AnalyticsFactory.createAnalyticsTracker()

    //endregion
    //region Sound

    internal fun provideSoundPlayer(): SoundPlayer =
        SoundPlayer

    //endregion
    //region Available feature changed

    internal fun provideAvailableFeatureChangedService(context: Context): AvailableFeatureChangedService =
        AvailableFeatureChangedServiceFactory.create(context.applicationContext)


    /**
     * Not cached: each call returns a new repository over the application context.
     */
    internal fun provideAvailableFeatureChangedRepository(context: Context) =
        AvailableFeatureChangedRepository(context.applicationContext)

    //endregion
    //region Info popup

    internal fun provideInfoPopupService(context: Context) =
        InfoPopupService(
            userIdProvider = { sessionInfoProvider.getPlayerId() },
            popupAcceptedRepository = createInfoPopupAcceptedRepository(context.applicationContext)
        )

    //endregion
    //region Use cases

    internal fun provideCollectReward(context: Context) =
        CollectReward(
            createTreasureMineService(context.applicationContext),
            provideSummaryRepository(),
            createEconomyService(),
            provideMilestoneCollectedNotifier()
        )

    /**
     * Each call builds a new service and therefore a new Retrofit client, sharing only the summary
     * repository with CollectReward.
     */
    internal fun provideGetSummary(context: Context) =
        GetSummary(
            createTreasureMineService(context.applicationContext),
            provideSummaryRepository()
        )

    /**
     * Gets a new AvailableFeatureChangedRepository through the provider above rather than a shared
     * one.
     */
    internal fun provideGetSupportedFeatures(context: Context) =
        GetSupportedFeatures(
            createTreasureMineService(context.applicationContext),
            provideAvailableFeatureChangedRepository(context.applicationContext)
        )

    //endregion
    //region Presentation: feature configurations

    internal fun provideFeatureConfigurationProvider() =
        FeatureConfigurationProvider(
            mapOf(
                ElreRioConfiguration.featureName to ElreRioConfiguration,
                TugOfWarConfiguration.featureName to TugOfWarConfiguration
            )
        )

    //endregion
    //region Service

    internal fun provideCountdownTimer() = CountdownTimer()

    //endregion
    //region Repositories

    internal fun provideSummaryRepository(): SummaryRepository = summaryRepository

    //endregion

    //region System singletons

    internal fun provideMilestoneCollectedNotifier(): MilestoneCollectedNotifier =
        milestoneCollectedNotifier

    //endregion
    //region Preguntados Singletons

    internal fun provideTogglesService(): TogglesService = TogglesModule.getTogglesService()

    //endregion
    //region Factories

    private fun createTreasureMineService(context: Context): TreasureMineService {
        val applicationContext = context.applicationContext
        // The base URL is fixed here. A URL stored later with setServerUrl affects only services
        // created after it.
        val treasureMineClient = createTreasureMineClient(applicationContext)
        // Mappers are new per service; nothing shares them.
        val summaryMapper = SummaryMapper()
        val supportedFeaturesMapper = SupportedFeaturesMapper()
        // sessionInfoProvider is read at this point, so init must already have run or construction
        // throws.
        return ApiTreasureMineService(
            treasureMineClient = treasureMineClient,
            summaryMapper = summaryMapper,
            supportedFeaturesMapper = supportedFeaturesMapper,
            sessionInfoProvider = sessionInfoProvider
        )
    }

    /**
     * A new economy service for each CollectReward built.
     */
    private fun createEconomyService(): EconomyService = PreguntadosEconomyService()

    private fun createTreasureMineClient(context: Context): TreasureMineClient {
        val applicationContext = context.applicationContext
        // getRestUrl returns the stored URL, or PROD_SERVER_URL when none is stored, so the base
        // URL passed here is never null. For example, with nothing saved under the preferences
        // key, the client targets PROD_SERVER_URL.
        return PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(
                applicationContext,
                TreasureMineClient::class.java,
                TreasureMineConnectionConfiguration.getRestUrl(applicationContext)
            )
    }

    /**
     * Built anew for each provideInfoPopupService call, over the application context.
     */
    private fun createInfoPopupAcceptedRepository(context: Context): InfoPopupAcceptedRepository {
        return PreferencesInfoPopupAcceptedRepository(context.applicationContext)
    }

//endregion

}
