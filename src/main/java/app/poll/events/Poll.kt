/*
 * Holds a poll's state as parsed from server JSON and keeps it current as update and vote events
 * arrive. Instances come from fromJson or the companion serializer, and toJson writes back the
 * same keys, so a stored poll reads back with the same fields. applyUpdateEvent checks the poll id
 * and then the timestamps through isOlderThan before merging. applyVoteEvent checks only the poll
 * id and lets each option apply the new counts before merging the rest. applyJson is the shared
 * merge step: only keys present in the incoming JSON overwrite fields.
 */
package app.poll.events

import app.chat.main.SendbirdChat
import app.log.Logger2
import app.poll.PollManager
import app.util.getBooleanOr
import app.util.getBooleanOrNull
import app.util.getJsonArrayOrNull
import app.util.getJsonElementOrNull
import app.util.getLongList
import app.util.getLongListOr
import app.util.getLongOr
import app.util.getLongOrNull
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import serialization.BytesSerializer

/**
 * The vars are changed in place by applyJson, while equality and hashing use only pollId and
 * messageId, so a poll keeps its place in hash-based sets and maps as its other fields change.
 */
data class Poll(
    val context: SessionContext,
    val pollManager: PollManager,
    val pollId: Long,
    val messageId: Long,
    var _title: String,
    var data: PollData?,
    var voterCount: Long,
    var _options: List<PollOption>,
    var createdBy: String?,
    var allowUserSuggestion: Boolean,
    var allowMultipleVotes: Boolean,
    var createdAt: Long,
    var updatedAt: Long,
    var closeAt: Long,
    var _status: PollStatus,
    var _votedPollOptionIds: List<Long>,
) {
    companion object {
        val serializer: BytesSerializer<Poll> = object : BytesSerializer<Poll>() {
            override fun fromJson(json: JsonObject): Poll {
                // Takes the context and poll manager from the instance returned by
                // getChatMain(false), because the stored JSON carries neither.
                val chatMain = SendbirdChat.getChatMain(false)
                return fromJson(chatMain.context, chatMain.cacheManager.pollManager, json)
            }

            override fun toJson(instance: Poll): JsonObject {
                return instance.toJson()
            }
        }

        fun fromJson(
            context: SessionContext,
            pollManager: PollManager,
            obj: JsonObject
        ): Poll {
            // Missing keys fall back to defaults rather than failing: an absent id gives pollId -1
            // and an absent status gives CLOSED through PollStatus.fromValue. Option entries that
            // are not JSON objects, or for which PollOption.fromJson returns null, are dropped.
            return Poll(
                context = context,
                pollManager = pollManager,
                pollId = obj.getLongOr("id", -1L),
                messageId = obj.getLongOr("message_id", 0L),
                _title = obj.getStringOr("title", "DEFAULT_POLL_TITLE"),
                data = PollData.fromJson(obj.get("data")),
                voterCount = obj.getLongOr("voter_count", -1L),
                _options = obj.getJsonArrayOrNull("options")
                    ?.filter { it.isJsonObject }
                    ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
                    ?: listOf(),
                createdBy = obj.getStringOr("created_by", "POLL_DETAILS_DEFAULT_CREATED_BY"),
                allowUserSuggestion = obj.getBooleanOr("allow_user_suggestion", false),
                allowMultipleVotes = obj.getBooleanOr("allow_multiple_votes", false),
                createdAt = obj.getLongOr("created_at", -1L),
                updatedAt = obj.getLongOr("updated_at", -1L),
                closeAt = obj.getLongOr("close_at", -1L),
                _status = obj.getStringOrNull("status").let { PollStatus.fromValue(it) },
                _votedPollOptionIds = obj.getLongListOr("voted_option_ids", listOf()),
            )
        }
    }

    /**
     * poll + poll option들의 merge를 담당
     * Poll이 들어있으면 update
     */
    fun applyJson(
        json: JsonObject,
    ) {
        json.getStringOrNull("title")?.let { _title = it }

        // A data value that PollData.fromJson cannot parse keeps the current data instead of
        // clearing it.
        json.getJsonElementOrNull("data")?.let { data = PollData.fromJson(it) ?: data }

        json.getLongOrNull("voter_count")?.let { voterCount = it }

        // A present options array replaces the whole option list, including each option's vote
        // count and timestamps.
        json.getJsonArrayOrNull("options")?.let { jsonArray ->
            _options = jsonArray
                .filter { it.isJsonObject }
                .mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
        }

        json.getStringOrNull("created_by")?.let { createdBy = it }

        json.getBooleanOrNull("allow_user_suggestion")?.let { allowUserSuggestion = it }

        json.getBooleanOrNull("allow_multiple_votes")?.let { allowMultipleVotes = it }

        json.getLongOrNull("created_at")?.let { createdAt = it }

        json.getLongOrNull("updated_at")?.let { updatedAt = it }

        json.getLongOrNull("close_at")?.let { closeAt = it }

        json.getStringOrNull("status")?.let { json -> _status = json.let { PollStatus.fromValue(it) } }

        json.getLongList("voted_option_ids")?.let { _votedPollOptionIds = it }
    }

    fun applyUpdateEvent(
        event: PollUpdateEvent,
    ): Boolean {
        if (pollId != event.pollId) {
            Logger2.warn(
                "current poll id is $pollId but tried to apply PEDI with poll id " +
                    "${event.pollId}"
            )
            return false
        }
        val json = event.rawJson
        val eventUpdatedAt = json.getLongOr("updated_at", -1)
        val eventOptions = json.getJsonArrayOrNull("options")
            ?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
            ?: listOf()
        // Rejects the event when the local state is newer; isOlderThan reduces each side to a
        // single timestamp.
        if (isOlderThan(eventUpdatedAt, eventOptions)) {
            Logger2.debug(
                "current poll's updated at($updatedAt) is bigger than" +
                    " event's updated at(${event.rawJson})."
            )
            return false
        }

        applyJson(json)
        // Drops votes for options the update removed; for example, voted ids [1, 3] with options
        // now [1, 2] become [1].
        val optionIds = _options.map { it.id }.toSet()
        _votedPollOptionIds = (_votedPollOptionIds.toSet().intersect(optionIds)).toList()
        return true
    }

    fun applyVoteEvent(
        event: PollVoteEvent,
    ): Boolean {
        if (pollId != event.pollId) {
            Logger2.warn(
                "current poll id is $pollId but tried to apply VOTE with poll id " +
                    "${event.pollId}"
            )
            return false
        }
        // Each option takes only the count the event gives for its own id and ignores events older
        // than the last one it applied; the per-option results are not used here.
        _options.forEach { option ->
            option.applyVoteEvent(event)
        }
        // Merging the raw event afterwards picks up poll-level fields it carries, such as
        // voted_option_ids; if it also carries options, that list replaces the one whose counts
        // were just updated.
        applyJson(event.rawJson)
        return true
    }

    /**
     * Each side's timestamp is the larger of the poll's updated_at and its options' largest
     * updatedAt, with -1 for an empty list. Example: local poll 100 with options up to 120 gives
     * 120, and an event at 110 with options up to 115 gives 115. Since 120 > 115, it returns true
     * and the event is skipped. Equal values return false, so an event with the same timestamp is
     * applied.
     */
    fun isOlderThan(eventUpdatedAt: Long, eventOptions: List<PollOption>): Boolean {
        val localPollUpdatedAt = updatedAt
        val localOptionsUpdatedAt = _options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        val localUpdatedAt = maxOf(localPollUpdatedAt, localOptionsUpdatedAt)

        val eventPollUpdatedAt = eventUpdatedAt
        val eventOptionsUpdatedAt = eventOptions.maxByOrNull { it.updatedAt }?.updatedAt ?: -1
        val eventUpdatedAt = maxOf(eventPollUpdatedAt, eventOptionsUpdatedAt)

        return localUpdatedAt > eventUpdatedAt
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("id", pollId)
        json.addProperty("message_id", messageId)
        json.addProperty("title", _title)
        // A null data is stored as JSON null, which PollData.fromJson reads back as null.
        json.add("data", data?.toJson())
        json.addProperty("voter_count", voterCount)
        json.add("options", JsonArray().apply { _options.forEach { add(it.toJson()) } })
        json.addProperty("created_by", createdBy)
        json.addProperty("allow_user_suggestion", allowUserSuggestion)
        json.addProperty("allow_multiple_votes", allowMultipleVotes)
        json.addProperty("created_at", createdAt)
        json.addProperty("updated_at", updatedAt)
        json.addProperty("close_at", closeAt)
        // Writes the lowercase status string that PollStatus.fromValue parses back.
        json.addProperty("status", _status.value)
        json.add("voted_option_ids", JsonArray().apply { _votedPollOptionIds.forEach { add(it) } })
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Poll

        // Other fields are left out, so two snapshots of the same poll with different titles or
        // counts compare equal.
        return pollId == other.pollId && messageId == other.messageId
    }

    override fun hashCode(): Int {
        return pollId.hashCode() * 31 + messageId.hashCode()
    }

    override fun toString(): String {
        return "Poll(id=$pollId, messageId=$messageId, title='$_title', data=$data, voterCount=$voterCount" +
            ", options=$_options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion" +
            ", allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt" +
            ", closeAt=$closeAt, status=$_status, votedPollOptionIds=$_votedPollOptionIds)"
    }
}
