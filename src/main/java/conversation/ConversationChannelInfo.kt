/*
 * Holds a conversation's channel url and last message timestamp, read from and written to a
 * JsonObject under the same keys, channel_url and last_message_ts, so toJson output can be passed
 * back to the JsonObject constructor.
 */
package conversation

import app.util.getLongOr
import app.util.getStringOrThrow
import com.google.gson.JsonObject

class ConversationChannelInfo(val url: String, val lastMessageTs: Long) {

    constructor(obj: JsonObject) : this(
        url = obj.getStringOrThrow("channel_url"),
        lastMessageTs = obj.getLongOr("last_message_ts", 0)
    )

    fun toJson() = JsonObject().apply {
        addProperty("channel_url", url)
        addProperty("last_message_ts", lastMessageTs)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationChannelInfo) return false

        if (url != other.url) return false
        if (lastMessageTs != other.lastMessageTs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Combines the two hashes with multiplier 31; Long.hashCode folds the high and low 32 bits
        // together, so a lastMessageTs of 7 contributes 7.
        result = 31 * result + lastMessageTs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationChannelInfo(url=$url, lastMessageTs=$lastMessageTs)"
    }
}
