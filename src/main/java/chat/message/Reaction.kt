/*
 * Tracks the reactions with one emoji key on a message: a total count, a sample of reacting users,
 * whether the current user reacted, and the newest timestamp. Instances come from JSON through
 * fromJson, which also accepts older field names, or from a ReactionEvent. applyEvent then folds
 * later events in, using reactionUpdateMap's per-user timestamps to drop out-of-order ones. The
 * sample list is guarded by synchronizing on itself, and the update map is a ConcurrentHashMap.
 * Ordering uses updatedAt, while equality and hashing use only the key.
 */
package chat.message

import app.cache2.HashUtils2
import app.chat.main.SendbirdChat
import app.provider.ETHProviderMarker
import app.util.getAsJsonObjectOrNull
import app.util.getBooleanOrNull
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getLongOrNull
import app.util.getStringList
import app.util.getStringListOr
import app.util.getStringOrNull
import com.google.gson.JsonObject
import serialization.BytesSerializer
import java.util.concurrent.ConcurrentHashMap

/**
 * A local data class representing the reactions for message.
 *
 * @property key The Emoji key
 *
 * @property updatedAt Last updated timestamp of message reaction.
 *
 * @property count The total count of reactions.
 *
 * @property hasCurrentUserReacted True if current user has reacted to the message
 */
class Reaction : Comparable<Reaction> {
    /**
     * Guarded by its own monitor; the public getters return copies made under that lock.
     */
    private val _sampledReactedUserInfoList: MutableList<ReactedUserInfo> = mutableListOf()
    /**
     * Maps each user id to the timestamp of the last event applied for that user; strictly older
     * events for that user are rejected.
     */
    @JvmField val reactionUpdateMap: MutableMap<String, Long> = ConcurrentHashMap()

    val key: String

    var updatedAt: Long
    @JvmField var count: Long
    var hasCurrentUserReacted: Boolean

    // Snapshot copy taken under the list's lock.
    val sampledReactedUserInfoList: List<ReactedUserInfo>
        get() = synchronized(_sampledReactedUserInfoList) { _sampledReactedUserInfoList.toList() }

    /**
     * Used by fromJson; copies the given list and map into this instance's own collections.
     */
    private constructor(
        key: String,
        updatedAt: Long,
        count: Long,
        hasCurrentUserReacted: Boolean,
        sampledReactedUserInfoList: List<ReactedUserInfo>,
        reactionUpdateMap: Map<String, Long>
    ) {
        this.key = key
        this.updatedAt = updatedAt
        this.count = count
        this.hasCurrentUserReacted = hasCurrentUserReacted
        _sampledReactedUserInfoList.addAll(sampledReactedUserInfoList)
        this.reactionUpdateMap.putAll(reactionUpdateMap)
    }

    internal constructor(
        reactionEvent: ReactionEvent,
        hasCurrentUserReacted: Boolean,
        eKeyProvider: ETHProviderMarker,
    ) {
        key = reactionEvent.key
        // With sampled info the event's count is taken as given; otherwise the sample starts with
        // only the event's user, so count is 1.
        if (reactionEvent.hasSampledUserInfo) {
            _sampledReactedUserInfoList.addAll(reactionEvent.sampledReactedUserInfoList)
            count = reactionEvent.count
        } else {
            _sampledReactedUserInfoList.add(ReactedUserInfo(reactionEvent.userId, eKeyProvider))
            count = _sampledReactedUserInfoList.size.toLong()
        }
        this.hasCurrentUserReacted = hasCurrentUserReacted
        updatedAt = reactionEvent.updatedAt
        // Records the event's user, so applyEvent later drops any older event for them.
        reactionUpdateMap[reactionEvent.userId] = reactionEvent.updatedAt
    }

    /**
     * Orders by last update time only, so reactions with different keys can compare as 0 even
     * though equals is false.
     */
    override fun compareTo(other: Reaction): Int {
        return this.updatedAt.compareTo(other.updatedAt)
    }

    /**
     * Ids of the sampled users, copied under the list lock.
     */
    val sampledUserIds get() = synchronized(_sampledReactedUserInfoList) { _sampledReactedUserInfoList.map { it.userId } }

    internal fun applyEvent(reactionEvent: ReactionEvent, isCurrentUserEvent: Boolean, eKeyProvider: ETHProviderMarker): Boolean {
        // updatedAt advances even when the event is then rejected as stale for its user.
        if (this.updatedAt < reactionEvent.updatedAt) {
            this.updatedAt = reactionEvent.updatedAt
        }

        // Ignore reaction if reaction is older than last updated reaction.
        if ((reactionUpdateMap[reactionEvent.userId] ?: 0L) > reactionEvent.updatedAt) {
            // Only strictly older events are dropped: an event with the same timestamp as the
            // recorded one is applied, and a user absent from the map counts as 0.
            return false
        }
        reactionUpdateMap[reactionEvent.userId] = reactionEvent.updatedAt

        synchronized(_sampledReactedUserInfoList) {
            // Removing any existing entry first keeps one entry per user; an ADD re-appends the
            // user at the end, and any other operation only removes them.
            _sampledReactedUserInfoList.firstOrNull { userInfo -> userInfo.userId == reactionEvent.userId }?.let { _sampledReactedUserInfoList.remove(it) }
            if (reactionEvent.operation == ReactionEventAction.ADD) {
                _sampledReactedUserInfoList.add(ReactedUserInfo(reactionEvent.userId, eKeyProvider))
            }

            // Count is reset to the sample size, replacing any count from the server: a count of
            // 10 with 3 sampled users becomes 4 after an ADD from a new user.
            count = _sampledReactedUserInfoList.size.toLong()
        }

        // Only the current user's own events change hasCurrentUserReacted.
        if (isCurrentUserEvent) {
            hasCurrentUserReacted = reactionEvent.operation == ReactionEventAction.ADD
        }

        // True tells the caller the event was applied.
        return true
    }

    override fun equals(other: Any?): Boolean {
        // Only another Reaction counts, and the key alone decides equality.
        return if (other != null && other.javaClass == Reaction::class.java) {
            other as Reaction
            key == (other.key)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return HashUtils2.hashOf(this.key)
    }

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        addProperty("last_ts", updatedAt)
        addProperty("count", this@Reaction.count)
        addProperty("is_self_included", hasCurrentUserReacted)
        synchronized(_sampledReactedUserInfoList) {
            val entries = _sampledReactedUserInfoList
                .flatMap { it.toJson().entrySet() }
            add(
                "sampled_user_info",
                JsonObject().apply {
                    entries.forEach { (userId, json) -> add(userId, json) }
                },
            )
        }
    }

    override fun toString(): String {
        return "Reaction{" +
                "key=" + key +
                ", updatedAt=" + updatedAt +
                ", count=" + this.count +
                ", hasCurrentUserReacted=" + hasCurrentUserReacted +
                ", sampledReactedUserInfoList=" + _sampledReactedUserInfoList +
                ", reactionUpdateMap=" + reactionUpdateMap +
                '}'
    }

    companion object {
        @JvmField
        val serializer = ReactionSerializer()

        internal fun fromJson(
            obj: JsonObject,
            eKeyProvider: ETHProviderMarker,
            currentUserId: String?,
        ): Reaction? {
            // Without a key there is no usable reaction, so parsing returns null.
            val key = obj.getStringOrNull("key") ?: return null
            val sampledUserInfoList = obj.getJsonObjectOrNull("sampled_user_info")

            val sampledReactedUserInfoList = if (sampledUserInfoList != null) {
                sampledUserInfoList.entrySet()
                    .map { entry -> ReactedUserInfo.create(entry.key, entry.value.getAsJsonObjectOrNull(), eKeyProvider) }
            } else {
                // Without sampled_user_info, user ids come from sampled_user_ids, then user_ids,
                // and otherwise the sample is empty.
                val userIdListFromLegacyKey = (obj.getStringList("sampled_user_ids") ?: obj.getStringListOr("user_ids", emptyList()))
                userIdListFromLegacyKey
                    .map { userId -> ReactedUserInfo(userId = userId, eKeyProvider = eKeyProvider) }
            }

            val userIdList = sampledReactedUserInfoList.map { it.userId }

            // last_ts takes precedence over latest_updated_at; if both are missing the time is 0.
            val updatedAt = obj.getLongOrNull("last_ts") ?: obj.getLongOr("latest_updated_at", 0L)
            // A missing count falls back to the sample size: three sampled ids give a count of 3.
            val count = obj.getLongOrNull("count") ?: sampledReactedUserInfoList.size.toLong()
            // Without is_self_included, the current user counts as reacted only if their id is in
            // the sample; a null currentUserId gives false.
            val hasCurrentUserReacted = obj.getBooleanOrNull("is_self_included") ?: (currentUserId in userIdList)

            // Every sampled user gets the reaction's updatedAt, so applyEvent drops later events
            // for them that carry an older timestamp.
            val reactionUpdateMap = userIdList.associateWith { updatedAt }
            return Reaction(key, updatedAt, count, hasCurrentUserReacted, sampledReactedUserInfoList, reactionUpdateMap)
        }
    }

    class ReactionSerializer : BytesSerializer<Reaction>() {
        override fun fromJson(jsonObject: JsonObject): Reaction? {
            val chatMain = SendbirdChat.getChatMain(false)
            // currentUser may be null, and then hasCurrentUserReacted is false unless the JSON
            // says otherwise.
            val currentUserId = chatMain.context.currentUser?.userId
            return Reaction.fromJson(
                obj = jsonObject,
                currentUserId = currentUserId,
                eKeyProvider = { chatMain.context.sessionKey },
            )
        }

        override fun toJson(instance: Reaction): JsonObject {
            return instance.toJson()
        }
    }
}
