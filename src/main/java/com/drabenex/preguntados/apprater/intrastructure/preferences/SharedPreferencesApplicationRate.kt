/*
 * Wraps the apprater preferences file with typed reads and writes for the rated flag, the last
 * reminder time and the canceled-reminders flag. Reads default to false or 0 when a key is absent.
 */
package com.drabenex.preguntados.apprater.intrastructure.preferences

import android.content.SharedPreferences

class SharedPreferencesApplicationRate(private val sharedPreferences: SharedPreferences) {

    fun saveRate() {
        sharedPreferences.edit().putBoolean(HAS_RATED_APP_KEY, true).apply()
    }

    fun hasRatedBefore(): Boolean {
        return sharedPreferences.getBoolean(HAS_RATED_APP_KEY, false)
    }

    fun lastReminder(): Long {
        return sharedPreferences.getLong(LAST_REMINDER_TIME, 0)
    }

    fun saveLastTimeShowed() {
        sharedPreferences.edit().putLong(LAST_REMINDER_TIME, System.currentTimeMillis()).apply()
    }

    fun hasCanceledReminders(): Boolean {
        return sharedPreferences.getBoolean(NO_RATE, false)
    }

    /**
     * Removes every key in the file, the rated flag included, so callers write their new value
     * after this.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    private companion object {
        private const val HAS_RATED_APP_KEY = "has_rated_preguntados"
        private const val LAST_REMINDER_TIME = "last_reminder_time"
        private const val NO_RATE = "no_rate"
    }
}
