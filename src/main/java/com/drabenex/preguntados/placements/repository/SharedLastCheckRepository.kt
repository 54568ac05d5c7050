/*
 * Keeps one last-check timestamp per user and tag, stored as a long of milliseconds in
 * SharedPreferences.
 */
package com.drabenex.preguntados.placements.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.time.Time

internal class SharedLastCheckRepository(
    private val sharedPreferences: SharedPreferences,
    private val userId: () -> Long,
    private val tag: String
) : LastCheckRepository {

    // Falls back to time 0 when no check has been stored yet
    override fun findBy(): Time {
        val lastCheckMillis = sharedPreferences.getLong(getStorageKey(), 0L)
        return Time(lastCheckMillis)
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously.
     */
    override fun putCheck(time: Time) {
        sharedPreferences
            .edit()
            .putLong(getStorageKey(), time.timeInMillis)
            .apply()
    }

    /**
     * User 42 with tag "tug_of_war" gives "42.tug_of_war.millis"; userId is called each time, so a
     * user change selects another entry.
     */
    private fun getStorageKey(): String =
        "${userId()}.$tag.millis"

}
