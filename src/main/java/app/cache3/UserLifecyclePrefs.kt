/*
 * Holds user-level settings in a separate private preferences file, offering string and boolean
 * reads, string writes and a full clear, all routed through CachePrefsHelper.
 */
package app.cache3

import android.content.Context
import android.content.SharedPreferences
import app.util.ExecutorUtils
import app.util.ThreadPools

internal object UserLifecyclePrefs : CachePrefs {

    @get:Synchronized
    override var preferences: SharedPreferences? = null
        private set

    override fun getString(key: String): String? = CachePrefs.CachePrefsHelper.readString(this, key)

    fun clearAll() = CachePrefs.CachePrefsHelper.clearAll(this)

    fun getPreferencesName(): String = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    /**
     * Returns true without waiting for the load. Until initPreferences runs under this object's
     * lock, preferences is null, so reads return null and putString does nothing.
     */
    @Synchronized
    fun initialize(context: Context): Boolean {
        if (preferences != null) {
            return true
        }

        ExecutorUtils.execute(ThreadPools, "ulcp_init") {
            initPreferences(context)
        }

        return true
    }

    override fun getBoolean(key: String): Boolean? = CachePrefs.CachePrefsHelper.readBoolean(this, key)

    fun putString(key: String, value: String) = CachePrefs.CachePrefsHelper.writeString(this, key, value)

    private fun initPreferences(context: Context) {
        synchronized(this) {
            preferences = context.applicationContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
        }
    }
}
