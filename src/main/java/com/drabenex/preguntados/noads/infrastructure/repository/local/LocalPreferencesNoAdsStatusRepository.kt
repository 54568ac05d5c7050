/*
 * Persists a no-ads status as its expiration time in milliseconds under a per-user key, and
 * rebuilds the status from that number on read.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.local

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.infrastructure.LocalPreferences
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.user.UserModule

class LocalPreferencesNoAdsStatusRepository(private val localPreferences: LocalPreferences) : CachedRepository {

    /**
     * The user id is read once at construction, so for id 42 the key is
     * "no_ads_status_expiration_time_millis_42" for the instance's whole life.
     */
    private val expirationTimeKey = EXPIRATION_TIME_KEY + UserModule.provideUser().id

    override fun clear() {
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    override fun getStatus() = localPreferences.get(expirationTimeKey)?.let { timeInMillis ->
        NoAdsStatus(Time(timeInMillis))
    }

    override fun saveStatus(status: NoAdsStatus) {
        localPreferences.put(expirationTimeKey, status.expirationTime.timeInMillis)
    }

    companion object {

        private const val EXPIRATION_TIME_KEY = "no_ads_status_expiration_time_millis_"
    }
}
