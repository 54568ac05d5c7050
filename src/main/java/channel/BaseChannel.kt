package channel

import app.channel.broadcast.ChannelCacheManager
import app.sync2.MessageSender2
import app.util.getBooleanOr
import app.util.getLongOr
import app.util.getStringOr
import app.util.getStringOrNull
import app.chat.main.SendbirdChat
import chat.message.BaseMessage
import chat.message.MessageFactory
import com.google.gson.JsonObject
import context.SessionContext
import exception.SendbirdException
import serialization.BytesSerializer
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
    var isFrozen: Boolean = false
        internal set
    var isEphemeral: Boolean = false
        internal set
    /** Time of the last operators update taken, so an older update is dropped. */
    private var operatorsUpdatedAt: Long = 0

    abstract val myRole: OperatorMode

    val isGroupChannel: Boolean get() = this is GroupChannel
    val isOpenChannel: Boolean get() = this is OpenChannel
    val isFeedChannel: Boolean get() = this is FeedChannel

    fun isSuperChannel(): Boolean = this is GroupChannel && isSuper

    /** Only group and feed channels keep their messages in the local cache. */
    open val isMessageCacheSupported: Boolean get() = false

    /** Whether the channel itself goes to the local cache (open channels don't). */
    fun isCacheable(): Boolean = !isOpenChannel

    /** The row of the channel in the local cache's table (0: not stored yet). */
    var rowId: Long = 0

    /** Set when the channel changed while it could not be synced, so the next sync takes it from the server. */
    private var dirty: Boolean = false

    fun isDirtyFlag(): Boolean = dirty

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    fun getCreatedAtValue(): app.util.TimeValue = app.util.Milliseconds.raw(createdAt)

    /** When a message collection of this channel was last open (the cache keeps the messages of recent ones). */
    var messageCollectionLastAccessedAt: Long = 0
        private set

    fun setMessageCollectionLastAccessedAt(timestamp: Long) {
        messageCollectionLastAccessedAt = timestamp
    }

    /** The channel's metadata, and per key the time of its last change, so an older event is dropped. */
    private val metaDataMap = LinkedHashMap<String, String>()
    private val metaDataUpdatedAt = HashMap<String, Long>()

    val metaData: Map<String, String> get() = synchronized(metaDataMap) { metaDataMap.toMap() }

    fun upsertMetaData(values: Map<String, String>, timestamp: Long) = synchronized(metaDataMap) {
        values.forEach { (key, value) ->
            if ((metaDataUpdatedAt[key] ?: 0L) <= timestamp) {
                metaDataMap[key] = value
                metaDataUpdatedAt[key] = timestamp
            }
        }
    }

    fun deleteMetaData(keys: Collection<String>, timestamp: Long) = synchronized(metaDataMap) {
        keys.forEach { key ->
            if ((metaDataUpdatedAt[key] ?: 0L) <= timestamp) {
                metaDataMap.remove(key)
                metaDataUpdatedAt[key] = timestamp
            }
        }
    }

    /** The newest pinned message, and the time of the last pin update taken. */
    var latestPinnedMessage: BaseMessage? = null
    private var pinnedMessageUpdatedAt: Long = 0

    /** Takes the pin update of [json] ("latest_pinned_message") when it is newer than the last one; true when it changed. */
    fun updatePinnedMessage(json: JsonObject, timestamp: Long): Boolean {
        if (timestamp < pinnedMessageUpdatedAt) return false
        pinnedMessageUpdatedAt = timestamp
        val pinned = json.get("latest_pinned_message")?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            MessageFactory.createForChannel(context, channelManager, it, url, channelType)
        }
        if (pinned?.messageId == latestPinnedMessage?.messageId) return false
        latestPinnedMessage = pinned
        return true
    }

    /** Sends [message] again and waits for the result: the sent message or the error. */
    fun sendMessage(message: BaseMessage): Pair<BaseMessage?, SendbirdException?> {
        val latch = java.util.concurrent.CountDownLatch(1)
        var result: Pair<BaseMessage?, SendbirdException?> = message to null
        when (message) {
            is chat.message.UserMessage -> messageManager.resendUserMessage(this, message, object : app.handler.ReactionResultHandler {
                override fun onReactionResult(reaction: chat.message.UserMessage?, e: SendbirdException?) {
                    result = (reaction ?: message) to e
                    latch.countDown()
                }
            })
            is chat.message.FileMessage2 -> messageManager.resendFileMessage(this, message) { fileMessage, e ->
                result = (fileMessage ?: message) to e
                latch.countDown()
            }
            else -> return null to SendbirdException("Only user and file messages can be sent again.")
        }
        latch.await()
        return result
    }

    /** A short description of the channel for the logs. */
    val summary: String get() = "${channelType.value}:$url"

    fun toBytes(): ByteArray = ChannelSerializer.serialize(this)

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
        isFrozen = obj.getBooleanOr("freeze", isFrozen)
        isEphemeral = obj.getBooleanOr("is_ephemeral", isEphemeral)
    }

    open fun toJson(obj: JsonObject = JsonObject()): JsonObject = obj.apply {
        addProperty("channel_url", url)
        addProperty("name", name)
        addProperty("created_at", createdAt / 1000)
        addProperty("cover_url", coverUrl)
        addProperty("data", data)
        addProperty("freeze", isFrozen)
        addProperty("is_ephemeral", isEphemeral)
    }

    open fun toDisplayString(): String = "BaseChannel{url='$url', name='$name', createdAt=$createdAt, isFrozen=$isFrozen}"

    /** Bytes of the cache: the channel's JSON, read back through the chat's channel manager. */
    object ChannelSerializer : BytesSerializer<BaseChannel>() {
        override fun toJson(value: BaseChannel): JsonObject = value.toJson().apply {
            if (!has("channel_type")) addProperty("channel_type", value.channelType.value)
        }

        override fun fromJson(jsonObject: JsonObject): BaseChannel? =
            SendbirdChat.getChatMain(false).cacheManager.getOrCreateChannelInstance(RoomType.fromValue(jsonObject.getStringOrNull("channel_type")), jsonObject)
    }

    companion object {
        fun fromBytes(bytes: ByteArray?): BaseChannel? = ChannelSerializer.deserialize(bytes)
    }

    override fun toString(): String = "BaseChannel{url='$url', name='$name', coverUrl='$coverUrl', data='$data', createdAt=$createdAt, isFrozen=$isFrozen, isEphemeral=$isEphemeral}"
}
