/*
 * Holds a raw JSON payload and exposes it only as its serialised string, which toString also uses.
 */
package channel

import com.google.gson.JsonObject

class GlobalNotificationChannelSetting (
    private val payload: JsonObject,
) {
    fun toJsonString(): String {
        return payload.toString()
    }

    override fun toString(): String {
        return "GlobalNotificationChannelSetting(jsonPayload='${toJsonString()}')"
    }
}
