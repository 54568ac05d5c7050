package channel

import app.channel.broadcast.ChannelCacheManager
import app.sync2.MessageSender2
import app.util.getBooleanOr
import app.util.getLongOr
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonObject
import context.SessionContext
import user.User2

/**
 * What every chat channel has: its URL, name, cover, data, custom type, creation time and flags, read from the
 * server's channel JSON. A subclass applies the JSON in its own init block (through [updateFromJson]), once its
 * own fields stand.
 */
abstract class BaseChannel(
    val context: SessionContext,
    val messageManager: MessageSender2,
    val channelManager: ChannelCacheManager,
    @Suppress("UNUSED_PARAMETER") obj: JsonObject
) {
    open var url: String = ""
    open var name: String = ""
    open var createdAt: Long = 0
    var coverUrl: String = ""
        internal set
    var data: String = ""
        internal set
    var customType: String? = null
        internal set
    var isFrozen: Boolean = false
        internal set
    var isEphemeral: Boolean = false
        internal set
    /** Time of the last operators update taken, so an older update is dropped. */
    private var operatorsUpdatedAt: Long = 0

    abstract val myRole: OperatorMode

    val channelType: RoomType
        get() = when (this) {
            is GroupChannel -> RoomType.GROUP
            is FeedChannel -> RoomType.FEED
            else -> RoomType.OPEN
        }

    /** Takes a new operators list only when [timestamp] is newer than the last one taken. */
    open fun updateOperators(operators: List<User2>, timestamp: Long): Boolean {
        if (timestamp <= operatorsUpdatedAt) return false
        operatorsUpdatedAt = timestamp
        return true
    }

    /** Applies the channel JSON; a key that is absent leaves its field as it is. */
    open fun updateFromJson(obj: JsonObject, forceUpdate: Boolean) {
        url = obj.getStringOr("channel_url", url)
        name = obj.getStringOr("name", name)
        createdAt = obj.getLongOr("created_at", createdAt / 1000) * 1000
        coverUrl = obj.getStringOr("cover_url", coverUrl)
        data = obj.getStringOr("data", data)
        obj.getStringOrNull("custom_type")?.let { customType = it }
        isFrozen = obj.getBooleanOr("freeze", isFrozen)
        isEphemeral = obj.getBooleanOr("is_ephemeral", isEphemeral)
    }

    open fun toJson(obj: JsonObject = JsonObject()): JsonObject = obj.apply {
        addProperty("channel_url", url)
        addProperty("name", name)
        addProperty("created_at", createdAt / 1000)
        addProperty("cover_url", coverUrl)
        addProperty("data", data)
        customType?.let { addProperty("custom_type", it) }
        addProperty("freeze", isFrozen)
        addProperty("is_ephemeral", isEphemeral)
    }

    open fun toDisplayString(): String = "BaseChannel{url='$url', name='$name', createdAt=$createdAt, customType=$customType, isFrozen=$isFrozen}"

    override fun toString(): String = "BaseChannel{url='$url', name='$name', coverUrl='$coverUrl', data='$data', createdAt=$createdAt, isFrozen=$isFrozen, isEphemeral=$isEphemeral}"
}
