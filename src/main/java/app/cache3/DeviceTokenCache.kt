/*
 * Stores push tokens as one string set per PushProvider, keyed by its value, plus a last-deleted
 * timestamp, in a preferences file that is opened lazily on first use. Adding and removing tokens
 * read the current set and write a new one under the instance lock, so concurrent changes on one
 * instance are not lost.
 */
package app.cache3

import android.content.Context
import app.push.PushProvider

class DeviceTokenCache(context: Context) {
    private val preferencesLazy = lazy {
        context.getSharedPreferences("com.sendbird.sdk.messaging.device_token_cache_preference", Context.MODE_PRIVATE)
    }

    private val preferences
        get() = preferencesLazy.value

    val lastDeletedAt
        get() = preferences.getLong("device_token_last_deleted_at", 0L)

    /**
     * Returns a copy, because the set that SharedPreferences hands back must not be modified.
     */
    fun getTokens(pushTokenType: PushProvider): Set<String> {
        return preferences.getStringSet(pushTokenType.value, mutableSetOf())?.toSet() ?: emptySet()
    }

    @Synchronized
    fun removeAllTokens() {
        val editor = preferences.edit()

        for (pushProvider in PushProvider.values()) {
            editor.remove(pushProvider.value)
        }

        editor.apply()
    }

    /**
     * Unlike removeAllTokens, this also drops the last-deleted timestamp, which then reads as 0.
     */
    @Synchronized
    fun clearTokens() {
        preferences.edit()
            .clear()
            .apply()
    }

    @Synchronized
    fun addTokens(pushTokenType: PushProvider, tokens: Collection<String>) {
        val existingTokens = getTokens(pushTokenType)
        preferences.edit()
            .putStringSet(pushTokenType.value, existingTokens + tokens)
            .apply()
    }

    @Synchronized
    fun removeTokens(pushTokenType: PushProvider, tokens: Collection<String>) {
        val existingTokens = getTokens(pushTokenType)
        preferences.edit()
            .putStringSet(pushTokenType.value, existingTokens - tokens.toSet())
            .apply()
    }

    fun setLastDeletedAt(lastDeletedAt: Long) {
        preferences.edit()
            .putLong("device_token_last_deleted_at", lastDeletedAt)
            .apply()
    }

}
