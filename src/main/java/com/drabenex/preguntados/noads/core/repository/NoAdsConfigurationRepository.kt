package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration

interface NoAdsConfigurationRepository {

    /**
     * Suspending, so it must be called from a coroutine; the result is never null.
     */
    suspend fun find(): NoAdsConfiguration
}
