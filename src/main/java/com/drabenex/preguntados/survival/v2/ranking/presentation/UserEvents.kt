/*
 * Writes a single timestamp, in milliseconds, to private survival shared preferences under
 * LAST_BADGE_SHOW_KEY, replacing any earlier value. apply() writes it asynchronously.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.time.Time

class UserEvents(context: Context) {
    companion object {
        private const val LAST_BADGE_SHOW_KEY = "has_entered_survival"
    }

    private val localPreferences: SharedPreferences =
        context.getSharedPreferences("survival_shared_preferences", Context.MODE_PRIVATE)

    fun saveLastBadgeShow(dateTime: Time) {
        localPreferences.edit().putLong(LAST_BADGE_SHOW_KEY, dateTime.timeInMillis).apply()
    }

}
