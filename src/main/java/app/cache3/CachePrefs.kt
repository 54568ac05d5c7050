/*
 * Defines a store backed by a nullable SharedPreferences and gathers typed read, write, remove and
 * clear operations in CachePrefsHelper, which each implementing object delegates to. Each helper
 * calls ensureReady first and then does nothing when preferences is null. Writes use apply, so the
 * in-memory value changes at once and the disk write happens later.
 */
package app.cache3

import android.content.SharedPreferences

internal interface CachePrefs {

    val preferences: SharedPreferences?

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?

    object CachePrefsHelper {

        // Readiness hook called before every access; performs no check.
        fun CachePrefs.ensureReady() {
        }

        // The contains check comes first so that a missing key yields null rather than the
        // default. readLong, readInt and readBoolean follow the same pattern, so a stored 0 or
        // false can still be told apart from absence.
        fun readString(c: CachePrefs, key: String): String? {
            c.ensureReady()
            c.preferences?.takeIf { it.contains(key) }?.let {
                return it.getString(key, "")
            }

            return null
        }

        fun writeString(c: CachePrefs, key: String, value: String) {
            c.ensureReady()
            c.preferences?.edit()?.putString(key, value)?.apply()
        }

        fun readLong(c: CachePrefs, key: String): Long? {
            c.ensureReady()
            c.preferences?.takeIf { it.contains(key) }?.let {
                return it.getLong(key, 0)
            }

            return null
        }

        fun writeLong(c: CachePrefs, key: String, value: Long) {
            c.ensureReady()
            c.preferences?.edit()?.putLong(key, value)?.apply()
        }

        fun readInt(c: CachePrefs, key: String): Int? {
            c.ensureReady()
            c.preferences?.takeIf { it.contains(key) }?.let {
                return it.getInt(key, 0)
            }

            return null
        }

        fun writeInt(c: CachePrefs, key: String, value: Int) {
            c.ensureReady()
            c.preferences?.edit()?.putInt(key, value)?.apply()
        }

        fun readBoolean(c: CachePrefs, key: String): Boolean? {
            c.ensureReady()
            c.preferences?.takeIf { it.contains(key) }?.let {
                return it.getBoolean(key, false)
            }

            return null
        }

        fun writeBoolean(c: CachePrefs, key: String, value: Boolean) {
            c.ensureReady()
            c.preferences?.edit()?.putBoolean(key, value)?.apply()
        }

        // An editor is opened only when the key exists, so removing a missing key does nothing.
        fun removeKey(c: CachePrefs, key: String) {
            c.ensureReady()
            c.preferences?.takeIf { it.contains(key) }?.edit()?.remove(key)?.apply()
        }

        fun clearAll(c: CachePrefs) {
            c.ensureReady()
            c.preferences?.edit()?.clear()?.apply()
        }
    }
}
