/*
 * Keeps the time of the last watched interstitial per user in SharedPreferences, under a key
 * ending with the current user id. provideUserId is called on every operation, so a change of user
 * switches to that user's entry.
 */
package com.drabenex.ads.interstitial.capping.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.ads.interstitial.capping.domain.repository.LastITTRepository
import com.drabenex.ads.utils.toSeconds
import com.drabenex.preguntados.time.Time
import java.util.Date

internal class PreferencesLastITTRepository(
    private val preferences: SharedPreferences, private val provideUserId: () -> String
) : LastITTRepository {
    override fun clear() {
        with(preferences.edit()) {
            remove("${KEY}_${provideUserId.invoke()}")
            // apply commits the edit asynchronously, without blocking the caller.
            apply()
        }
    }

    override fun get(): Date? {
        val lastTimeInSeconds = preferences.getLong("${KEY}_${provideUserId.invoke()}", 0)
        // 0 is also the default for a missing key, so it means no record.
        if (lastTimeInSeconds == 0L) return null
        // The stored long is read as seconds; for example, 1700 becomes 1,700,000 ms.
        val lastTimeInMillis = lastTimeInSeconds * MILLIS_IN_SECOND
        return Time(lastTimeInMillis).toDate()
    }

    override fun save(date: Date) {
        with(preferences.edit()) {
            val seconds = Time(date).toSeconds()
            putLong("${KEY}_${provideUserId.invoke()}", seconds)
            apply()
        }
    }

    companion object {
        const val KEY = "last_itt_watched_time_in_seconds"
        const val MILLIS_IN_SECOND = 1000L
    }
}
