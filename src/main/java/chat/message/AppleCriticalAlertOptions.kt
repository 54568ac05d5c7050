package chat.message

import app.util.getDoubleOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject

/**
 * The critical-alert sound of a message's push to Apple devices: the sound's [name] and its
 * [volume] (0 to 1), as the message JSON carries them under "apple_critical_alert_options".
 */
class AppleCriticalAlertOptions(val name: String = "default", val volume: Double = 1.0) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("name", name)
        addProperty("volume", volume)
    }

    companion object {
        fun fromJson(json: JsonObject): AppleCriticalAlertOptions =
            AppleCriticalAlertOptions(
                json.getStringOrNull("name") ?: "default",
                json.getDoubleOrNull("volume") ?: 1.0
            )
    }
}
