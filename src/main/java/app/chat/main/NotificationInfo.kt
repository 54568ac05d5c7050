/*
 * Reads notification settings from a JSON object into read-only properties, falling back to the
 * given defaults when keys are absent. As a side effect of construction, it records in
 * LocalCachePrefs that chat notifications should be included whenever the settings are enabled.
 */
package app.chat.main

import app.cache3.LocalCachePrefs
import app.util.getBooleanOr
import app.util.getJsonObjectOr
import app.util.getLongOr
import app.util.getStringOrNull
import app.cache2.toStringMap
import com.google.gson.JsonObject

internal class NotificationInfo(json: JsonObject) {
    val isEnabled: Boolean = json.getBooleanOr("enabled", false)

    /**
     * A missing feed_channels object becomes an empty JsonObject, so the map is empty rather than
     * null.
     */
    val feedChannels: Map<String, String> =
        json.getJsonObjectOr("feed_channels", JsonObject()).toStringMap()

    val templateListToken:String? = json.getStringOrNull("template_list_token")

    val settingsUpdatedAt: Long = json.getLongOr("settings_updated_at", 0L)

    /**
     * Only ever writes true, so constructing a disabled instance never resets a flag set earlier.
     */
    init {
        if (isEnabled) {
            LocalCachePrefs.putBoolean(
                "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS", true
            )
        }
    }

    override fun toString(): String {
        return "NotificationInfo(isEnabled=$isEnabled, feedChannels=$feedChannels, templateListToken=$templateListToken, settingsUpdatedAt=$settingsUpdatedAt)"
    }
}
