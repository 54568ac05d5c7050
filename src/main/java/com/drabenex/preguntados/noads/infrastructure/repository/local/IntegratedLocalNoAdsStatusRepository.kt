/*
 * Reads come from memory when it has a value and otherwise from the stored preference, while
 * writes and clears are sent to both stores.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.local

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.CachedRepository

/**
 * Integrates [CachedNoAdsStatusRepository] and [LocalPreferencesNoAdsStatusRepository].
 * [CachedNoAdsStatusRepository] as main priority and [LocalPreferencesNoAdsStatusRepository] as fallback.
 */
class IntegratedLocalNoAdsStatusRepository(
    private val cachedNoAdsStatusRepository: CachedNoAdsStatusRepository,
    private val localPreferencesNoAdsStatusRepository: LocalPreferencesNoAdsStatusRepository
) : CachedRepository {

    override fun clear() {
        cachedNoAdsStatusRepository.clear()
        // The preference store's clear has an empty body, so after clear the stored expiration is
        // still returned by getStatus.
        localPreferencesNoAdsStatusRepository.clear()
    }

    override fun getStatus(): NoAdsStatus? {
        var status = cachedNoAdsStatusRepository.getStatus()
        // A preference hit is not copied back into the cache, so each read repeats the preference
        // lookup until saveStatus runs.
        if (status == null) {
            status = localPreferencesNoAdsStatusRepository.getStatus()
        }
        return status
    }

    override fun saveStatus(status: NoAdsStatus) {
        // The status is written to memory first and then to preferences.
        cachedNoAdsStatusRepository.saveStatus(status)
        localPreferencesNoAdsStatusRepository.saveStatus(status)
    }
}
