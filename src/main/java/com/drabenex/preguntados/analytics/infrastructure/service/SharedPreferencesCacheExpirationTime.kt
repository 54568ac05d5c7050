/*
 * Stores the events cache expiration time as milliseconds under one SharedPreferences key.
 * getDateTime returns null when nothing has been saved or after clear().
 */
package com.drabenex.preguntados.analytics.infrastructure.service

import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.core.domain.services.CacheExpirationTime
import com.drabenex.preguntados.time.Time

class SharedPreferencesCacheExpirationTime(private val sharedPreferences: SharedPreferences) : CacheExpirationTime {

    companion object {
        const val CACHE_EXPIRATION_KEY = "events_cache_time_expiration_key"
    }

    override fun getDateTime(): Time? = when {
        // contains is checked first, so an absent key reads as null instead of the fallback value.
        sharedPreferences.contains(CACHE_EXPIRATION_KEY) -> getExpirationTime()
        else -> null
    }

    private fun getExpirationTime() = Time(sharedPreferences.getLong(CACHE_EXPIRATION_KEY, defaultExpirationTime()))

    /**
     * Fallback for getLong, one year before now. It is reached only if the key is gone by the time
     * getLong runs.
     */
    private fun defaultExpirationTime(): Long = Time.now().minusYear(1).timeInMillis

    override fun replaceExpirationTime(dateTime: Time) {
        // apply() writes to disk asynchronously, but later reads from these preferences see the
        // new value at once.
        sharedPreferences.edit().putLong(CACHE_EXPIRATION_KEY, dateTime.timeInMillis).apply()
    }

    override fun clear() {
        sharedPreferences.edit().remove(CACHE_EXPIRATION_KEY).apply()
    }

}
