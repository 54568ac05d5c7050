/*
 * Reads and writes the time the badge was last shown. The value is kept in SharedPreferences as a
 * Long of timeInMillis under one key.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation

import android.content.SharedPreferences
import com.drabenex.preguntados.time.Time

class UserEvents(private val sharedPreferences: SharedPreferences) {

    fun findLastBadgeShow(): Time? {
        val time = sharedPreferences.getLong(LAST_BADGE_SHOW_KEY, 0)
        // A missing key reads as the default 0, so it and any stored value of zero or less come
        // back as null.
        return if (time <= 0) null else Time(time)
    }

    fun saveLastBadgeShow(dateTime: Time) {
        sharedPreferences
            .edit()
            .putLong(LAST_BADGE_SHOW_KEY, dateTime.timeInMillis)
            .apply()
    }

    companion object {
        private const val LAST_BADGE_SHOW_KEY = "has_entered_tug_of_war"
    }
}
