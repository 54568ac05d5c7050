/*
 * Computes the survival badge count, 1 or 0, from two timestamps in the survival preferences file.
 * The count is 1 when no start time is stored, when the last start is at least 12 hours before the
 * clock's current time, or when a stored attempts-reset time has passed. Otherwise the count is 0.
 * Preferences open lazily, and every read goes to them, so values written elsewhere apply on the
 * next call.
 */
package com.drabenex.preguntados.features.core.domain

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.events.di.Clock
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.hoursBetween

class SurvivalEvents(context: Context, private val clock: Clock) {

    private val preferences: SharedPreferences by lazy { openPreferences(context) }
    private val lastStartMillis get() = preferences.getLong(LAST_START_TIME_KEY, 0)
    private val resetAttemptsMillis get() = preferences.getLong(TIME_TO_RESET_ATTEMPTS_KEY, 0)

    /**
     * A stored 0 means no value, matching the getLong default, so an epoch-zero start counts as
     * never entered.
     */
    private val lastStartTime
        get() = if (lastStartMillis != 0L) Time(lastStartMillis) else null

    private val timeToResetAttempts
        get() = if (resetAttemptsMillis != 0L) Time(resetAttemptsMillis) else null

    private val isAttemptsResetDue
        get() = timeToResetAttempts != null && clock.currentTime().isAfter(timeToResetAttempts!!)

    private val hasNotEnteredRecently
        get() = lastStartTime == null || lastStartTime!!.hoursBetween(clock.currentTime()) >= 12L

    private val shouldNotify
        get() = hasNotEnteredRecently

    fun calculateNotificationCount() = if (shouldNotify || isAttemptsResetDue) NOTIFICATION else NO_NOTIFICATION


    private companion object {
        const val LAST_START_TIME_KEY = "has_entered_survival"
        const val NO_NOTIFICATION = 0
        const val NOTIFICATION = 1
        const val TIME_TO_RESET_ATTEMPTS_KEY = "time_to_reset_attempts_key"

        private fun openPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "survival_shared_preferences", 0
            )
        }
    }
}
