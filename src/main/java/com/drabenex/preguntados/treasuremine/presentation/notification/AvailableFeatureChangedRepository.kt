/*
 * Stores a future moment as epoch milliseconds in private SharedPreferences and reports whether
 * that moment has passed. putRemainingTime writes the moment, and hasChanged reads it back and
 * checks it with Time.isBeforeNow.
 */
package com.drabenex.preguntados.treasuremine.presentation.notification

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.drabenex.preguntados.time.Time

import java.util.concurrent.TimeUnit

class AvailableFeatureChangedRepository(context: Context) {

    private val preferences by lazy { createPreferences(context) }

    fun hasChanged(): Boolean = getChangeTime().isBeforeNow()

    fun putRemainingTime(seconds: Long) {
        preferences.edit {
            putLong(CHANGE_EPOCH_MILLIS_KEY, calculateChangeEpochMillis(seconds))
        }
    }

    /**
     * When nothing has been stored yet, the default 0 is used, which is the epoch itself.
     */
    private fun getChangeTime(): Time = Time(preferences.getLong(CHANGE_EPOCH_MILLIS_KEY, 0))

    /**
     * For example, 90 seconds gives now plus 90000 ms. Zero or negative seconds give a moment at
     * or before now.
     */
    private fun calculateChangeEpochMillis(seconds: Long): Long = Time.now().timeInMillis +
        TimeUnit.SECONDS.toMillis(seconds)

    companion object {

        private const val CHANGE_EPOCH_MILLIS_KEY = "change_epoch_millis"
        private const val SHARED_PREFERENCES_KEY =
            "com.drabenex.preguntados.treasuremine.notification"

        private fun createPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
    }
}
