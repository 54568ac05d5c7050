/*
 * Hands out the no-ads repositories that ActionsFactory uses. The two API-backed repositories are
 * built new on each call around the ApiClient from ApiClientProvider. The allowed-ad-spaces
 * repository is a single in-memory instance kept by this object.
 */
package com.drabenex.preguntados.noads.infrastructure.factory

import android.content.Context

import com.drabenex.preguntados.noads.core.repository.AllowedAdSpacesRepository
import com.drabenex.preguntados.noads.core.repository.NoAdsConfigurationRepository
import com.drabenex.preguntados.noads.infrastructure.connection.ApiClient
import com.drabenex.preguntados.noads.infrastructure.connection.ApiClientProvider
import com.drabenex.preguntados.noads.infrastructure.repository.local.InMemoryAllowedAdSpacesRepository
import com.drabenex.preguntados.noads.infrastructure.repository.remote.ApiNoAdsConfigurationRepository
import com.drabenex.preguntados.noads.infrastructure.repository.remote.ApiNoAdsRepository

object Repositories {

    /**
     * Created once when the object initializes, so every caller shares the same allowed spaces for
     * the life of the process.
     */
    private val inMemoryAllowedAdSpacesRepository = InMemoryAllowedAdSpacesRepository()

    /**
     * Used by GetNoAdsStatusV1; its client call decodes the status response shape.
     */
    fun noAdsRepository(context: Context, userId: () -> Long): ApiNoAdsRepository =
            ApiNoAdsRepository(
                    userId,
                    createApiClient(context)
            )

    /**
     * Used by GetNoAdsStatusV2; it reads the same path, decoded as a configuration with allowed ad
     * spaces.
     */
    fun noAdsConfigRepository(context: Context, userId: () -> Long): NoAdsConfigurationRepository =
            ApiNoAdsConfigurationRepository(
                    userId,
                    createApiClient(context)
            )

    fun allowedAdSpacesRepository(): AllowedAdSpacesRepository =
            inMemoryAllowedAdSpacesRepository

    // helpers

    internal fun createApiClient(context: Context): ApiClient =
            ApiClientProvider.createApiClient(context)
}
