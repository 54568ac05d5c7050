/*
 * Holds one poll option and its vote count, which changes only through applyVoteEvent. The option
 * remembers the ts of the last vote event it applied, and toJson writes it under the same key.
 * That way the stale-event check still works after the option is stored and read back.
 */
package app.poll.events

import app.chat.main.SendbirdChat
import app.log.Logger2
import app.network.ServiceClient
import app.poll.PollVoteData
import app.util.getJsonArrayOr
import app.util.getLongOr
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import serialization.BytesSerializer

/**
 * requestQueue comes from the session context and is not written by toJson; both fromJson and the
 * serializer supply it on read.
 */
data class PollOption(
    val pollId: Long,
    val id: Long,
    val text: String,
    val createdBy: String?,
    val createdAt: Long,
    private var _voteCount: Long,
    private var _updatedAt: Long,
    private var lastPollVoteEventAppliedAt: Long,
    val requestQueue: ServiceClient,
) {
    /**
     * These are read-only views over the private counters, so outside code cannot change the count
     * without an event.
     */
    val voteCount: Long
        get() = _voteCount

    val updatedAt: Long
        get() = _updatedAt

    companion object {
        val serializer: BytesSerializer<PollOption> = object : BytesSerializer<PollOption>() {
            override fun fromJson(json: JsonObject): PollOption? {
                return fromJson(SendbirdChat.getChatMain(false).context, json)
            }

            override fun toJson(instance: PollOption): JsonObject {
                return instance.toJson()
            }
        }

        fun fromJson(
            context: SessionContext,
            obj: JsonObject
        ): PollOption? {
            return PollOption(
                pollId = obj.getLongOr("poll_id", -1L),
                id = obj.getLongOr("id", -1L),
                text = obj.getStringOr("text", "POLL_OPTION_DEFAULT_TEXT"),
                createdBy = obj.getStringOrNull("created_by"),
                createdAt = obj.getLongOr("created_at", -1),
                _voteCount = obj.getLongOr("vote_count", -1),
                _updatedAt = obj.getLongOr("updated_at", -1L),
                lastPollVoteEventAppliedAt = obj.getLongOr("ts", -1L),
                requestQueue = context.requestQueue,
            )
        }
    }

    fun applyVoteEvent(
        event: PollVoteEvent,
    ): Boolean {
        val obj = event.rawJson
        val eventTs = obj.getLongOr("ts", -1L)

        // A missing poll id or ts is treated as malformed and changes nothing.
        if (event.pollId == -1L || eventTs == -1L) {
            Logger2.warn("malformed data from server:$obj")
            return false
        }

        // Events older than the last applied one are ignored, while an equal ts is applied again.
        // Example: with 50 last applied, an event with ts 40 returns false.
        if (lastPollVoteEventAppliedAt > eventTs) return false
        val updatedVoteCounts = obj.getJsonArrayOr("updated_vote_counts", JsonArray())?.mapNotNull {
            PollVoteData.fromJson(it as? JsonObject)
        } ?: emptyList()

        // Returns false without changing anything when the event lists no count for this option's
        // id.
        val targetVotedCount = updatedVoteCounts.firstOrNull { id == it.id } ?: return false

        _voteCount = targetVotedCount.voteCount
        lastPollVoteEventAppliedAt = eventTs
        return true
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("poll_id", pollId)
        json.addProperty("id", id)
        json.addProperty("text", text)
        json.addProperty("vote_count", voteCount)
        json.addProperty("created_by", createdBy)
        json.addProperty("created_at", createdAt)
        json.addProperty("updated_at", updatedAt)
        json.addProperty("ts", lastPollVoteEventAppliedAt)
        return json
    }
}
