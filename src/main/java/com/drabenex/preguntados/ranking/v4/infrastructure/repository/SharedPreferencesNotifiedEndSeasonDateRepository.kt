/*
 * Stores the already-notified end-of-season date as epoch milliseconds under one SharedPreferences
 * key. It follows the same scheme as the finish date store: clean writes 0 rather than removing
 * the key, and find returns null both when the key is missing and when it holds 0.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.repository.NotifiedEndSeasonDateRepository
import com.drabenex.preguntados.time.Time

class SharedPreferencesNotifiedEndSeasonDateRepository(private val sharedPreferences: SharedPreferences) :
    NotifiedEndSeasonDateRepository {

    companion object {
        const val END_SEASON_DATE_KEY = "end_season_date"
    }

    override fun clean() {
        with(sharedPreferences.edit()) {
            putLong(END_SEASON_DATE_KEY, 0)
            apply()
        }
    }

    override fun find(): Time? =
        if (sharedPreferences.contains(END_SEASON_DATE_KEY)) {
            val long = sharedPreferences.getLong(END_SEASON_DATE_KEY, 0)
            // This check is what makes a cleaned value read as absent; for example, put followed
            // by clean leaves the key holding 0, so find returns null.
            when (long == 0L) {
                true -> null
                false -> Time(long)
            }
        } else {
            null
        }

    override fun put(endDate: Time) {
        with(sharedPreferences.edit()) {
            putLong(END_SEASON_DATE_KEY, endDate.timeInMillis)
            apply()
        }
    }

}
