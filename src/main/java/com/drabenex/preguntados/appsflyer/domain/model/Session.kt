/*
 * Immutable record of a user's sessions: when the first one started, when the app was last
 * accessed, and how many have been counted. Callers build it with new and then derive updated
 * copies through increment and updateLastAccess.
 */
package com.drabenex.preguntados.appsflyer.domain.model

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.daysBetween
import com.drabenex.preguntados.time.minutesBetween

data class Session(
        val firstSessionTime: Time,
        val lastAccessTime: Time,
        val sessionCount: Int = 1
) {
    private fun isBeyondSessionGap(from: Time, to: Time) =
            from.minutesBetween(to) > MINUTES_BETWEEN_SESSIONS

    private fun isPastDayLimit(now: Time) =
            firstSessionTime.daysBetween(now) > DAYS_LIMIT

    fun hasReachedSessionLimit() =
            sessionCount >= SESSIONS_LIMIT

    fun increment(now: Time): Session {
        // Each check throws IllegalStateException on failure. For example, a last access exactly
        // five minutes before now, a count already at seven, or more than seven days since the
        // first session each rejects the increment.
        check(isBeyondSessionGap(lastAccessTime, now))
        check(!hasReachedSessionLimit())
        check(!isPastDayLimit(now))

        // Only the count changes here; callers must move lastAccessTime separately with
        // updateLastAccess.
        return copy(sessionCount = sessionCount + 1)
    }

    fun updateLastAccess(now: Time): Session =
            copy(lastAccessTime = now)

    companion object {
        @JvmStatic
        fun new(now: Time): Session =
                Session(firstSessionTime = now, lastAccessTime = now)
    }

}

private const val DAYS_LIMIT = 7

private const val MINUTES_BETWEEN_SESSIONS = 5

private const val SESSIONS_LIMIT = 7
