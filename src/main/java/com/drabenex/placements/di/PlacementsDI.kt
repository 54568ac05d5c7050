/*
 * Wires the placements module: it holds the shared repository, filter and notification services,
 * and builds the actions that use them. init must run first, because context and userService are
 * lateinit and reading either one earlier throws. The repository is built on first request and
 * reused until resetPlacementsClient clears it, while the in-memory repository beneath it is kept
 * across resets. The composite filter and notification services are single lazy instances, so
 * services added or removed here are the same ones that FilterPills and UpdateNotifications
 * consult.
 */
package com.drabenex.placements.di

import android.content.Context
import android.util.DisplayMetrics
import com.drabenex.placements.domain.action.FilterPills
import com.drabenex.placements.domain.action.GetBanners
import com.drabenex.placements.domain.action.GetEvents
import com.drabenex.placements.domain.action.UpdateNotifications
import com.drabenex.placements.domain.action.UpdatePlacements
import com.drabenex.placements.domain.model.ImageQuality
import com.drabenex.placements.domain.repository.PlacementsRepository
import com.drabenex.placements.domain.service.ImageDownloader
import com.drabenex.placements.infrastructure.repository.ApiPlacementsRepository
import com.drabenex.placements.infrastructure.repository.CachedPlacementsRepository
import com.drabenex.placements.infrastructure.repository.InMemoryPlacementsRepository
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient
import com.drabenex.placements.infrastructure.service.CompositeFilterService
import com.drabenex.placements.infrastructure.service.CompositeNotificationService
import com.drabenex.placements.infrastructure.service.GlideImageDownloader
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object PlacementsDI {

    /**
     * Created once with the object, so every rebuilt repository shares this same in-memory store.
     */
    private val inMemoryPlacementsRepository = InMemoryPlacementsRepository()

    private lateinit var context: Context
    private lateinit var userService: UserService
    /**
     * Null until first requested and again after resetPlacementsClient; holds the repository that
     * provideRepository hands out.
     */
    private var placementsRepository: CachedPlacementsRepository? = null

    private val compositeFilterService: CompositeFilterService by lazy {
        CompositeFilterService()
    }

    private val compositeNotificationService: CompositeNotificationService by lazy {
        CompositeNotificationService()
    }

    internal fun addFilterService(filterService: FilterService) {
        compositeFilterService.addFilter(filterService)
    }

    /**
     * Maps only the five standard densities; any other value falls back to xhdpi, so a screen
     * reporting 420 or 560 dpi gets xhdpi images.
     */
    fun qualityForDensity(metrics: DisplayMetrics) =
            when (metrics.densityDpi) {
                DisplayMetrics.DENSITY_MEDIUM -> ImageQuality.mdpi
                DisplayMetrics.DENSITY_HIGH -> ImageQuality.hdpi
                DisplayMetrics.DENSITY_XHIGH -> ImageQuality.xhdpi
                DisplayMetrics.DENSITY_XXHIGH -> ImageQuality.xxhdpi
                DisplayMetrics.DENSITY_XXXHIGH -> ImageQuality.xxxhdpi
                else -> ImageQuality.xhdpi
            }



    fun provideApiClient(context: Context): RetrofitPlacementsClient {

        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(context, RetrofitPlacementsClient::class.java)

    }

    /**
     * Reads userService, so it throws if init has not run; each call also builds a new API client.
     */
    fun provideApiRepository(context: Context): ApiPlacementsRepository {

        return ApiPlacementsRepository(userService, provideImageQuality(context), provideApiClient(context))
    }

    /**
     * The user id is read from userIdProvider on each getUserId call, not captured once here.
     */
    internal fun init(context: Context, userIdProvider: () -> Long) {
        this.context = context
        this.userService = object : UserService {
            override fun getUserId(): Long = userIdProvider()
        }
    }

    /**
     * Builds the repository only when none is held; once one exists, the context passed in is
     * ignored.
     */
    fun provideRepository(context: Context): PlacementsRepository {
        return placementsRepository ?: CachedPlacementsRepository(inMemoryPlacementsRepository, provideApiRepository(context)).also {
            placementsRepository = it
        }
    }

    fun provideCompositeFilterService(): CompositeFilterService {
        return compositeFilterService
    }

    fun provideCompositeNotificationService(): CompositeNotificationService {
        return compositeNotificationService
    }

    /**
     * Returns a new downloader on every call.
     */
    fun provideImageDownloader(context: Context): ImageDownloader {
        return GlideImageDownloader(context)
    }

    fun provideImageQuality(context: Context): ImageQuality {
        val metrics = context.resources.displayMetrics
        return qualityForDensity(metrics)
    }

    internal fun provideFilterPills(): FilterPills {
        return FilterPills(provideCompositeFilterService())
    }

    /**
     * Uses the context stored by init rather than a parameter, so init must run before these
     * action providers.
     */
    internal fun provideGetBannersAction(): GetBanners {
        return GetBanners(provideRepository(context), provideImageDownloader(context))
    }

    fun provideGetEventsAction(): GetEvents {
        return GetEvents(provideRepository(context), provideImageDownloader(context))
    }

    internal fun provideUpdateNotifications(): UpdateNotifications {
        return UpdateNotifications(provideCompositeNotificationService())
    }

    internal fun provideUpdatePlacementsAction(): UpdatePlacements {
        return UpdatePlacements(provideRepository(context), provideImageDownloader(context))
    }

    internal fun putNotificationService(notificationService: NotificationService) {
        compositeNotificationService.putNotificationService(notificationService)
    }

    internal fun removeFilterService(filterService: FilterService) {
        compositeFilterService.removeFilter(filterService)
    }

    internal fun removeNotificationService(notificationServiceKey: String) {
        compositeNotificationService.removeNotificationService(notificationServiceKey)
    }

    /**
     * The next provideRepository call builds a fresh API repository around the same in-memory
     * store.
     */
    internal fun resetPlacementsClient() {
        placementsRepository = null
    }

}
