/*
 * Wraps a poll vote payload, keeping the parsed poll and message ids alongside the original JSON
 * object.
 */
package app.poll.events

import app.util.getLongOr
import com.google.gson.JsonObject

class PollVoteEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: JsonObject
) {

    companion object {
        fun fromJson(obj: JsonObject): PollVoteEvent {
            // -1 and 0 are the fallbacks handed to getLongOr for poll_id and message_id.
            val pollId = obj.getLongOr("poll_id", -1)
            val messageId = obj.getLongOr("message_id", 0)
            return PollVoteEvent(pollId, messageId, obj)
        }
    }

    override fun toString(): String {
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }
}
