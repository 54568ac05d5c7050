/*
 * Builds the no-ads use-case actions, choosing V1 or V2 implementations and the status storage
 * from boolean flags passed by callers. Each action is constructed fresh on every call. All of
 * them share the one CachedNoAdsStatusRepository and the one LocalClockService held by this
 * object, so a status stored by one action is visible to any other action reading that cache.
 * Remote access goes through Repositories. Analytics go through AnalyticsTracker instances whose
 * enabled flag comes from the caller or is fixed to true.
 */
package com.drabenex.preguntados.noads.infrastructure.factory

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.noads.core.actions.CreditTemporaryNoAds
import com.drabenex.preguntados.noads.core.actions.GetNoAdsExpirationDateInSeconds
import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatus
import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatusV1
import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatusV2
import com.drabenex.preguntados.noads.core.actions.GiveUAFreeNoAds
import com.drabenex.preguntados.noads.core.actions.IsNoAdsActive
import com.drabenex.preguntados.noads.core.actions.ShouldShowAdSpace
import com.drabenex.preguntados.noads.core.actions.ShouldShowAdSpaceV1
import com.drabenex.preguntados.noads.core.actions.ShouldShowAdSpaceV2
import com.drabenex.preguntados.noads.core.domain.AllowedAdSpaces
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.service.FreeNoAdsServiceDefault
import com.drabenex.preguntados.noads.infrastructure.LocalClockService
import com.drabenex.preguntados.noads.infrastructure.LocalPreferences
import com.drabenex.preguntados.noads.infrastructure.NoAdsToggles
import com.drabenex.preguntados.noads.infrastructure.connection.FreeApiClientProvider
import com.drabenex.preguntados.noads.infrastructure.repository.local.CachedNoAdsStatusRepository
import com.drabenex.preguntados.noads.infrastructure.repository.local.IntegratedLocalNoAdsStatusRepository
import com.drabenex.preguntados.noads.infrastructure.repository.local.LocalPreferencesNoAdsStatusRepository
import com.drabenex.preguntados.noads.infrastructure.repository.remote.ApiFreeNoAdsRepository
import com.drabenex.preguntados.noads.infrastructure.tracker.AnalyticsTracker

object ActionsFactory {

    private const val NO_ADS_SHARED_PREFERENCES = "no_ads_shared_preference"

    /**
     * One cache for the process. Every CachedRepository handed out here either is this instance or
     * wraps it.
     */
    private val cachedNoAdsStatusRepository = CachedNoAdsStatusRepository()
    private val localClockService = LocalClockService()

    /**
     * With useV2, the action gets the configuration repository plus the shared in-memory
     * allowed-ad-spaces repository. Otherwise it gets the status-only repository. The user id is
     * passed on as a function, not as a fixed value.
     */
    fun getNoAdsStatus(context: Context, userId: () -> Long, toggleOn: Boolean, useLocalPreferences: Boolean, useV2: Boolean): GetNoAdsStatus {
        return if (useV2) {
            GetNoAdsStatusV2(
                Repositories.noAdsConfigRepository(context, userId),
                createCachedRepository(context, useLocalPreferences),
                createAnalyticsTracker(toggleOn),
                Repositories.allowedAdSpacesRepository(),
                AllowedAdSpaces()
            )
        } else {
            GetNoAdsStatusV1(
                Repositories.noAdsRepository(context, userId),
                createCachedRepository(context, useLocalPreferences),
                createAnalyticsTracker(toggleOn)
            )
        }
    }

    fun isNoAdsActive(context: Context, toggleOn: Boolean, useLocalPreferences: Boolean): IsNoAdsActive {
        return IsNoAdsActive(
                toggleOn,
                createCachedRepository(context, useLocalPreferences),
                localClockService
        )
    }

    /**
     * V2 reads allowed spaces from the same in-memory repository that GetNoAdsStatusV2 and
     * CreditTemporaryNoAds receive. V1 gets a new AllowedAdSpaces on every call.
     */
    fun shouldShowAdSpace(context: Context, toggleOn: Boolean, trackingEnabled: Boolean, useLocalPreferences: Boolean, useV2: Boolean): ShouldShowAdSpace {
        return if (useV2) {
            ShouldShowAdSpaceV2(
                toggleOn,
                createCachedRepository(context, useLocalPreferences),
                localClockService,
                createAnalyticsTracker(trackingEnabled),
                Repositories.allowedAdSpacesRepository()
            )
        } else {
            ShouldShowAdSpaceV1(
                toggleOn,
                createCachedRepository(context, useLocalPreferences),
                localClockService,
                createAnalyticsTracker(trackingEnabled),
                AllowedAdSpaces()
            )
        }
    }

    /**
     * Unlike the flag-driven trackers above, this tracker is always created enabled. The user id
     * here is a String, matching the FreeApiClient path.
     */
    fun getGiveUAFreeNoAds(context: Context, userId: String, isNewUser: () -> Boolean, isReturningUser: () -> Boolean): GiveUAFreeNoAds {
        return GiveUAFreeNoAds(
                FreeNoAdsServiceDefault(
                        ApiFreeNoAdsRepository(userId, FreeApiClientProvider.createFreeApiClient(context)),
                        isReturningUser,
                        isNewUser,
                        NoAdsToggles()
                ),
                EventBusModule.getEventBus(),
                createAnalyticsTracker(true)
        )
    }

    /**
     * Receives the bare shared cache even when other actions were built with useLocalPreferences.
     * Credited status therefore lands in the in-memory layer that
     * IntegratedLocalNoAdsStatusRepository wraps.
     */
    fun getCreditTemporaryNoAds(): CreditTemporaryNoAds {
        return CreditTemporaryNoAds(
                cachedNoAdsStatusRepository,
                Repositories.allowedAdSpacesRepository(),
                createAnalyticsTracker(true)
        )
    }

    fun getExpirationDateInSecondsAction(context: Context, useLocalPreferences: Boolean): GetNoAdsExpirationDateInSeconds {
        return GetNoAdsExpirationDateInSeconds(createCachedRepository(context, useLocalPreferences))
    }

    // helpers

    fun createNoAdsPreferences(context: Context): LocalPreferences {
        // MODE_PRIVATE keeps the file private to this app. The !! turns a null result into a
        // NullPointerException. Each call creates a new LocalPreferences wrapper over the same
        // named file.
        return LocalPreferences(context.getSharedPreferences(NO_ADS_SHARED_PREFERENCES, Context.MODE_PRIVATE)!!)
    }

    internal fun createAnalyticsTracker(toggleOn: Boolean): AnalyticsTracker {
        return AnalyticsTracker(
                AnalyticsFactory.createTrackEventAction(),
                toggleOn
        )
    }

    /**
     * When useLocalPreferences is true, each call builds a new wrapper that combines the shared
     * cache with a SharedPreferences-backed repository. When it is false, the shared cache itself
     * is returned, so both paths see the same in-memory state.
     */
    internal fun createCachedRepository(context: Context, useLocalPreferences: Boolean): CachedRepository =
            if (useLocalPreferences)
                IntegratedLocalNoAdsStatusRepository(
                        cachedNoAdsStatusRepository,
                        LocalPreferencesNoAdsStatusRepository(createNoAdsPreferences(context))
                )
            else
                cachedNoAdsStatusRepository
}
