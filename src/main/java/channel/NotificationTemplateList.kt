/*
 * Wraps a template list JSON payload, exposing it only as a serialised JSON string.
 */
package channel

import com.google.gson.JsonObject

class NotificationTemplateList (
    private val payload: JsonObject,
) {
    fun toJsonString(): String {
        return payload.toString()
    }

    override fun toString(): String {
        return "NotificationTemplateList(jsonPayload='${toJsonString()}')"
    }
}
