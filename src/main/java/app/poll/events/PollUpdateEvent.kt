/*
 * Carries a poll update as its poll id, message id and the untouched JSON. Poll.applyUpdateEvent
 * checks this by id and timestamp, then merges the raw JSON field by field.
 */
package app.poll.events

import app.util.getLongOr
import com.google.gson.JsonObject

class PollUpdateEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: JsonObject,
) {
    companion object {
        fun fromJson(obj: JsonObject): PollUpdateEvent {
            return PollUpdateEvent(
                pollId = obj.getLongOr("id", -1L),
                messageId = obj.getLongOr("message_id", 0L),
                rawJson = obj,
            )
        }
    }

    override fun toString(): String {
        return "PollUpdateEvent(" +
            "rawJson=$rawJson" +
            ")"
    }
}
