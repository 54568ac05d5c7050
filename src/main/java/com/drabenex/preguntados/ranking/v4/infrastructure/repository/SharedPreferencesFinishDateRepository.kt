/*
 * Stores one ranking finish date as epoch milliseconds under a single SharedPreferences key. put
 * writes the millis, clean overwrites them with 0 instead of removing the key, and find maps both
 * a missing key and a stored 0 to null.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.repository.FinishDateRepository
import com.drabenex.preguntados.time.Time

class SharedPreferencesFinishDateRepository(private val sharedPreferences: SharedPreferences) : FinishDateRepository {

    companion object {
        const val FINISH_DATE_KEY = "ranking_finish_date"
    }

    override fun clean() {
        with(sharedPreferences.edit()) {
            putLong(FINISH_DATE_KEY, 0)
            apply()
        }
    }

    override fun find(): Time? =
        if (sharedPreferences.contains(FINISH_DATE_KEY)) {
            val long = sharedPreferences.getLong(FINISH_DATE_KEY, 0)
            // After clean the key still exists, so only this 0 check turns it into null; a Time of
            // exactly 0 ms also reads back as null.
            when (long == 0L) {
                true -> null
                false -> Time(long)
            }
        } else {
            null
        }

    override fun put(finishDate: Time) {
        with(sharedPreferences.edit()) {
            putLong(FINISH_DATE_KEY, finishDate.timeInMillis)
            apply()
        }
    }
}
