/*
 * Holds the local cache's private preferences, such as sync tokens and the changelog base
 * timestamp, and delegates typed access to CachePrefsHelper. initialize loads the file on a pooled
 * task, and any access before that finds preferences null. resetChangelogBaseTs and
 * clearSyncTokens are the two partial wipes: the first keeps a single key, the second removes a
 * fixed list.
 */
package app.cache3

import android.content.Context
import android.content.SharedPreferences
import app.util.ExecutorUtils
import app.util.ThreadPools

internal object LocalCachePrefs : CachePrefs {

    @get:Synchronized
    override var preferences: SharedPreferences? = null
        private set

    override fun getString(key: String): String? = CachePrefs.CachePrefsHelper.readString(this, key)

    fun clearAll() = CachePrefs.CachePrefsHelper.clearAll(this)
    /**
     * The timestamp is read before clearAll because the clear would erase it. Example: with a base
     * timestamp of 500 and other keys stored, only the base timestamp of 500 remains afterwards;
     * with none stored, the file ends up empty.
     */
    fun resetChangelogBaseTs() {
        val ts = getLong("KEY_CHANGELOG_BASE_TS")
        clearAll()
        ts?.also {
            putLong("KEY_CHANGELOG_BASE_TS", it)
        }
    }

    fun getInt(key: String): Int? = CachePrefs.CachePrefsHelper.readInt(this, key)

    fun getLong(key: String): Long? = CachePrefs.CachePrefsHelper.readLong(this, key)

    fun getPreferencesName(): String = "com.sendbird.sdk.messaging.local_cache_preference"

    override fun getBoolean(key: String): Boolean? = CachePrefs.CachePrefsHelper.readBoolean(this, key)

    @Synchronized
    fun initialize(context: Context): Boolean {
        if (preferences != null) {
            return true
        }

        ExecutorUtils.execute(ThreadPools, "lcp_init") {
            initPreferences(context)
        }

        return true
    }

    fun putBoolean(key: String, value: Boolean) = CachePrefs.CachePrefsHelper.writeBoolean(this, key, value)

    fun putInt(key: String, value: Int) = CachePrefs.CachePrefsHelper.writeInt(this, key, value)

    fun putLong(key: String, value: Long) = CachePrefs.CachePrefsHelper.writeLong(this, key, value)

    fun putString(key: String, value: String) = CachePrefs.CachePrefsHelper.writeString(this, key, value)

    fun remove3(key: String) = CachePrefs.CachePrefsHelper.removeKey(this, key)

    private fun initPreferences(context: Context) {
        synchronized(this) {
            preferences = context.applicationContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
        }
    }

    /**
     * Removes only the listed channel sync keys and skips any that are absent. Every other key,
     * including the changelog base timestamp, stays in place.
     */
    fun clearSyncTokens() {
        remove3("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2")
        remove3("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2")
        remove3("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2")
        remove3("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove3("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove3("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
        remove3("KEY_CHANNEL_SYNC_COMPLETE")
        remove3("KEY_FASTEST_COMPLETED_ORDER")

        remove3("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove3("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
        remove3("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove3("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove3("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }
}
