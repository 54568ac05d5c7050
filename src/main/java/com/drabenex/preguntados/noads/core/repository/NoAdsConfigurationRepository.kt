package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration

interface NoAdsConfigurationRepository {

    /**
     * Suspending, so it must be called from a coroutine; null when the server sends no configuration.
     */
    suspend fun find(): NoAdsConfiguration?
}
