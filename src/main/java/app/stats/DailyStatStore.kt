/*
 * Stores daily stats in private shared preferences, one JSON entry per storage key, next to a
 * last-sent timestamp and an app id entry. save merges a new stat into the stored one for its key.
 * markDeleted replaces entries with a marker that save skips, and getPastStats returns the parsed
 * stats from earlier days.
 */
package app.stats

import android.content.Context
import android.content.SharedPreferences
import app.connection.GsonHolder
import app.log.Logger2
import app.util.DateFormatter
import app.util.getCurrentTime
import app.util.resetIfAppIdChanged

internal class DailyStatStore(context: Context, appId: String) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.daily_record_stats_preference",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Runs at construction, so the lazy preferences are opened at once.
     */
    init {
        preferences.resetIfAppIdChanged(appId)
    }

    @Synchronized
    fun clear() {
        preferences.edit().clear().apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger2.wsStat("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        // The reserved keys are filtered out first. Every other entry is removed unless it is a
        // string whose parsed type is in allowedStatTypes, so entries that fail to parse are
        // removed too.
        preferences.all
            .filterKeys(::isStatKey)
            .filterNot {
                ((it.value as? String)?.let { json -> StatParser.parseLocalCache(json) }?.type in allowedStatTypes)
            }
            .let { disallowedStatEntries ->
                preferences.edit().apply {
                    disallowedStatEntries.forEach {
                        remove(it.key)
                    }
                    apply()
                }
            }
    }

    val lastSentAt: Long
        get() = preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L)

    fun countPastStats(): Int {
        // Counts stat keys that lack today's yyyyMMdd, deleted markers included. If formatting the
        // date yields null, no key counts.
        return preferences.all.keys.count { key ->
            isStatKey(key) && (DateFormatter.format(getCurrentTime(), "yyyyMMdd")
                ?.let { key.contains(it).not() } ?: false)
        }
    }

    fun getPastStats(): List<DailyStat> {
        // Unlike countPastStats, this drops entries that don't parse as a DailyStat, so the list
        // can be shorter than the count.
        return preferences.all.keys.filter { key ->
            isStatKey(key) && (DateFormatter.format(getCurrentTime(), "yyyyMMdd")
                ?.let { key.contains(it).not() } ?: false)
        }.mapNotNull { key ->
            preferences.getString(key, null)
                ?.let { StatParser.parseLocalCache(it) as? DailyStat }
        }
    }

    private fun isStatKey(key: String) = key !in listOf("PREFERENCE_KEY_LAST_SENT_AT", "PREFERENCE_KEY_APP_ID")


    // Keys marked as "deleted" are skipped by save().
    @Synchronized
    fun markDeleted(stats: List<BaseStat>) {
        val keys = stats.filterIsInstance<DailyStat>().map { it.storageKey() }.toSet()
        preferences.edit().apply {
            keys.forEach { putString(it, "deleted") }
            apply()
        }
    }

    @Synchronized
    fun updateLastSentAt(timestamp: Long = getCurrentTime()) {
        Logger2.wsStat("DailyStats updateLastSentAt()")

        // The value only moves forward: with 500 stored, a call with 400 or 500 changes nothing.
        if (lastSentAt >= timestamp) return
        preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", timestamp).apply()
    }

    @Synchronized
    fun save(stat: DailyStat) {
        val storageKey = stat.storageKey()
        val deletedJsonStat = preferences.getString(storageKey, null)
        if (deletedJsonStat == "deleted") return

        val existingStat = deletedJsonStat
            ?.let { StatParser.parseLocalCache(it) as? DailyStat }

        // Merges into the stored stat for the same key. If none is stored, or the stored one
        // doesn't parse as a DailyStat, the new stat is stored as it is.
        val resultStat = existingStat?.mergeWith(stat) ?: stat
        val newStoredStat = GsonHolder.gson.toJson(resultStat)
        preferences.edit().putString(stat.storageKey(), newStoredStat).apply()
    }

}
