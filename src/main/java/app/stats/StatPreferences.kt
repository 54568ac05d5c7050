/*
 * Keeps a per-install stat device id in private shared preferences, which are opened only on first
 * use.
 */
package app.stats

import android.content.Context
import java.util.UUID

internal class StatPreferences(context: Context) {
    private val preferencesLazy = lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.stats_info_preference",
            Context.MODE_PRIVATE
        )
    }
    private val preferences by preferencesLazy
    /**
     * Returns the stored id. When none is stored, it creates a random UUID, saves it with an
     * asynchronous apply and returns it.
     */
    val deviceId: String get() {
        return preferences.getString("PREFERENCE_KEY_STAT_DEVICE_ID", null) ?: UUID.randomUUID().toString().apply {
            preferences.edit().putString("PREFERENCE_KEY_STAT_DEVICE_ID", this).apply()
        }
    }
}
