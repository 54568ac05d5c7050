/*
 * Pairs a session key with its service categories and converts them to and from a flat JSON
 * object, storing the services as one comma-joined string of their values.
 */
package app.session2

import app.channel2.ChannelCategory
import app.util.getStringOrNull
import com.google.gson.JsonObject

internal class SessionKeyInfo(
    val sessionKey: String,
    val services: List<ChannelCategory>,
) {

    fun toJson():JsonObject {
        return JsonObject().apply {
            addProperty("session_key", sessionKey)
            addProperty("services", services.joinToString(",") { it.value })
        }
    }

    companion object SessionKeyInfoFactory {
        fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = json.getStringOrNull("session_key")
            // mapNotNull drops any category string that ChannelCategory.from cannot resolve.
            val services = json.getStringOrNull("services")?.split(",")?.mapNotNull {
                ChannelCategory.from(it)
            }

            // Both fields are required, and a missing session_key or services string returns null.
            return if (sessionKey != null && services != null) {
                SessionKeyInfo(sessionKey, services)
            } else {
                null
            }
        }
    }
}
