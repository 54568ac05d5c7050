/*
 * Keeps pending stats in a private SharedPreferences file, as a string set of Gson JSON with one
 * entry per stat. The same file also holds the time stats were last sent. Construction first calls
 * resetIfAppIdChanged with the app ID, before any read. Reads parse each stored string through
 * StatParser and drop the ones that yield null. Every writer is synchronized and rewrites the
 * whole set, so addStat costs a full read, parse and write.
 */
package app.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.connection.GsonHolder
import app.log.Logger2
import app.util.getCurrentTime
import app.util.resetIfAppIdChanged

class StatStore(context: Context, appId: String) {
    private val preferences: SharedPreferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    init {
        preferences.resetIfAppIdChanged(appId)
    }

    /**
     * Copies the returned set, because a set obtained from SharedPreferences must not be modified
     * in place.
     */
    private val storedStatStrings: Set<String>
        get() = preferences.getStringSet(PREFERENCE_KEY_STATS, mutableSetOf())?.toSet() ?: setOf()

    val stats: List<BaseStat2>
        get() = storedStatStrings.mapNotNull { StatParser.parseNotificationStatsJson(it) }

    @Synchronized
    fun addStat(stat: BaseStat2) {
        Logger2.debug("appendStat(stat: $stat)")

        // Because entries form a set of JSON strings, adding a stat whose JSON matches a stored
        // entry leaves a single entry.
        val newStats = stats + stat
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, newStats.mapNotNull { GsonHolder.gson.toJson(it) }.toSet())
        }
    }

    @Synchronized
    fun replaceStats(stats: List<BaseStat2>) {
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, stats.map { GsonHolder.gson.toJson(it) }.toSet())
        }
    }

    @Synchronized
    fun clearStats() {
        Logger2.debug("clearStats()")

        preferences.edit { remove(PREFERENCE_KEY_STATS) }
    }

    @Synchronized
    fun clearAll() {
        Logger2.debug("clearAll()")

        preferences.edit { clear() }
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatEventType>) {
        Logger2.debug("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        // Calls replaceStats while still holding this object's monitor, which is reentrant.
        // Filtering and rewriting therefore happen as one locked step.
        replaceStats(stats.filter { it.type in allowedStatTypes })
    }

    @Synchronized
    fun updateLastSentAt(timestamp: Long = getCurrentTime()) {
        Logger2.debug("updateLastSentAt()")

        // Only moves the time forward. With 1000 stored, 900 is ignored and 1100 is written. The
        // first call always writes.
        if (!preferences.contains(PREFERENCE_KEY_LAST_SENT_AT) || lastSentAt < timestamp) preferences.edit { putLong(PREFERENCE_KEY_LAST_SENT_AT, timestamp) }
    }

    /**
     * Before any send time is stored, this returns the current time instead of a fixed default.
     */
    val lastSentAt: Long
        get() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, getCurrentTime())

    companion object {
        private const val PREFERENCES_NAME = "com.sendbird.sdk.messaging.realtime_stats_preference"
        private const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"
        private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
    }
}
