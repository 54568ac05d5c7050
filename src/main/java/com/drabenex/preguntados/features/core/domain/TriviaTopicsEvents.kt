/*
 * Computes the topics badge count from the last notification time kept in a private preferences
 * file. The count is 1 when no time is stored or when at least 24 hours have passed since that
 * time by the clock, and 0 otherwise. Preferences open lazily, and each call rereads the stored
 * value.
 */
package com.drabenex.preguntados.features.core.domain

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.hoursBetween

class TriviaTopicsEvents(context: Context, private val clock: Clock) {

    private val preferences: SharedPreferences by lazy { openPreferences(context) }
    private val lastNotificationMillis get() = preferences.getLong(LAST_START_TIME_KEY, 0)

    /**
     * 0 doubles as the missing marker, so a stored epoch-zero time counts as never notified and
     * yields 1.
     */
    private val lastNotificationTime
        get() = if (lastNotificationMillis != 0L) Time(lastNotificationMillis) else null

    private fun isOlderThanOneDay(lastTime: Time) = lastTime.hoursBetween(clock.currentTime()) >= 24L

    fun calculateNotificationCount() = when {
        lastNotificationTime == null -> NOTIFICATION
        isOlderThanOneDay(lastNotificationTime!!) -> NOTIFICATION
        else -> NO_NOTIFICATION
    }


    private companion object {
        private const val LAST_START_TIME_KEY = "topics-last-notification-millis"
        private const val NO_NOTIFICATION = 0
        private const val NOTIFICATION = 1

        fun openPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "topics_last_notification_date_repo",
                Context.MODE_PRIVATE
            )
        }
    }

}
