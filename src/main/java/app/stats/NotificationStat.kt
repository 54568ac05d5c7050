/*
 * Describes one notification event as a stat of type NOTIFICATION_STATS. toJson writes its fields
 * under snake_case keys into a data object placed on the parent's JSON. Equality and hashing use
 * only action, channel URL and message ID. So two stats that differ only in template key, tags,
 * source, timestamps, topic or deadline count as equal in sets and maps.
 */
package app.stats

import app.util.addValue
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class NotificationStat(
    @SerializedName("action")
    val action: String,
    @SerializedName("templateKey")
    val templateKey: String,
    @SerializedName("channelUrl")
    val channelUrl: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("source")
    val source: String,
    @SerializedName("messageTs")
    val messageTs: Long,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("notification_event_deadline")
    val notificationEventDeadline: Long? = null,
) : BaseStat2(
    type = StatEventType.NOTIFICATION_STATS
) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("action", action)
            addProperty("template_key", templateKey)
            addProperty("channel_url", channelUrl)
            // The list-valued and nullable fields go through the addValue helper rather than
            // addProperty.
            addValue("tags", tags)
            addProperty("message_id", messageId)
            addProperty("source", source)
            addProperty("message_ts", messageTs)
            addValue("topic", topic)
            addValue("notification_event_deadline", notificationEventDeadline)
        }

        return super.toJson().apply {
            add("data", data)
        }
    }

    //
    // Equality and hash code are based only on:
    //  - action
    //  - channelUrl
    //  - messageId
    //
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact NotificationStat instances can be equal, because an instance of a subclass
        // fails this class check.
        if (javaClass != other?.javaClass) return false

        other as NotificationStat

        if (action != other.action) return false
        if (channelUrl != other.channelUrl) return false
        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the usual 31 multiplier. This
        // keeps equal stats on equal hash codes.
        var result = action.hashCode()
        result = 31 * result + channelUrl.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every field, not just the three used for equality, so log output shows the whole
        // event.
        return "NotificationStat(action=$action, templateKey=$templateKey, channelUrl=$channelUrl, " +
                "tags=$tags, messageId=$messageId, source=$source, messageTs=$messageTs, " +
                "topic=$topic, notificationEventDeadline=$notificationEventDeadline)"
    }
}
