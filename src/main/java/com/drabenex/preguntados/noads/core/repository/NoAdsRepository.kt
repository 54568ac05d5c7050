package com.drabenex.preguntados.noads.core.repository

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus

interface NoAdsRepository {

    /**
     * Suspending and non-null, unlike CachedRepository.status, which may be absent.
     */
    suspend fun get(): NoAdsStatus
}
