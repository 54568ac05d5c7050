/*
 * Holds three event flags for a message, read from and written to JSON under the same snake_case
 * keys, so a parsed object serializes back to the keys it was read from.
 */
package chat.message

import app.util.getBooleanOr
import com.google.gson.JsonObject

data class MessageEvents(
    val sendPushNotification: Boolean,
    val updateUnreadCount: Boolean,
    val updateLastMessage: Boolean
) {
    /**
     * Any key that is absent falls back to true, so an empty object enables all three events.
     */
    constructor(obj: JsonObject) : this(
        sendPushNotification = obj.getBooleanOr("send_push_notification", true),
        updateUnreadCount = obj.getBooleanOr("update_unread_count", true),
        updateLastMessage = obj.getBooleanOr("update_last_message", true)
    )

    /**
     * Always writes all three keys, including those that were defaulted on parsing.
     */
    fun toJsonObject(): JsonObject {
        val map = JsonObject()
        map.addProperty("send_push_notification", sendPushNotification)
        map.addProperty("update_unread_count", updateUnreadCount)
        map.addProperty("update_last_message", updateLastMessage)
        return map
    }

    override fun toString(): String {
        return "MessageEvents(sendPushNotification=$sendPushNotification, updateUnreadCount=$updateUnreadCount, updateLastMessage=$updateLastMessage)"
    }
}
