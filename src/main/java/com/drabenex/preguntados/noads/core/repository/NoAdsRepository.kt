package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus

interface NoAdsRepository {

    /**
     * Suspending; null when the server sends no status.
     */
    suspend fun get(): NoAdsStatus?
}
