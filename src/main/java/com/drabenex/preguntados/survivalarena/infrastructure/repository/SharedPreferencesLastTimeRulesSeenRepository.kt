/*
 * Stores a Time's milliseconds in SharedPreferences under one key; find returns null when the
 * entry is absent.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.survivalarena.core.repository.LastTimeRulesSeenRepository
import com.drabenex.preguntados.time.Time

class SharedPreferencesLastTimeRulesSeenRepository(
    private val sharedPreferences: SharedPreferences
) : LastTimeRulesSeenRepository {

    private companion object {
        @Deprecated(message = "This key value is a duplicate of the one used in the previous repository for this purpose")
        const val LAST_TIME_RULES_SEEN = "survival_arena_last_time_rules_seen"
    }

    override fun put(time: Time) {
        // apply commits to memory at once and to disk asynchronously, so a later find already sees
        // the new value.
        sharedPreferences.edit()
            .putLong(LAST_TIME_RULES_SEEN, time.timeInMillis)
            .apply()
    }

    override fun find(): Time? {
        // With no entry, -1 comes back and maps to null; a stored time of exactly -1 would also
        // read as null.
        val time = sharedPreferences.getLong(LAST_TIME_RULES_SEEN, -1)
        return if (time != -1L) Time(time) else null
    }

    override fun clear() {
        sharedPreferences.edit()
            .remove(LAST_TIME_RULES_SEEN)
            .apply()
    }
}
