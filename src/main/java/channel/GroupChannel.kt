package channel

import app.channel.broadcast.ChannelCacheManager
import app.chat.main.PaginationDirection
import app.chat.main.SendbirdChat
import app.channel.CreateChannelJsonRequest
import app.channel.HideChannelRequest
import events.ConnectionEventCommand as LifecycleCommand
import app.handler.GroupChannelResultHandler
import app.handler.ReactionResultHandler
import app.query2.GroupChannelCreateParams
import app.query2.GroupChannelUpdateParams
import app.util.Response2
import app.sync2.MessageChunk
import app.sync2.MessageSender2
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getIntOrNull
import app.util.getJsonObjectListOr
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringOrNull
import channel.cache.LatestMessageInfo
import channelrequest.ChannelMetadataKeyRequest
import channelrequest.ChannelMetadataKeysRequest
import channelrequest.ChannelMetadataRequest
import channelrequest.ChannelMetadataUpsertRequest
import chat.message.BaseMessage
import chat.message.MessageFactory
import chat.message.UserMessage
import exception.SendbirdException
import pushnotifications.ChannelPushPreferenceRequest
import chat.query.ChannelSortOrder
import chat.query.GroupChannelListQuery
import com.google.gson.JsonObject
import context.SessionContext
import user.Member
import user.MemberState
import user.User2
import app.query2.GroupChannelListQuery as GroupChannelListQueryParams

/**
 * A group channel: its members with their states and roles, the counts and the current user's standing in it,
 * read from the server's channel JSON, and kept up to date by the socket's channel events.
 */
class GroupChannel(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {
    private val memberMap = LinkedHashMap<String, Member>()
    var customType: String? = null
        internal set
    var isDistinct: Boolean = false
        internal set
    var isPublic: Boolean = false
        internal set
    var isSuper: Boolean = false
        internal set
    var isBroadcast: Boolean = false
        internal set
    var isExclusive: Boolean = false
        internal set
    var isChatNotification: Boolean = false
        internal set
    var isAIAgentChannel: Boolean = false
        internal set
    var isDeskChannel: Boolean = false
        internal set
    var memberCount: Int = 0
        internal set
    var joinedMemberCount: Int = 0
        internal set
    var unreadMessageCount: Int = 0
        internal set
    var unreadMentionCount: Int = 0
        internal set
    var myMemberState: MemberState = MemberState.NONE
        internal set
    override var myRole: OperatorMode = OperatorMode.NONE
        internal set
    var hiddenState: HiddenState = HiddenState.UNHIDDEN
        internal set
    val isHidden: Boolean get() = hiddenState != HiddenState.UNHIDDEN
    var invitedAt: Long = 0
        internal set
    var joinedAt: Long = 0
        internal set
    var lastMessage: BaseMessage? = null
        internal set
    /** When the channel last changed in the local cache (its row's order). */
    var lastUpdatedAt: Long = 0
    /** The current user's last read time. */
    var myLastRead: Long = 0
        private set
    /** The messages before this time are hidden from the current user. */
    val messageOffset: MessageOffset = MessageOffset()
    val messageOffsetTimestamp: Long get() = messageOffset.messageOffsetTimestamp
    var isTemplateLabelEnabled: Boolean = false
        internal set
    /** The range of messages that the local cache holds without a gap. */
    var messageChunk: MessageChunk? = null
        private set

    private val readReceipts = HashMap<String, Long>()
    private val deliveryReceipts = HashMap<String, Long>()
    private val typingUsers = LinkedHashMap<String, Pair<User2, Long>>()
    private var memberCountUpdatedAt: Long = 0

    val members: List<Member> get() = synchronized(memberMap) { MemberListExtractor(memberMap) }

    override val isMessageCacheSupported: Boolean get() = !isSuper && !isBroadcast

    /** The app's settings allow mention counts (always, unless the channel is a super channel). */
    val isMentionCountEnabled: Boolean get() = !isSuper

    /** Member count changes are told to the handlers only for channels of a size that the app follows. */
    val shouldNotifyMemberCountChanged: Boolean get() = !isSuper || isBroadcast

    /** A message filter of the channel's message collection; none is set for a plain group channel. */
    val hasMessageFilter: Boolean get() = false

    fun passesMessageFilter(message: BaseMessage): Boolean = message.channelUrl == url

    val latestMessageInfo: LatestMessageInfo? get() = lastMessage?.let { LatestMessageInfo(it.messageId, it.createdAt) }

    init {
        updateFromJson(obj, true)
    }

    /** The members by user id, for the member helpers of this package (callers hold the lock through them). */
    fun getCachedMembersOf(): MutableMap<String, Member> = memberMap

    fun setMemberCount(count: Int) {
        memberCount = count
    }

    fun setJoinedMemberCount(count: Int) {
        joinedMemberCount = count
    }

    fun findMember(userId: String?): Member? = synchronized(memberMap) { MemberLookupByKey(userId, this)(memberMap) }

    fun getMember(userId: String?): Member? = findMember(userId)

    fun containsMember(userId: String?): Boolean = synchronized(memberMap) { MemberKeyExistsCheck(userId, this)(memberMap) }

    /** Adds (or replaces) [member]; the member that is now in the channel. */
    fun addMember(member: Member, timestamp: Long): Member? {
        if (timestamp < memberCountUpdatedAt) return null
        synchronized(memberMap) {
            memberMap[member.userId]?.let { it.updateProperties(member); return it }
            memberMap[member.userId] = member
        }
        memberCount = synchronized(memberMap) { memberMap.size }
        return member
    }

    fun removeMember(user: User2): Member? {
        val removed = synchronized(memberMap) { memberMap.remove(user.userId) }
        if (removed != null) memberCount = synchronized(memberMap) { memberMap.size }
        synchronized(typingUsers) { typingUsers.remove(user.userId) }
        return removed
    }

    fun updateJoinedMemberCount() {
        joinedMemberCount = synchronized(memberMap) { memberMap.values.count { it.state == MemberState.JOINED } }
    }

    /** Takes "member_count" and "joined_member_count" of an event's [json] when the event is newer. */
    fun updateMemberCount(json: JsonObject, timestamp: Long): Boolean {
        if (timestamp < memberCountUpdatedAt) return false
        memberCountUpdatedAt = timestamp
        val count = json.getIntOrNull("member_count")
        val joined = json.getIntOrNull("joined_member_count")
        count?.let { memberCount = it }
        joined?.let { joinedMemberCount = it }
        return count != null || joined != null
    }

    /** True when either count changed. */
    fun updateMemberCounts(memberCount: Int, joinedMemberCount: Int): Boolean {
        val changed = this.memberCount != memberCount || this.joinedMemberCount != joinedMemberCount
        this.memberCount = memberCount
        this.joinedMemberCount = joinedMemberCount
        return changed
    }

    /** Takes the channel JSON of an event as the new state of the channel. */
    fun updateWith(json: JsonObject) {
        updateFromJson(json, true)
    }

    /** Marks [user] as blocked (or not) by the current user; true when a member changed. */
    fun updateBlockedState(user: User2, isBlock: Boolean): Boolean {
        val member = findMember(user.userId) ?: return false
        if (member.isBlockedByMe == isBlock) return false
        member.isBlockedByMe = isBlock
        return true
    }

    fun updateMutedState(user: User2, isMute: Boolean) {
        findMember(user.userId)?.isMuted = isMute
    }

    /** Keeps [user] typing (with the time) or not; true when the typing users changed. */
    fun updateTypingStatus(user: User2, isTyping: Boolean): Boolean = synchronized(typingUsers) {
        if (isTyping) {
            val wasTyping = typingUsers.containsKey(user.userId)
            typingUsers[user.userId] = user to System.currentTimeMillis()
            !wasTyping
        } else {
            typingUsers.remove(user.userId) != null
        }
    }

    val typingUsersList: List<User2> get() = synchronized(typingUsers) { typingUsers.values.map { it.first } }

    /** Drops the typing users that sent no typing update for [TYPING_TIMEOUT] ms; true when any was dropped. */
    fun invalidateTypingStatus(): Boolean = synchronized(typingUsers) {
        val now = System.currentTimeMillis()
        typingUsers.values.removeAll { now - it.second > TYPING_TIMEOUT }
    }

    /** Takes a read of [userId] at [timestamp]; the current user's read also clears the unread counts. True when it changed. */
    fun updateReadReceipt(userId: String, timestamp: Long, clearUnread: Boolean): Boolean {
        val changed = synchronized(readReceipts) {
            if ((readReceipts[userId] ?: 0L) >= timestamp) false else { readReceipts[userId] = timestamp; true }
        }
        if (userId == context.currentUser?.userId && timestamp > myLastRead) {
            myLastRead = timestamp
            if (clearUnread) {
                unreadMessageCount = 0
                unreadMentionCount = 0
            }
            return true
        }
        return changed
    }

    fun getReadReceipt(userId: String): Long = synchronized(readReceipts) { readReceipts[userId] ?: 0L }

    fun updateDeliveryReceipt(userId: String, timestamp: Long) {
        synchronized(deliveryReceipts) {
            if ((deliveryReceipts[userId] ?: 0L) < timestamp) deliveryReceipts[userId] = timestamp
        }
    }

    /** A new message of the channel: it becomes the last message, and counts as unread when someone else sent it. */
    fun onNewMessage(message: BaseMessage, cacheExisted: Boolean): Boolean {
        val changed = applyLastMessage(message)
        if (message.sender?.userId != context.currentUser?.userId && message.createdAt > myLastRead) {
            unreadMessageCount++
            if (message.isMentionedCurrentUser && isMentionCountEnabled) unreadMentionCount++
            return true
        }
        return changed || !cacheExisted
    }

    /** An edited message: it replaces the last message when it is that one. */
    fun onMessageUpdated(message: BaseMessage, cacheExisted: Boolean, isSentByMe: Boolean): Boolean {
        val last = lastMessage ?: return !cacheExisted
        if (last.messageId != message.messageId) return false
        lastMessage = message
        return true
    }

    fun onMessageDeleted(messageId: Long) {
        if (lastMessage?.messageId == messageId) lastMessage = null
    }

    /** A resumed connection: the typing users are dropped (their updates may be lost). */
    fun onLifecycleCommand(command: LifecycleCommand) {
        synchronized(typingUsers) { typingUsers.clear() }
    }

    /** [message] becomes the last message when it is newer than the current one. */
    fun applyLastMessage(message: BaseMessage): Boolean {
        val last = lastMessage
        if (last != null && last.createdAt > message.createdAt) return false
        if (last != null && last.messageId == message.messageId && last.updatedAt >= message.updatedAt) return false
        lastMessage = message
        return true
    }

    /** Deletes the cached messages that the offset hides. */
    fun clearCachedMessages(offset: MessageOffset): java.util.concurrent.Future<Int> {
        messageOffset.update(offset)
        return java.util.concurrent.FutureTask { channelManager.cacheManager.deleteMessagesBefore(url, offset.messageOffsetTimestamp) }.also { it.run() }
    }

    /** Merges [chunk] into the cached range; true when the range changed. */
    fun addMessageChunk(chunk: MessageChunk): Boolean = synchronized(this) {
        val current = messageChunk
        if (current == null) {
            messageChunk = chunk
            true
        } else {
            val before = current.copy()
            current.merge(chunk) && before != current
        }
    }

    fun resetMessageChunk(chunk: MessageChunk?) = synchronized(this) {
        messageChunk = chunk
    }

    fun resetMessageChunkDefault() = resetMessageChunk(null)

    /** The fetched chunks reach outside the cached range, so it must be synced again. */
    fun shouldSyncChunks(fetchedChunks: List<MessageChunk>): Boolean = synchronized(this) {
        val current = messageChunk ?: return fetchedChunks.isNotEmpty()
        fetchedChunks.any { it.intersectsChunk(current) && (it.rangeStart < current.rangeStart || it.rangeEnd > current.rangeEnd) }
    }

    /** Where this channel sorts against a channel with the given sort fields (positive: after it) in a list of [order]. */
    fun compareForSort(sortKey: Long?, createdAt: Long, lastMessage: BaseMessage?, name: String, order: ChannelSortOrder, direction: PaginationDirection): Int {
        val result = compareFields(this.createdAt, this.lastMessage, this.name, createdAt, lastMessage, name, order)
        return if (direction == PaginationDirection.DESC) -result else result
    }

    /** Sends a text message in this channel; the pending message comes back at once, the result goes to [handler]. */
    fun sendUserMessage(params: com.sendbird.android.params.UserMessageCreateParams, handler: ReactionResultHandler?): UserMessage =
        messageManager.sendUserMessage(this, params, handler)

    fun updateChannel(params: GroupChannelUpdateParams, handler: ((GroupChannel?, SendbirdException?) -> Unit)?) {
        channelManager.updateGroupChannel(url, params) { channel, e -> handler?.invoke(channel, e) }
    }

    /** Creates the metadata keys of [values] on the server (the keys must not exist yet). */
    fun createMetaData(values: Map<String, String>, handler: ((Map<String, String>?, SendbirdException?) -> Unit)?) =
        sendMetaData(ChannelMetadataRequest(false, url, values), handler)

    /** Sets the metadata keys of [values] on the server, creating the keys that don't exist. */
    fun updateMetaData(values: Map<String, String>, handler: ((Map<String, String>?, SendbirdException?) -> Unit)?) =
        sendMetaData(ChannelMetadataUpsertRequest(false, url, values, true), handler)

    /** Reads the metadata values of [keys] from the server. */
    fun getMetaData(keys: List<String>, handler: ((Map<String, String>?, SendbirdException?) -> Unit)?) =
        sendMetaData(ChannelMetadataKeysRequest(false, url, keys.toMutableList()), handler)

    private fun sendMetaData(request: app.url.ApiRequest2, handler: ((Map<String, String>?, SendbirdException?) -> Unit)?) {
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response2.Success -> {
                    val json = response.value
                    val values = (json.getJsonObjectOrNull("metadata") ?: json).entrySet()
                        .filter { (key, value) -> key != "ts" && value.isJsonPrimitive }
                        .associate { (key, value) -> key to value.asString }
                    upsertMetaData(values, json.getLongOr("ts", System.currentTimeMillis()))
                    handler?.invoke(values, null)
                }
                is Response2.Failure -> handler?.invoke(null, response.exception)
            }
        }
    }

    /** Deletes the metadata [key] on the server. */
    fun deleteMetaData(key: String, handler: ((SendbirdException?) -> Unit)?) {
        context.requestQueue.send(ChannelMetadataKeyRequest(false, url, key)) { response ->
            when (response) {
                is Response2.Success -> {
                    deleteMetaData(listOf(key), response.value.getLongOr("ts", System.currentTimeMillis()))
                    handler?.invoke(null)
                }
                is Response2.Failure -> handler?.invoke(response.exception)
            }
        }
    }

    /** Which push notifications the current user gets from this channel. */
    var myPushTriggerOption: PushTriggerOption = PushTriggerOption.DEFAULT
        private set

    fun setMyPushTriggerOption(option: PushTriggerOption, handler: ((SendbirdException?) -> Unit)?) {
        context.requestQueue.send(ChannelPushPreferenceRequest(url, option.value, context.userId)) { response ->
            if (response is Response2.Success) myPushTriggerOption = option
            handler?.invoke(response.getExceptionOrNull())
        }
    }

    /** Hides the channel from the current user's list (and its earlier messages when [hidePreviousMessages]). */
    fun hide(hidePreviousMessages: Boolean, allowAutoUnhide: Boolean, handler: ((SendbirdException?) -> Unit)?) {
        context.requestQueue.send(HideChannelRequest(url, hidePreviousMessages, allowAutoUnhide, context.userId)) { response ->
            if (response is Response2.Success) {
                hiddenState = if (allowAutoUnhide) HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE else HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE
                if (hidePreviousMessages) {
                    unreadMessageCount = 0
                    unreadMentionCount = 0
                }
                channelManager.upsertChannel(this)
            }
            handler?.invoke(response.getExceptionOrNull())
        }
    }

    /** Which push notifications a member gets from a channel. */
    enum class PushTriggerOption(val value: String) {
        DEFAULT("default"),
        ALL("all"),
        MENTION_ONLY("mention_only"),
        OFF("off"),
    }

    override fun updateFromJson(obj: JsonObject, forceUpdate: Boolean) {
        super.updateFromJson(obj, forceUpdate)
        obj.getStringOrNull("custom_type")?.let { customType = it }
        isDistinct = obj.getBooleanOr("is_distinct", isDistinct)
        isPublic = obj.getBooleanOr("is_public", isPublic)
        isSuper = obj.getBooleanOr("is_super", isSuper)
        isBroadcast = obj.getBooleanOr("is_broadcast", isBroadcast)
        isExclusive = obj.getBooleanOr("is_exclusive", isExclusive)
        isChatNotification = obj.getBooleanOr("is_chat_notification", isChatNotification)
        isAIAgentChannel = obj.getBooleanOr("is_ai_agent", isAIAgentChannel)
        isDeskChannel = obj.getBooleanOr("is_desk", isDeskChannel)
        isTemplateLabelEnabled = obj.getBooleanOr("is_template_label_enabled", isTemplateLabelEnabled)
        if (obj.has("members")) {
            synchronized(memberMap) {
                memberMap.clear()
                obj.getJsonObjectListOr("members", emptyList()).map { Member(context, it) }.forEach { memberMap[it.userId] = it }
            }
        }
        memberCount = obj.getIntOr("member_count", if (obj.has("members")) memberMap.size else memberCount)
        joinedMemberCount = obj.getIntOr("joined_member_count", joinedMemberCount)
        unreadMessageCount = obj.getIntOr("unread_message_count", unreadMessageCount)
        unreadMentionCount = obj.getIntOr("unread_mention_count", unreadMentionCount)
        obj.getStringOrNull("member_state")?.let { myMemberState = MemberState.fromValue(it) }
        obj.getStringOrNull("my_role")?.let { myRole = OperatorMode.fromValue(it) }
        obj.getStringOrNull("hidden_state")?.let { hiddenState = HiddenState.fromValue(it) }
        invitedAt = obj.getLongOr("invited_at", invitedAt)
        joinedAt = obj.getLongOr("joined_ts", joinedAt / 1000) * 1000
        myLastRead = obj.getLongOr("user_last_read", myLastRead)
        obj.getLongOr("ts_message_offset", -1L).takeIf { it >= 0 }?.let { messageOffset.messageOffsetTimestamp = it }
        obj.getJsonObjectOrNull("last_message")?.let {
            lastMessage = MessageFactory.createForChannel(context, channelManager, it, url, RoomType.GROUP)
        }
        if (obj.has("metadata") && obj.get("metadata").isJsonObject) {
            upsertMetaData(obj.getAsJsonObject("metadata").entrySet().associate { (k, v) -> k to v.asString }, 0L)
        }
    }

    override fun toJson(obj: JsonObject): JsonObject = super.toJson(obj).apply {
        addProperty("channel_type", RoomType.GROUP.value)
        customType?.let { addProperty("custom_type", it) }
        addProperty("is_distinct", isDistinct)
        addProperty("is_public", isPublic)
        addProperty("is_super", isSuper)
        addProperty("is_broadcast", isBroadcast)
        addProperty("is_exclusive", isExclusive)
        addProperty("is_chat_notification", isChatNotification)
        addProperty("is_ai_agent", isAIAgentChannel)
        addProperty("is_desk", isDeskChannel)
        addProperty("is_template_label_enabled", isTemplateLabelEnabled)
        synchronized(memberMap) { MembersJsonWriter(this, this@GroupChannel)(memberMap) }
        addProperty("member_count", memberCount)
        addProperty("joined_member_count", joinedMemberCount)
        addProperty("unread_message_count", unreadMessageCount)
        addProperty("unread_mention_count", unreadMentionCount)
        addProperty("member_state", myMemberState.value)
        addProperty("my_role", myRole.value)
        addProperty("hidden_state", hiddenState.value)
        addProperty("invited_at", invitedAt)
        addProperty("joined_ts", joinedAt / 1000)
        addProperty("user_last_read", myLastRead)
        addProperty("ts_message_offset", messageOffsetTimestamp)
        lastMessage?.let { add("last_message", it.toJson()) }
        add("metadata", JsonObject().also { m -> metaData.forEach { (k, v) -> m.addProperty(k, v) } })
    }

    companion object {
        /** Typing users without an update for this long (ms) stop counting as typing. */
        const val TYPING_TIMEOUT = 10_000L

        /** Orders two channels as a channel list of [order] shows them ([direction] DESC: newest or last first). */
        fun compare(a: GroupChannel, b: GroupChannel, order: ChannelSortOrder, direction: PaginationDirection): Int {
            val byOrder = compareFields(a.createdAt, a.lastMessage, a.name, b.createdAt, b.lastMessage, b.name, order)
            val result = if (byOrder != 0) byOrder else a.url.compareTo(b.url)
            return if (direction == PaginationDirection.DESC) -result else result
        }

        private fun compareFields(aCreatedAt: Long, aLast: BaseMessage?, aName: String, bCreatedAt: Long, bLast: BaseMessage?, bName: String, order: ChannelSortOrder): Int =
            when (order) {
                ChannelSortOrder.CHRONOLOGICAL -> aCreatedAt.compareTo(bCreatedAt)
                ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> aName.compareTo(bName)
                ChannelSortOrder.LATEST_LAST_MESSAGE, ChannelSortOrder.METADATA_VALUE_ALPHABETICAL ->
                    (aLast?.createdAt ?: aCreatedAt).compareTo(bLast?.createdAt ?: bCreatedAt)
            }

        /** Finds the channel of [channelUrl] (cached, or from the server) and hands it to [handler]. */
        fun getChannel(channelUrl: String, handler: (GroupChannel?, SendbirdException?) -> Unit) {
            val channelManager = SendbirdChat.getChatMain(false).cacheManager
            channelManager.gcwExecutor.execute {
                try {
                    handler(channelManager.getChannel<GroupChannel>(RoomType.GROUP, false, channelUrl, true), null)
                } catch (e: SendbirdException) {
                    handler(null, e)
                }
            }
        }

        /** Creates a group channel on the server from [params] and hands the cached channel to [handler]. */
        internal fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelResultHandler?) {
            val chatMain = SendbirdChat.getChatMain(false)
            chatMain.context.requestQueue.send(CreateChannelJsonRequest(params, params.coverUrl, chatMain.context.userId)) { response ->
                when (response) {
                    is Response2.Success ->
                        handler?.onGroupChannelResult(chatMain.cacheManager.getOrCreateChannel(RoomType.GROUP, response.value), null)
                    is Response2.Failure -> handler?.onGroupChannelResult(null, response.exception)
                }
            }
        }

        /** A query of the current user's group channels, on the chat's current session. */
        fun createGroupChannelListQuery(params: GroupChannelListQueryParams): GroupChannelListQuery {
            val chatMain = SendbirdChat.getChatMain(false)
            return GroupChannelListQuery(chatMain.context, chatMain.cacheManager, params)
        }
    }
}
