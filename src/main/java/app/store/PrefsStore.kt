/*
 * Wraps one named preferences file opened through the application context, with typed reads,
 * background writes and a filtered walk over entries.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences

internal class PrefsStore(
    context: Context,
    fileName: String,
    mode: Int = Context.MODE_PRIVATE
) {
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(fileName, mode)

    /**
     * apply() updates memory at once and writes to disk later, so writers never wait on the disk.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Falls back to default when the key is absent or the stored value is null.
     */
    fun getStringOrDefault(
        key: String,
        default: String = ""
    ) = prefs.getString(key, default) ?: default

    fun getString(key: String) = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A missing key reads as 0, the same as a stored zero.
     */
    fun getLong(key: String) = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun forEachMatching(
        predicate: (String) -> Boolean,
        onEach: (String, Any?) -> Unit
    ) {
        prefs.all.entries.filter { predicate(it.key) }
            .forEach { onEach(it.key, it.value) }
    }
}
