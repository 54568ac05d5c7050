/*
 * Builds the loading screen's collaborators: one blocking loader list, two alternative
 * non-blocking loader lists, the WebView version action and the loading tracker. Every call
 * constructs new loader and action objects rather than reusing earlier ones. The tracker is built
 * per call and reads a toggle each time, so its setup reflects the toggle value at creation.
 */
package com.drabenex.preguntados.loading.infrastructure

import android.content.Context
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.loading.domain.action.PreloadDashboard
import com.drabenex.preguntados.loading.domain.action.PreloadUserProperties
import com.drabenex.preguntados.loading.domain.action.TrackWebViewVersion
import com.drabenex.preguntados.loading.domain.resourcesloader.BlockingLoader
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.blocking.InitialContentLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.DashboardLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.MiniShopAssetsLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.NoAdsStatusLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.NonBlockingReturningUserPropertyLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.ProductsLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.ReturningUserPropertyLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.SampledEventsFromDiskLoader
import com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking.SoundsLoader
import com.drabenex.preguntados.loading.infrastructure.tracker.LoadingTracker
import com.drabenex.preguntados.onboarding.PreguntadosOnboardingDI
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService

object Factory {
    /**
     * Holds only InitialContentLoader; the !! throws NullPointerException when no disk app config
     * repository is provided.
     */
    fun createBlockingLoaders(context: Context): List<BlockingLoader> = listOf(
        InitialContentLoader(
            DiskAppConfigRepositoryProvider.provide()!!,
            PreguntadosOnboardingDI.provideSetOnboardingFinished(context),
            provideLoadingTracker(context),
            PreguntadosOnboardingDI.provideSetOnboardingStatus()
        )
    )

    /**
     * Full set: includes the dashboard and sounds preloads, which the reduced list omits. The
     * sounds and no-ads loaders get the application context rather than the context passed in.
     */
    fun createNonBlockingLoaders(context: Context): List<NonBlockingLoader> = listOf(
        SampledEventsFromDiskLoader(
            AnalyticsFactory.createLoadCachedSampledEvents(context)
        ),
        DashboardLoader(PreloadDashboard()),
        ReturningUserPropertyLoader(PreloadUserProperties()),
        SoundsLoader(context.applicationContext),
        MiniShopAssetsLoader(),
        ProductsLoader(),
        NoAdsStatusLoader(context.applicationContext)
    )

    /**
     * Lighter variant with no DashboardLoader or SoundsLoader; the user property preload goes
     * through NonBlockingReturningUserPropertyLoader instead of ReturningUserPropertyLoader.
     */
    fun createReducedNonBlockingLoaders(context: Context): List<NonBlockingLoader> = listOf(
        SampledEventsFromDiskLoader(
            AnalyticsFactory.createLoadCachedSampledEvents(context)
        ),
        NonBlockingReturningUserPropertyLoader(PreloadUserProperties()),
        MiniShopAssetsLoader(),
        NoAdsStatusLoader(context.applicationContext),
        ProductsLoader()
    )

    /**
     * Passes the ErrorTracker object itself as the metadata sink.
     */
    fun createTrackWebViewVersion(context: Context): TrackWebViewVersion =
        TrackWebViewVersion(
            WebViewVersionFinder(context),
            provideLoadingTracker(context),
            ErrorTracker
        )

    /**
     * Each call builds a new LoadingTracker and queries the toggle again.
     */
    fun provideLoadingTracker(context: Context): LoadingTracker {
        // This flag configures the second attribute action below, while the first is built from
        // the context instead.
        val inBrazeEnable = provideTogglesService()
            .find("is_braze_custom_attributes_enabled", false)
            .isEnabled()

        return LoadingTracker(
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createTrackAttributeAction(context),
            AnalyticsFactory.createTrackAttributeAction(inBrazeEnable),
            AnalyticsFactory.createWhiteListEventAction()
        )
    }

    /**
     * Fetched from TogglesModule on each call rather than cached here.
     */
    fun provideTogglesService(): TogglesService = TogglesModule.getTogglesService()
}
