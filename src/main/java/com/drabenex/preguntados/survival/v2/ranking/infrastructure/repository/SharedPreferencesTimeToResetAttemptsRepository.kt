/*
 * Stores the time when attempts reset as a long in SharedPreferences under one key, so the value
 * lasts across restarts. Save writes the millis, find reads them back as a Time, and clean removes
 * the key.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.time.Time

class SharedPreferencesTimeToResetAttemptsRepository(private val sharedPreferences: SharedPreferences) :
    TimeToResetAttemptsRepository {

    override fun clean() {
        sharedPreferences.edit().remove(TIME_TO_RESET_ATTEMPTS_KEY).apply()
    }

    override fun find(): Time? {
        val timeInMillis = sharedPreferences.getLong(TIME_TO_RESET_ATTEMPTS_KEY, 0)
        // A missing key and a stored 0 both come back as 0, so both read as null.
        if (timeInMillis != 0L) {
            return Time(timeInMillis)
        } else return null

    }

    override fun save(timeToReset: Time) {
        sharedPreferences.edit().putLong(TIME_TO_RESET_ATTEMPTS_KEY, timeToReset.timeInMillis).apply()
    }

    companion object {
        const val TIME_TO_RESET_ATTEMPTS_KEY = "time_to_reset_attempts_key"
    }
}
