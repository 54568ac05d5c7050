/*
 * Keeps pending stats as a set of JSON strings in a private SharedPreferences file, along with a
 * stored count and the time stats were last sent. The init block calls resetIfAppIdChanged with
 * the app id before any other use of the preferences. Each writing method is synchronized on the
 * instance. appendStat reads the current stats, adds the new one and rewrites the whole set.
 */
package app.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.connection.GsonHolder
import app.log.Logger2
import app.util.getCurrentTime
import app.util.resetIfAppIdChanged

class StatStorage(context: Context, appId: String) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
    }

    init {
        preferences.resetIfAppIdChanged(appId)
    }

    @Synchronized
    fun appendStat(stat: Stat) {
        Logger2.debug("appendStat(stat: $stat)")

        // Stats are stored as a set, so an identical JSON string is kept only once, while the
        // count still goes up by one.
        val updatedStats = getStats() + stat
        val updatedStatCount = getStatCount() + 1

        preferences.edit {
            val updatedStatList = updatedStats.mapNotNull { GsonHolder.gson.toJson(it) }.toSet()
            putStringSet(PREFERENCES_KEY_STATS, updatedStatList)
            putInt(PREFERENCES_KEY_STAT_COUNT, updatedStatCount)
        }
    }

    @Synchronized
    fun clearAll() {
        Logger2.debug("clearAll()")
        preferences.edit().clear().apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatEventType>) {
        Logger2.debug("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        // Stats whose type is missing from allowedStatTypes are dropped and the rest are
        // rewritten, so an empty allowed set removes every stat.
        val allowedStats = getStats().filter { allowedStatTypes.contains(it.type) }
        saveStats(allowedStats)
    }

    @Synchronized
    fun clearStats() {
        Logger2.debug("clearStats()")
        preferences.edit {
            remove(PREFERENCES_KEY_STATS)
            putInt(PREFERENCES_KEY_STAT_COUNT, 0)
        }
    }

    /**
     * When no time has been stored yet, the current time is returned.
     */
    fun getLastSentAt() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, getCurrentTime())

    fun getStatCount() = preferences.getInt(PREFERENCES_KEY_STAT_COUNT, 0)

    fun getStats(): List<Stat> {
        return getStatJsonSet().mapNotNull { StatParser.parseStatJson(it) }
    }

    /**
     * The set is copied with toSet, because SharedPreferences must not have the set it returns
     * modified.
     */
    fun getStatJsonSet() = preferences.getStringSet(PREFERENCES_KEY_STATS, mutableSetOf())?.toSet() ?: mutableSetOf()

    @Synchronized
    fun saveStats(stats: List<Stat>) {
        preferences.edit {
            putStringSet(PREFERENCES_KEY_STATS, stats.map { GsonHolder.gson.toJson(it) }.toSet())
            putInt(PREFERENCES_KEY_STAT_COUNT, stats.size)
        }
    }

    @Synchronized
    fun updateLastSentAt(lastSentAt: Long = getCurrentTime()) {
        Logger2.debug("updateLastSentAt()")
        // The timestamp only moves forward: a stored 2000 stays when 1500 is passed, and it also
        // stays when 2000 is passed.
        if (preferences.contains(PREFERENCE_KEY_LAST_SENT_AT) && getLastSentAt() >= lastSentAt) return

        preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, lastSentAt).apply()
    }

    companion object {
        private const val PREFERENCE_FILE_NAME =
            "com.sendbird.sdk.messaging.default_stats_preference"
        private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
        private const val PREFERENCES_KEY_STATS = "PREFERENCE_KEY_STATS"
        private const val PREFERENCES_KEY_STAT_COUNT = "PREFERENCE_KEY_STAT_COUNT"
    }
}
