/*
 * Keeps a single NoAdsStatus in memory for the life of the instance: saveStatus replaces it, clear
 * resets it, and getStatus returns null until the next save.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.local

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.CachedRepository

class CachedNoAdsStatusRepository : CachedRepository {

    private var noAdsStatus: NoAdsStatus? = null

    override fun clear() {
        noAdsStatus = null
    }

    override fun getStatus() = noAdsStatus

    override fun saveStatus(status: NoAdsStatus) {
        noAdsStatus = status
    }
}
