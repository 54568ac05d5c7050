/*
 * Keeps app-level settings in their own private preferences file. Reads and writes go through
 * CachePrefsHelper, with this object supplying the preferences. initialize must run first: until
 * its background task assigns preferences, reads return null and writes are dropped. migrateFrom
 * copies selected keys over from another CachePrefs.
 */
package app.cache3

import android.content.Context
import android.content.SharedPreferences
import app.util.ExecutorUtils
import app.util.ThreadPools

internal object AppLifecyclePrefs : CachePrefs {

    @get:Synchronized
    override var preferences: SharedPreferences? = null
        private set

    override fun getString(key: String): String? = CachePrefs.CachePrefsHelper.readString(this, key)

    fun removeAppKeys() {
        remove2("KEY_CURRENT_APPID")
        remove2("KEY_SQLCIPHER_ENABLED")
    }

    fun getLong(key: String): Long? = CachePrefs.CachePrefsHelper.readLong(this, key)

    fun getPreferencesName(): String = "com.sendbird.sdk.messaging.app_lifecycle_preference"

    /**
     * Returns true at once, whether or not the load has finished. A non-null preferences only
     * means an earlier load completed, so the check skips scheduling another one.
     */
    @Synchronized
    fun initialize(context: Context): Boolean {
        if (preferences != null) {
            return true
        }

        ExecutorUtils.execute(ThreadPools, "alcp_init") {
            initPreferences(context)
        }

        return true
    }

    override fun getBoolean(key: String): Boolean? = CachePrefs.CachePrefsHelper.readBoolean(this, key)

    /**
     * The app id and the SQLCipher flag overwrite any value already stored here, but the API host
     * is copied only when none is stored yet. Keys missing from the source are skipped. Example:
     * with host A in the source and host B here, the result stays B.
     */
    fun migrateFrom(localCachePrefs: CachePrefs) {
        localCachePrefs.getString("KEY_CURRENT_APPID")?.also {
            putString("KEY_CURRENT_APPID", it)
        }

        localCachePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")?.also {
            putBoolean("KEY_SQLCIPHER_ENABLED", it)
        }

        localCachePrefs.getString("KEY_CURRENT_API_HOST")?.also {
            getString("KEY_CURRENT_API_HOST") ?: run {
                putString("KEY_CURRENT_API_HOST", it)
            }
        }
    }

    fun putBoolean(key: String, value: Boolean) = CachePrefs.CachePrefsHelper.writeBoolean(this, key, value)

    fun putLong(key: String, value: Long) = CachePrefs.CachePrefsHelper.writeLong(this, key, value)

    fun putString(key: String, value: String) = CachePrefs.CachePrefsHelper.writeString(this, key, value)

    fun remove2(key: String) = CachePrefs.CachePrefsHelper.removeKey(this, key)

    private fun initPreferences(context: Context) {
        synchronized(this) {
            preferences = context.applicationContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
        }
    }
}
