/*
 * Models one chat message for any channel type and keeps it in step with the server. A message is
 * built in one of three ways: from a server or cache JSON object by running the parse* helpers in
 * a fixed order, from bare identifiers, or locally from a channel before it is sent. toJson writes
 * it back, so MessageSerializer and copy can rebuild it through MessageFactory. Many getters look
 * first at the pending create params, then at the scheduled-message params, then at the parsed
 * fields. Incoming events for reactions, thread info, the parent message and the poll are applied
 * only when ids match and timestamps are not older. The lateinit context and channelManager are
 * set only by the JSON-based constructors, and isReady guards the code that needs them.
 */
package chat.message

import app.channel.broadcast.ChannelCacheManager
import app.chat.main.SendbirdChat
import app.handler.MessageWithListResultHandler
import app.handler.ResultCallback
import app.message.request.MessageListRequest
import app.message.request.MessageListSource
import app.poll.events.Poll
import app.provider.ETHProviderMarker
import app.query2.ThreadMessageListParams
import app.util.Either
import app.util.Response2
import app.util.addValue
import app.util.collectStrings
import app.util.getAsJsonObjectOrNull
import app.util.getAsStringOrNull
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getJsonArrayMap
import app.util.getJsonElementMap
import app.util.getJsonObjectListOr
import app.util.getJsonObjectOr
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getLongOrNull
import app.util.getStringListOr
import app.util.getStringMap
import app.util.getStringOr
import app.util.getStringOrNull
import app.util.parseJsonArray
import app.util.parseJsonObjectOrNull
import app.util.putIf
import app.util.putIfNotEmptyCollection
import app.util2.HashUtils2.hashOf
import app.cache2.runWithStackTrace
import app.cache2.toStringMap
import channel.BaseChannel
import channel.NotificationData
import channel.OperatorMode
import channel.RoomType
import channel.SimpleTemplateData
import channel.TemplateContainerOptions
import channel.TemplateMessageData
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import context.SessionContext
import exception.ChatException
import exception.MalformedDataException
import exception.OperationNotSupportedException
import app.log.Logger
import app.log.Logger2
import app.payload.MessagePayloadFilter
import scheduled.ScheduledMessageInfo
import scheduled.ScheduledStatusMapper
import serialization.BytesSerializer
import user.User2
import user.Sender

/**
 * Subclasses supply requestId and may override params, message, sendingStatus, poll and the resend
 * checks; the resolved getters below depend on what params returns.
 */
abstract class BaseMessage {
    /**
     * Reading this before it is set throws, so every path that needs the session or cache calls
     * isReady first and falls back when it returns false.
     */
    lateinit var context: SessionContext
    lateinit var channelManager: ChannelCacheManager
    var channelUrl: String = ""
        private set
    var channelType: RoomType = RoomType.GROUP
        private set
    var reqId: String = ""
        private set
    var messageId: Long = 0
        private set
    var parentMessageId: Long = 0
        private set

    /**
     * The getter prefers the text in user-message create params, then the text in scheduled
     * user-message params, then the stored field. For example, a pending message whose params
     * carry "hi" reports "hi" even while the field is still empty; the setter only writes the
     * field.
     */
    open var message: String = ""
        get() = (params as? UserMessageCreateParams)?.message
            ?: (scheduledInfo?.params as? ScheduledUserMessageCreateParams)?.message
            ?: field

    var ogTag: OgTag? = null
        private set
    var isOperatorMessage = false
        private set
    var createdAt: Long = 0
    var updatedAt: Long = 0
        private set
    private var customType = ""
    private var data = ""
    private var mentionType: ReceiverType = ReceiverType.USERS

    private var mentionedMessageTemplate: String? = null
    private var replyToChannel = false
    private val mentionedUserIdList = mutableListOf<String>()
    private val mentionedUserList = mutableListOf<User2>()

    private val metaArrays = mutableListOf<MessageMetaArray>()

    private var threadInfo: ThreadInfo? = null
    private var isGlobalBlocked = false
    var errorCode = 0
    var isSilent = false
        private set
    var forceUpdateLastMessage: Boolean = false
        private set

    private val reactions = mutableListOf<Reaction>()
    open var sendingStatus = SendingStatus.NONE
    /**
     * The JSON constructors parse this with a default of -1 when the key is absent; the
     * identifier-only constructor leaves it at 0.
     */
    open var messageSurvivalSeconds = 0
    var sender: Sender? = null
        private set
    var parentMessage: BaseMessage? = null
        private set
    var messageEvents: MessageEvents? = null
        private set

    private var extendedMessage: Map<String, String> = emptyMap()

    var extendedMessagePayload: Map<String, String> = emptyMap()
        private set
    /**
     * Keeps the raw payload object so toJson writes the original JSON types back, while
     * extendedMessagePayload holds the same entries flattened to strings.
     */
    private var extendedMessagePayloadJson = JsonObject()

    // Only feed channels expose their notification status.
    var notificationStatus = NotificationStatus2.NONE
        get() = if (isFeedChannel) field else NotificationStatus2.NONE
    private var notificationPriority = NotificationPriority.NORMAL
    var notificationEventDeadline: Long? = null
        private set

    var forms: List<Form> = emptyList()
        private set

    private var feedback: MessageFeedback? = null
    /**
     * Kept consistent with feedback by updateFeedbackStatus: feedback is non-null only while this
     * is SUBMITTED.
     */
    private var feedbackStatus = FeedbackStatus.NOT_APPLICABLE

    var suggestedReplies: List<String> = ArrayList()
        private set
    /**
     * Not written by toJson; copy() moves these entries to the new instance by hand.
     */
    val extras: MutableMap<String, Any> = LinkedHashMap()

    // message template.
    private var messageTemplate: TemplateMessageData? = null

    private var messageForm: MessageForm? = null

    open var poll: Poll? = null
    var scheduledInfo: ScheduledMessageInfo? = null
        private set
    var mesgToken: String? = null
        private set

    private var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null

    /**
     * A null argument is ignored, so options set earlier, for example while parsing, are kept.
     */
    fun setAppleOptions(options: AppleCriticalAlertOptions?) {
        if (options == null) {
            return
        }

        appleCriticalAlertOptions = options
    }

    /**
     * Leaves context and channelManager uninitialized, so isReady is false and methods that need
     * the session return empty or default results instead.
     */
    constructor(channelUrl: String, messageId: Long, createdAt: Long) {
        this.channelUrl = channelUrl
        this.createdAt = createdAt
        this.messageId = messageId
    }

    /**
     * Order matters: context must be set before parsing, because Sender, reactions, mentions,
     * thread info and the poll are all built with it. parseParentMessage sets parentMessageId
     * before it reads resolvedParentMessageId for the nested parent info.
     */
    constructor(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject) {
        this.context = context
        this.channelManager = channelManager
        channelUrl = obj.getStringOr("channel_url", "")
        parseBaseFields(obj)
        parseReactions(obj)
        parseMentions(obj)
        parseMetaArrays(obj)

        parseParentMessage(obj)

        parseMessageEvents(obj)
        parseExtendedMessage(obj)
        parseStatusAndPriority(obj)
        parseFeedback(obj)
        parsePoll(obj)
    }

    /**
     * Runs the full parse on an empty object so every field takes its parse default, such as
     * survival seconds -1 and feedback NOT_APPLICABLE. It then overwrites identity, sender and
     * status with the channel's values; the message counts as an operator message when my role in
     * the channel is OPERATOR.
     */
    constructor(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel, requestId: String, createdAt: Long, sender: Sender?, sendingStatus: SendingStatus) :
            this(context, channelManager, JsonObject()) {
        channelUrl = channel.url
        channelType = channel.channelType
        reqId = requestId
        this.createdAt = createdAt
        this.sender = sender
        isOperatorMessage = channel.myRole == OperatorMode.OPERATOR
        this.sendingStatus = sendingStatus
        poll = null
    }


    /**
     * Writes resolved values (params, then scheduled params, then parsed fields) under the keys
     * the parse helpers read. An unsent message therefore keeps what the user supplied after a
     * round trip through MessageSerializer or copy.
     */
    open fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("channel_type", channelType.value)

            addValue("req_id", reqId)
            addProperty("message_id", messageId)
            // Writes the resolved id, so a reply that is still pending serializes the parent id
            // from its params.
            addProperty("parent_message_id", resolvedParentMessageId)

            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("message", message)
            addProperty("data", resolvedData)
            addProperty("custom_type", resolvedCustomType)
            addProperty("mention_type", resolvedMentionType.value)
            addValue("mentioned_message_template", resolvedMentionedMessageTemplate)
            addProperty("message_survival_seconds", messageSurvivalSeconds)
            addProperty("is_global_block", isGlobalBlocked)
            addProperty("error_code", errorCode)
            addValue("thread_info", threadInfo?.toJson())
            addProperty("is_op_msg", isOperatorMessage)
            addProperty("request_state", sendingStatus.value)
            addProperty("is_reply_to_channel", resolvedReplyToChannel)
            addValue("user", sender?.toJson())

            // These keys are omitted when the lists are empty; the parsers treat a missing key as
            // an empty list, so a round trip gives the same result.
            putIfNotEmptyCollection("mentioned_user_ids", mentionedUserIdList.toList())
            putIfNotEmptyCollection("mentioned_users", mentionedUserList.toList().map { it.toJson() })
            putIfNotEmptyCollection("reactions_summary", reactions.toList().map { it.toJson() })
            // Written in list order under sorted_metaarray. parseMetaArrays falls back to this key
            // when "metaarray" is absent, so the order survives a round trip.
            putIfNotEmptyCollection("sorted_metaarray", metaArrayItems.map { it.toJson() })

            addValue("og_tag", ogTag?.toJson())
            addValue("apple_critical_alert_options", getResolvedAppleCriticalAlertOptions()?.toJson())
            addValue("parent_message_info", parentMessage?.toJson())

            addProperty("auto_resend_registered", autoResendRegistered)
            // The scheduled info adds its own fields to this same object, where
            // ScheduledMessageInfo.Factory can detect them on parse.
            scheduledInfo?.writeJson(this)
            addProperty("silent", isSilent)
            addProperty("force_update_last_message", forceUpdateLastMessage)
            addValue("message_events", messageEvents?.let { it.toJsonObject() })
            addValue("extended_message", extendedMessage)
            addValue("extended_message_payload", extendedMessagePayloadJson)

            // The notificationStatus getter returns NONE outside feed channels, so that is the
            // value written for every other channel type.
            addProperty("message_status", notificationStatus.value)
            addProperty("priority", notificationPriority.value)
            addValue("notification_event_deadline", notificationEventDeadline)

            // Mirrors parseFeedback. SUBMITTED writes the feedback object, NO_FEEDBACK writes an
            // empty object, and NOT_APPLICABLE writes null, so an empty object parses back as
            // NO_FEEDBACK.
            val feedbackObject = when (feedbackStatus) {
                FeedbackStatus.SUBMITTED -> feedback?.toJson()
                FeedbackStatus.NO_FEEDBACK -> JsonObject()
                FeedbackStatus.NOT_APPLICABLE -> null
            }
            addValue("feedback", feedbackObject)
            addValue("mesg_token", mesgToken)
            addValue("poll", poll?.toJson())
        }
    }

    /**
     * Several fields accept alternate key names; in each case the first non-null value wins, and
     * missing keys fall back to empty, zero or false.
     */
    fun parseBaseFields(obj: JsonObject) {
        channelType = RoomType.fromValue(obj.getStringOrNull("channel_type"))

        // "request_id" takes precedence over "req_id"; when neither is present the id becomes an
        // empty string.
        reqId = obj.getStringOrNull("request_id")
            ?: obj.getStringOrNull("req_id")
                    ?: ""

        messageId = obj.getLongOrNull("message_id")
            ?: obj.getLongOrNull("msg_id")
                    ?: 0

        // Assigning the setter only stores the field, so the getter keeps preferring params text
        // when params exist.
        message = obj.getStringOr("message", "")
        updatedAt = obj.getLongOr("updated_at", 0L)
        customType = obj.getStringOr("custom_type", "")
        messageSurvivalSeconds = obj.getIntOr("message_survival_seconds", -1)
        ogTag = obj.getJsonObjectOrNull("og_tag")?.let { OgTag(it) }
        isOperatorMessage = obj.getBooleanOr("is_op_msg", false)
        isGlobalBlocked = obj.getBooleanOr("is_global_block", false)
        errorCode = obj.getIntOr("error_code", 0)

        // ts가 없으면 created_at 으로 대체하도록 처리.
        createdAt = obj.getLongOrNull("ts")
                ?: obj.getLongOrNull("created_at")
                        ?: 0

        // Later assignments overwrite earlier ones, so the effective order is file.data, then
        // "custom", then "data". For example, {"data":"a","custom":"b"} leaves data equal to "b";
        // when none is present the field keeps its earlier value.
        obj.getStringOrNull("data")?.let { data = it }
        obj.getStringOrNull("custom")?.let { data = it }
        obj.getJsonObjectOrNull("file")?.let {
            it.getStringOrNull("data")?.let {
                data = it
            }
        }

        // A user object without user_id or guest_id is ignored, and sender keeps its previous
        // value.
        obj.getJsonObjectOrNull("user")?.let {
            if (it.has("user_id") || it.has("guest_id")) {
                sender = Sender(context, it)
            }
        }

        // The type string is passed to the factory only when the object is recognized as a
        // scheduled message; otherwise scheduledInfo is cleared.
        val type = obj.getStringOrNull("type")
        val scheduledFactory = ScheduledMessageInfo.Factory
        scheduledInfo = if (scheduledFactory.isScheduled(obj)) {
            scheduledFactory.create(obj, type)
        } else {
            null
        }

        // When request_state is absent or maps to NONE, the status is derived instead. A positive
        // message id means SUCCEEDED, so {"message_id": 42} gives SUCCEEDED. Otherwise the
        // scheduled status is mapped through ScheduledStatusMapper, and with no scheduled info the
        // status stays NONE.
        var requestState = SendingStatus.fromValue(obj.getStringOrNull("request_state"))
        if (requestState == SendingStatus.NONE) {
            requestState = if (messageId > 0L) {
                SendingStatus.SUCCEEDED
            } else {
                scheduledInfo?.status?.let { ScheduledStatusMapper.map(it) } ?: SendingStatus.NONE
            }
        }
        sendingStatus = requestState

        // Goes through setAppleOptions, so this only sets options when the key is present and
        // fromJson returns a value.
        obj.getJsonObjectOrNull("apple_critical_alert_options")?.let {
            setAppleOptions(AppleCriticalAlertOptions.fromJson(it))
        }

        autoResendRegistered = obj.getBooleanOr("auto_resend_registered", false)
        isSilent = obj.getBooleanOr("silent", false)
        forceUpdateLastMessage = obj.getBooleanOr("force_update_last_message", false)

        mesgToken = obj.getStringOrNull("mesg_token")
    }

    /**
     * A SUBMITTED status without data is downgraded to NO_FEEDBACK, so feedback and feedbackStatus
     * never disagree.
     */
    fun updateFeedbackStatus(status: FeedbackStatus, feedbackData: MessageFeedback? = null) {
        when (status) {
            FeedbackStatus.NOT_APPLICABLE -> {
                feedbackStatus = FeedbackStatus.NOT_APPLICABLE
                feedback = null
            }
            FeedbackStatus.NO_FEEDBACK -> {
                feedbackStatus = FeedbackStatus.NO_FEEDBACK
                feedback = null
            }
            FeedbackStatus.SUBMITTED -> {
                if (feedbackData == null) {
                    feedbackStatus = FeedbackStatus.NO_FEEDBACK
                    feedback = null
                } else {
                    feedbackStatus = FeedbackStatus.SUBMITTED
                    feedback = feedbackData
                }
            }
        }
    }

    /**
     * The same precedence as the other resolved getters: create params, then scheduled params,
     * then options parsed from JSON or set through setAppleOptions.
     */
    fun getResolvedAppleCriticalAlertOptions(): AppleCriticalAlertOptions? {
        val params = params?.appleCriticalAlertOptions
            ?: scheduledInfo?.params?.appleCriticalAlertOptions
            ?: appleCriticalAlertOptions

        return params
    }

    /**
     * A short debug form that prints both the parsed reqId and the subclass's requestId.
     */
    fun toStringInfo(): String {
        return "BaseMessage(" +
                "reqId='$reqId', " +
                "requestId='$requestId', " +
                "messageId=$messageId, " +
                "message=$message, " +
                "sendingStatus=$sendingStatus, " +
                "createdAt=$createdAt" +
                ")"
    }

    /**
     * Null here; a subclass that returns create params makes them take precedence in every
     * resolved getter and enables isResendable.
     */
    open val params: BaseMessageCreateParams? get() = null

    abstract val requestId: String

    /**
     * Returns data only when extended_message has sub_type equal to the string "0" and sub_data
     * parses as a JSON object; in every other case it returns null.
     */
    val notificationData: NotificationData?
        get() {
            val subType = extendedMessage["sub_type"]
            if (subType != null && subType == "0") {
                return extendedMessage["sub_data"]?.parseJsonObjectOrNull()?.let { NotificationData(it) }
            }
            return null
        }

    /**
     * When the message is not ready, returns a fresh ThreadInfo built with the main instance's
     * context. Otherwise it returns the stored info, or a new one that is not saved back into
     * threadInfo, after refreshing each thread user from the channel's user cache.
     */
    val threadInfoOrCreate: ThreadInfo get() {
        if (!isReady()) return ThreadInfo(SendbirdChat.getChatMainInstance().context)

        val info = threadInfo ?: ThreadInfo(context)

        if (isReady()) {
            for (companion in info.users) {
                channelManager.cacheManager.findUser(channelUrl, companion.userId)?.let { companion.updateFrom(it) }
            }
        }

        return info
    }

    /**
     * When the message is not ready, the handler gets OperationNotSupportedException and no
     * request is sent.
     */
    fun fetchParentMessages(
        parentMessageId: Long,
        params: ThreadMessageListParams,
        handler: MessageWithListResultHandler?
    ) {
        if (!isReady()) {
            runWithStackTrace(handler) {
                it.onMessageWithList(
                    null, null, OperationNotSupportedException(
                        "lateinit properties are not initialized.($this)"
                    )
                )
            }
            return
        }

        // Turns on includeParentMessageInfo in the caller's params object itself, then sends a
        // copy with the request.
        params.messagePayloadFilter = params.messagePayloadFilter.copy(
            includeParentMessageInfo = true,
        )

        // The request carries this message's id together with parentMessageId, which is wrapped as
        // Either.Right.
        val request = MessageListRequest(
            isOpenChannelMessage, channelUrl, messageId,
            Either.Right(parentMessageId),
            params.copy(),
            MessageListSource.EXTERNAL_LEGACY
        )

        // The callback runs handleParentMessagesResponse with the queue's response, whether it
        // succeeded or failed.
        context.requestQueue.send(request) { res ->
            handleParentMessagesResponse(handler, res)
        }
    }

    /**
     * On success, the first entry of "messages" is treated as the parent and the remaining entries
     * as the list. ChatException failures, and transport failures, reach the handler as (null,
     * null, error).
     */
    private fun handleParentMessagesResponse(
        handler: MessageWithListResultHandler?,
        res: Response2<JsonObject>
    ) = when (res) {
        is Response2.Success -> try {
            val messagesArray = res.value.getJsonObjectListOr("messages", emptyList())
            // When the array is empty, an empty object is passed to the factory. If the factory
            // returns null, a MalformedDataException that names the first entry is logged and
            // thrown.
            val parentMessage = MessageFactory.createForChannel(
                context,
                channelManager,
                messagesArray.firstOrNull() ?: JsonObject(),
                channelUrl,
                channelType
            ) ?: throw MalformedDataException("Failed to parse parentMessage. response=${messagesArray.firstOrNull()}")
                .also {
                    Logger.w(it.message)
                }

            // Entries the factory cannot build are dropped by mapNotNull, so the list can be
            // shorter than the array minus one.
            val parentMessages = messagesArray
                .subList(1, messagesArray.size)
                .mapNotNull {
                    MessageFactory.createForChannel(
                        context,
                        channelManager,
                        it,
                        channelUrl,
                        channelType
                    )
                }

            runWithStackTrace(handler) {
                it.onMessageWithList(parentMessage, parentMessages, null)
            }
            // Makes the success branch evaluate to Unit, like the other branches of the when
            // expression.
            Unit
        } catch (e: ChatException) {
            runWithStackTrace(handler) {
                it.onMessageWithList(null, null, e)
            }
        }

        is Response2.Failure -> {
            runWithStackTrace(handler) {
                it.onMessageWithList(null, null, res.exception)
            }
        }
    }

    fun submitForm(form: Form, handler: ResultCallback?) {
        // When the message is not ready, the handler gets OperationNotSupportedException and
        // nothing else happens.
        if (!isReady()) {
            runWithStackTrace(handler) {
                it.onResult(OperationNotSupportedException("lateinit properties are not initialized.($this)"))
            }
            return
        }

        runWithStackTrace(handler) {
            it.onResult(ChatException(message, 800111))
        }
    }

    /**
     * Returns true only when the event's message id equals this id and the message is ready. An
     * event without thread info then counts as applied with no change; otherwise thread info is
     * created on demand and the result is whatever ThreadInfo.update reports.
     */
    fun applyThreadInfoUpdate(threadInfoUpdateEvent: ThreadInfoUpdateEvent) : Boolean {
        Logger2.info("messageId: $messageId, eventMessageId: ${threadInfoUpdateEvent.messageId}")
        var updateApplied = false
        if (threadInfoUpdateEvent.messageId == messageId) {
            if (isReady()) {
                if (threadInfoUpdateEvent.threadInfo != null) {
                    if (threadInfo == null) {
                        threadInfo = ThreadInfo(context)
                    }
                    threadInfo?.let {
                        updateApplied = it.update(threadInfoUpdateEvent.threadInfo)
                    }
                } else {
                    updateApplied = true
                }
            }
        }

        return updateApplied
    }

    /**
     * Returns the params' own mutable list, or a new mutable copy of the scheduled params' list,
     * or the parsed list. Callers that clear or append therefore change whichever list is
     * returned.
     */
    val metaArrayItems: MutableList<MessageMetaArray>
        get() = params?.metaArrays
            ?: scheduledInfo?.params?.metaArrays?.toMutableList()
            ?: metaArrays

    val allMetaArrays: List<MessageMetaArray> get() = metaArrayItems.toList()

    /**
     * Keeps the order of subset, takes the first item for each key, skips keys that have no item
     * and repeats an item when its key repeats. For example, subset [b, x, a] over items a and b
     * gives [b, a].
     */
    fun findMetaArrays(subset: Collection<String>): List<MessageMetaArray> {
        val result = mutableListOf<MessageMetaArray>()
        for (k in subset) {
            metaArrayItems.firstOrNull { it.key == k }?.let(result::add)
        }

        return result
    }

    /**
     * When the status comes from the server, the ids are taken from the parsed user objects, and
     * empty ids are dropped. Otherwise the parsed id list is used; params and scheduled params
     * take precedence over both.
     */
    val mentionedUserIds: List<String>
        get() = params?.mentionedUserIds?.toList()
            ?: scheduledInfo?.params?.mentionedUserIds?.toList()
            ?: if (sendingStatus.isFromServer) mentionedUserList.filter { it.userId.length > 0 }.map { it.userId } else mentionedUserIdList.toList()

    /**
     * Uses the params' list when present, otherwise a copy of the parsed users. When the message
     * is ready, each user's properties are refreshed in place from the channel's user cache.
     */
    val mentionedUsers: List<User2> get() {
        val result = params?.mentionedUsers
            ?: mentionedUserList.toList()

        if (isReady()) {
            result.forEach { user ->
                channelManager.cacheManager.findUser(channelUrl, user.userId)?.let { user.updateProperties(it) }
            }
        }
        return result
    }

    /**
     * Refreshes the sender in place from the channel's user cache when ready, and returns null
     * when there is no sender.
     */
    open fun refreshSender(): Sender? {
        val sender = sender ?: return null

        if (isReady()) {
            channelManager.cacheManager.findUser(channelUrl, sender.userId)?.let { sender.updateFrom(it) }
        }

        return sender
    }

    /**
     * Mixes the raw mention lists with resolved values, and isReady and several exception messages
     * embed this string.
     */
    override fun toString(): String {
        return "BaseMessage{" +
                "reqId='" + reqId + '\'' +
                ", message='" + message + '\'' +
                ", messageId=" + messageId +
                ", isReplyToChannel='" + resolvedReplyToChannel + '\'' +
                ", parentMessageId='" + resolvedParentMessageId + '\'' +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                ", data='" + resolvedData + '\'' +
                ", customType='" + resolvedCustomType + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", mentionType=" + resolvedMentionType +
                ", mentionedMessageTemplate=" + resolvedMentionedMessageTemplate +
                ", mentionedUserIds=" + mentionedUserIdList +
                ", mentionedUsers=" + mentionedUserList +
                ", metaArrays=" + metaArrayItems +
                ", isGlobalBlocked=" + isGlobalBlocked +
                ", errorCode=" + errorCode +
                ", isSilent=" + isSilent +
                ", forceUpdateLastMessage=" + forceUpdateLastMessage +
                ", reactionList=" + reactions +
                ", sendingStatus=" + sendingStatus +
                ", messageSurvivalSeconds=" + messageSurvivalSeconds +
                ", threadInfo=" + threadInfo +
                ", sender=" + sender +
                ", ogMetaData=" + ogTag +
                ", isOperatorMessage=" + isOperatorMessage +
                ", parentMessage=" + parentMessage +
                ", notificationMessageStatus=" + notificationStatus +
                ", notificationPriority=" + notificationPriority +
                ", notificationEventDeadline=" + notificationEventDeadline +
                ", poll=" + poll +
                '}'
    }

    /**
     * The reactions list is itself the lock, and every method that touches it synchronizes on it.
     */
    fun addReaction(reaction: Reaction) {
        synchronized(reactions) {
            reactions.add(reaction)
        }
    }

    /**
     * Replaces only the first reaction with the same key; when none has that key the call does
     * nothing.
     */
    fun replaceReaction(reaction: Reaction) {
        synchronized(reactions) {
            for (i in reactions.indices) {
                if (reactions[i].key == reaction.key) {
                    reactions[i] = reaction
                    break
                }
            }
        }
    }

    /**
     * Removes by equality with the given object, not by key.
     */
    fun removeReaction(reaction: Reaction) {
        synchronized(reactions) { reactions -= reaction }
    }

    /**
     * Copies a snapshot under the lock, then refreshes the sampled users outside the lock; that
     * refresh changes the shared Reaction objects in place.
     */
    fun reactionList(): List<Reaction> {
        val result = synchronized(reactions) { reactions.toList() }

        if (isReady()) {
            result.forEach { reaction ->
                for (userInfo in reaction.sampledReactedUserInfoList) {
                    channelManager.cacheManager.findUser(channelUrl, userInfo.userId)?.let { userInfo.updateUser(it) }
                }
            }
        }
        return result
    }

    /**
     * Events for another message id are rejected. Events that carry a count replace the reaction
     * wholesale, and events without one are applied incrementally. Returns whether the reaction
     * state changed.
     */
    fun applyReactionEvent(reactionEvent: ReactionEvent): Boolean {
        if (messageId != reactionEvent.messageId) {
            return false
        }

        val reaction = findReaction(reactionEvent.key)
        val isCurrentUser = reactionEvent.userId == context.currentUser?.userId

        if (reactionEvent.hasCount) {
            // Events older than the stored reaction are dropped. For example, stored updatedAt 200
            // and event updatedAt 150 return false; equal timestamps are applied.
            if ((reaction?.updatedAt ?: 0L) > reactionEvent.updatedAt) {
                return false
            }

            // Only the current user's own ADD or DELETE changes the reacted flag; events from
            // other users keep the stored flag, or false when there is no stored reaction.
            val hasCurrentUserReacted = if (isCurrentUser) {
                reactionEvent.operation == ReactionEventAction.ADD
            } else {
                reaction?.hasCurrentUserReacted ?: false
            }
            val updatedReaction = Reaction(reactionEvent, hasCurrentUserReacted, ETHProviderMarker { context.sessionKey })

            return when (reactionEvent.operation) {
                ReactionEventAction.ADD -> {
                    if (reaction != null) {
                        replaceReaction(updatedReaction)
                    } else {
                        addReaction(updatedReaction)
                    }
                    true
                }
                ReactionEventAction.DELETE -> {
                    if (reaction != null) {
                        // A count of zero removes the key entirely; any other count replaces the
                        // reaction with the event's totals.
                        if (reactionEvent.count == 0L) {
                            removeReaction(reaction)
                        } else {
                            replaceReaction(updatedReaction)
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        }

        // The incremental path: the reaction applies the event itself, and a DELETE that leaves no
        // sampled users removes the key.
        if (reaction != null && reaction.applyEvent(reactionEvent, isCurrentUser, ETHProviderMarker { context.sessionKey })) {
            if (reactionEvent.operation == ReactionEventAction.DELETE && reaction.sampledUserIds.isEmpty()) {
                removeReaction(reaction)
            }
            return true
        }

        // An ADD for an unknown key creates a reaction whose reacted flag is true only when the
        // event came from the current user.
        if (reaction == null && reactionEvent.operation == ReactionEventAction.ADD) {
            addReaction(Reaction(reactionEvent, isCurrentUser, ETHProviderMarker { context.sessionKey }))
            return true
        }

        return false
    }

    /**
     * Accepted only when the id matches the resolved parent id and the new copy is not older than
     * the stored one; equal updatedAt values replace it.
     */
    fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        if (resolvedParentMessageId != parentMessage.messageId) {
            return false
        }

        if (this.parentMessage != null) {
            if (this.parentMessage!!.updatedAt > parentMessage.updatedAt) {
                return false
            }
        }

        Logger.d("BaseMessage::applyParentMessage(). parentMessageId: ${parentMessage.messageId}")
        this.parentMessage = parentMessage
        return true
    }

    /**
     * Accepted when the ids match and the poll is not older. With no stored poll the bound is -1,
     * so any poll with updatedAt of -1 or more is taken.
     */
    open fun applyPoll(poll: Poll): Boolean {
        if (messageId != poll.messageId) {
            Logger.w("Poll is not changed because the messageId doesn't match. Poll.messageId: ${poll.messageId}, messageId: $messageId")
            return false
        }

        if (poll.updatedAt < (this.poll?.updatedAt ?: -1L)) {
            Logger.w("Poll is not changed because the poll is outdated. $poll")
            return false
        }

        this.poll = poll
        return true
    }

    /**
     * A linear search by key while holding the lock; returns null when no reaction has that key.
     */
    fun findReaction(key: String): Reaction? {
        synchronized(reactions) {
            reactions.find { it.key == key }?.let {
                return it
            }
        }

        return null
    }

    /**
     * Only the current user's own messages are touched. The sender is rebuilt from the current
     * user with the new role, and the operator flag is then recomputed from that sender.
     */
    fun updateSenderRole(role: OperatorMode) {
        if (sender == null || sender?.userId != context.currentUser?.userId) return

        sender = Sender.create(context.currentUser, role)
        updateUserIsOperator()
    }

    private fun updateUserIsOperator() {
        sender?.let {
            isOperatorMessage = it.getResolvedMyRole() == OperatorMode.OPERATOR
        }
    }

    val resolvedParentMessageId: Long get() = params?.parentMessageId ?: parentMessageId

    /**
     * Reports the error code only for FAILED messages and 0 for every other status.
     */
    val resolvedError: Int get() = if (sendingStatus == SendingStatus.FAILED) errorCode else 0

    val resolvedMentionType: ReceiverType get() = params?.mentionType ?: scheduledInfo?.params?.mentionType ?: mentionType

    val resolvedMentionedMessageTemplate: String? get() = (params as? UserMessageCreateParams)?.mentionedMessageTemplate ?: mentionedMessageTemplate

    val resolvedReplyToChannel: Boolean get() = params?.replyToChannel ?: replyToChannel

    val resolvedData: String get() = params?.data ?: scheduledInfo?.params?.data ?: data

    val resolvedCustomType: String get() = params?.customType ?: scheduledInfo?.params?.customType ?: customType

    val isOpenChannelMessage: Boolean get() = channelType == RoomType.OPEN

    /**
     * Each excluded category is removed from this instance. Meta arrays are cleared through
     * whichever list metaArrayItems returns, and reactions are cleared under their lock.
     */
    open fun applyFilter(payloadFilter: MessagePayloadFilter) {
        if (!payloadFilter.includeMetaArray) {
            metaArrayItems.clear()
        }

        if (!payloadFilter.includeReactions) {
            synchronized(reactions) {
                reactions.clear()
            }
        }

        if (!payloadFilter.includeThreadInfo) {
            threadInfo = null
        }

        if (!payloadFilter.includeParentMessageInfo) {
            parentMessage = null
        }
    }

    /**
     * Replaces both mention lists rather than merging, and builds users with this message's
     * context.
     */
    fun parseMentions(obj: JsonObject) {
        mentionType = ReceiverType.fromValue(obj.getStringOr("mention_type", ""))
        mentionedMessageTemplate = obj.getStringOrNull("mentioned_message_template")
        mentionedUserIdList.clear()
        mentionedUserIdList.addAll(obj.getStringListOr("mentioned_user_ids", emptyList()))
        mentionedUserList.clear()
        mentionedUserList.addAll(obj.getJsonObjectListOr("mentioned_users", emptyList()).map { User2(context, it) })
    }

    /**
     * When the "reactions_summary" key exists it is used even if empty; otherwise "reactions" is
     * read. Entries that fromJson cannot build are skipped and the rest are appended without
     * clearing.
     */
    fun parseReactions(obj: JsonObject) {
        val hasReactionSummary = obj.has("reactions_summary")
        // The session key is read lazily, each time a reaction asks for it.
        val sessionKeyProvider = { context.sessionKey }
        val currentUserId: String? = context.currentUser?.userId

        if (hasReactionSummary) {
            obj.getJsonObjectListOr("reactions_summary", emptyList()).mapNotNull { Reaction.fromJson(it, ETHProviderMarker(sessionKeyProvider), currentUserId) }.forEach { addReaction(it) }
        } else {
            obj.getJsonObjectListOr("reactions", emptyList()).mapNotNull { Reaction.fromJson(it, ETHProviderMarker(sessionKeyProvider), currentUserId) }.forEach { addReaction(it) }
        }
    }

    /**
     * Thread info, the reply flag and the parent id are read here, before the nested parent info,
     * which is built through MessageFactory by its "type".
     */
    fun parseParentMessage(obj: JsonObject) {
        parentMessageId = obj.getLongOr("parent_message_id", 0L)
        threadInfo = obj.getJsonObjectOrNull("thread_info")?.let { ThreadInfo(context, it) }
        replyToChannel = obj.getBooleanOr("is_reply_to_channel", false)
        obj.getJsonObjectOrNull("parent_message_info")?.apply {
            val missingMessageId = !has("message_id") && !has("msg_id")

            // message_id is overwritten with the resolved parent id only when that id is positive
            // and the info already carries message_id or msg_id.
            putIf("message_id", resolvedParentMessageId) { resolvedParentMessageId > 0 && !missingMessageId }

            // A missing type falls back to "UNKNOWN_PARENT_MESSAGE_TYPE", which is passed to the
            // factory as it stands.
            val type = getStringOr("type", "UNKNOWN_PARENT_MESSAGE_TYPE")
            parentMessage = MessageFactory.createByMessageType(context, channelManager, type, this)
        }
    }

    fun parseMessageEvents(obj: JsonObject) {
        messageEvents = obj.getJsonObjectOrNull("message_events")?.let { MessageEvents(it) }
    }

    fun parseStatusAndPriority(obj: JsonObject) {
        val messageStatusValue = obj.getStringOr("message_status", "NONE")
        // The getter still hides this value outside feed channels.
        notificationStatus = NotificationStatus2.fromValue(messageStatusValue)

        // priority
        val priorityValue = obj.getStringOr("priority", NotificationPriority.NORMAL.value)

        notificationPriority = NotificationPriority.fromValue(priorityValue)
        // notification event deadline
        notificationEventDeadline = obj.getLongOrNull("notification_event_deadline")
    }

    /**
     * A missing object means NOT_APPLICABLE and an empty object means NO_FEEDBACK; any other
     * object is parsed as submitted feedback.
     */
    fun parseFeedback(obj: JsonObject) {
        val feedbackObject = obj.getJsonObjectOrNull("feedback")
        if (feedbackObject != null) {
            if (feedbackObject.keySet().isEmpty()) {
                updateFeedbackStatus(FeedbackStatus.NO_FEEDBACK)
            } else {
                updateFeedbackStatus(FeedbackStatus.SUBMITTED, MessageFeedback.fromJson(feedbackObject))
            }
        } else {
            updateFeedbackStatus(FeedbackStatus.NOT_APPLICABLE)
        }
    }

    /**
     * Two layouts are supported. A "metaarray" object of arrays is ordered by metaarray_key_order
     * when that list is non-empty; keys missing from either side are dropped. Without the order
     * list, the object's iteration order is used. For example, {a:[1], b:[2]} with order [b, a]
     * gives [b, a]. When "metaarray" is absent, sorted_metaarray entries that have a key are used
     * in their given order.
     */
    fun parseMetaArrays(obj: JsonObject) {
        metaArrayItems.clear()
        obj.getJsonObjectOrNull("metaarray")?.getJsonArrayMap()?.mapValues { e ->
            val valueList = e.value.collectStrings(arrayListOf())
            MessageMetaArray(e.key, valueList)
        }?.let { data ->
            obj.getStringListOr("metaarray_key_order", emptyList()).takeIf { it.isNotEmpty() }?.let { keyList ->
                metaArrayItems += keyList.mapNotNull { key ->
                    data[key]
                }
            } ?: run {
                metaArrayItems += data.values
            }
        } ?: run {
            metaArrayItems += obj.getJsonObjectListOr("sorted_metaarray", emptyList()).mapNotNull { item ->
                item.getStringOrNull("key")?.let { key ->
                    item.getStringListOr("value", emptyList()).let { valueList ->
                        MessageMetaArray(key, valueList)
                    }
                }
            }
        }
    }

    /**
     * Payload values are flattened to strings: primitives as their string form, JSON null as ""
     * and objects or arrays as JSON text. Nested values such as suggested_replies and
     * message_template are therefore parsed again from that text.
     */
    fun parseExtendedMessage(obj: JsonObject) {
        extendedMessage = obj.getJsonObjectOr("extended_message", JsonObject()).getStringMap()
        extendedMessagePayload = obj.getJsonObjectOr("extended_message_payload", JsonObject()).also {
            extendedMessagePayloadJson = it
        }.getJsonElementMap()
            .mapValues { (_, value) ->
                when (value) {
                    is JsonPrimitive -> value.asString
                    is JsonNull -> ""
                    else -> value.toString()
                }
            }

        // message form
        parseMessageForm()

        // suggested replies
        extendedMessagePayload["suggested_replies"]?.let { suggestedRepliesString ->
            suggestedRepliesString.parseJsonArray()?.let { suggestedRepliesArray ->
                suggestedReplies = suggestedRepliesArray.mapNotNull { it.getAsStringOrNull() }
            }
        }

        // A template is built only when the payload string parses as an object that has "key". The
        // type defaults to "default", and each container option defaults to true.
        extendedMessagePayload["message_template"]?.let { messageTemplateString ->
            messageTemplateString.parseJsonObjectOrNull()?.let { messageTemplateObject ->

                val templateVersion: String = messageTemplateObject.getStringOr("type", "default")

                // required
                messageTemplateObject.getStringOrNull("key")?.let { templateKey ->

                    // optional
                    val fallbackMessage = messageTemplateObject.getStringOrNull("fallback_message")

                    // optional
                    val variables =
                        messageTemplateObject.getJsonObjectOr("variables", JsonObject()).toStringMap()

                    // optional
                    val containerOptions: TemplateContainerOptions =
                        messageTemplateObject.getJsonObjectOr(
                            "container_options",
                            JsonObject()
                        )
                            .run {
                                TemplateContainerOptions(
                                    profile = getBooleanOr(
                                        "profile",
                                        true
                                    ),
                                    time = getBooleanOr(
                                        "time",
                                        true
                                    ),
                                    nickname = getBooleanOr(
                                        "nickname",
                                        true
                                    ),
                                )
                            }

                    // optional
                    val viewVariables: MutableMap<String, List<SimpleTemplateData>> = mutableMapOf()

                    // Each view key maps to the entries of its array that are objects with a
                    // "key"; all other entries are skipped.
                    messageTemplateObject.getJsonObjectOr(
                        "view_variables",
                        JsonObject()
                    ).getJsonArrayMap()
                        .onEach { (viewKey, jsonArrayValue) ->

                            val simpleTemplateDataList = jsonArrayValue.mapNotNull { jsonElement ->
                                jsonElement.getAsJsonObjectOrNull()
                                    ?.let { obj ->

                                        val containerKey = obj.getStringOrNull("key")

                                        if (containerKey != null) {
                                            SimpleTemplateData(
                                                templateKey = containerKey,
                                                variables = obj.getJsonObjectOr(
                                                    "variables",
                                                    JsonObject()
                                                )
                                                    .toStringMap(),
                                            )
                                        } else {
                                            null
                                        }
                                    }
                            }

                            viewVariables[viewKey] = simpleTemplateDataList
                        }

                    messageTemplate = TemplateMessageData(
                        type = templateVersion,
                        key = templateKey,
                        fallbackMessage = fallbackMessage,
                        variables = variables,
                        containerOptions = containerOptions,
                        viewVariables = viewVariables,
                    )
                }
            }
        }
    }

    /**
     * When fromJson returns null the lambda returns early and leaves messageForm unchanged; it
     * must run after extendedMessagePayload is set.
     */
    fun parseMessageForm() {
        extendedMessagePayload["message_form"]?.let { formJson ->
            formJson.parseJsonObjectOrNull()?.let {
                messageForm = MessageForm.fromJson(it) ?: return
                Unit
            }
        }
    }

    /**
     * Polls are built with the channel manager's poll manager, and a missing "poll" key clears the
     * field.
     */
    fun parsePoll(obj: JsonObject) {
        poll = obj.getJsonObjectOrNull("poll")?.let { Poll.fromJson(context, channelManager.pollManager, it) }
    }

    /**
     * Only messages that have create params can be resent. CANCELED always qualifies, and FAILED
     * qualifies only with an error code in resendableErrorCodes.
     */
    open val isResendable: Boolean
        get() {
            params ?: return false

            return when (sendingStatus) {
                SendingStatus.CANCELED -> true
                SendingStatus.FAILED -> resendableErrorCodes.contains(errorCode)
                else -> false
            }
        }

    /**
     * Narrows isResendable further: the local cache must be usable, the status must be FAILED and
     * the code must also be in autoRetryErrorCodes.
     */
    open val isFailedAndRetryable: Boolean
        get() = isResendable
                && context.isLocalCacheUsable
                && sendingStatus == SendingStatus.FAILED
                && autoRetryErrorCodes.contains(errorCode)

    /**
     * Written by toJson and parsed back, so the flag survives serialization.
     */
    var autoResendRegistered: Boolean = false

    /**
     * False when the message is not ready or was sent by the current user. A channel-wide mention
     * returns true; otherwise only the parsed mentionedUserList is searched for the current user's
     * id.
     */
    val isMentionedCurrentUser: Boolean
        get() {
            if (!isReady()) return false

            val sessionUser = context.currentUser
            if (!isSentBy(sessionUser)) {
                if (resolvedMentionType == ReceiverType.CHANNEL) {
                    return true
                } else if (mentionedUserList.isEmpty()) {
                    return false
                }

                for (mentionedUser in mentionedUserList) {
                    if (mentionedUser.userId == sessionUser?.userId) {
                        return true
                    }
                }
            }

            return false
        }

    fun isSentBy(user: User2?): Boolean = isSentByUser(this, user)

    val isFeedChannel: Boolean get() = channelType == RoomType.FEED

    /**
     * Messages are equal when messageId and channelUrl match. When both ids are 0, as for unsent
     * messages, requestId decides; hashCode folds in requestId under the same condition, so the
     * two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BaseMessage) return false
        if (messageId != other.messageId) return false
        if (channelUrl != other.channelUrl) return false

        return if (messageId == 0L && other.messageId == 0L) reqIdEquals(other)
        else true
    }

    private fun reqIdEquals(other: BaseMessage): Boolean {
        return requestId == other.requestId
    }

    /**
     * Logs a warning every time it returns false, so frequent calls on uninitialized messages
     * produce repeated log lines.
     */
    fun isReady(): Boolean = if (!::context.isInitialized || !::channelManager.isInitialized) {
            val msg = "lateinit properties are not initialized. Probably trying to do something that's not supported.($this)"

            Logger.w(msg)
            false
        } else {
            true
        }

    override fun hashCode(): Int {
        return hashOf(
                messageId,
                channelUrl,
                if (messageId == 0L) requestId else ""
        )
    }

    class MessageSerializer : BytesSerializer<BaseMessage>() {
        override fun fromJson(jsonObject: JsonObject): BaseMessage? {
            // Without "channel_url" deserialization yields null. The session comes from
            // SendbirdChat.getChatMain(false).
            val channelUrl = jsonObject.getStringOrNull("channel_url") ?: return null
            // A missing channel_type passes null to fromValue.
            val channelType = jsonObject.getStringOrNull("channel_type").run { RoomType.fromValue(this) }
            val sessionManager = SendbirdChat.getChatMain(false)
            return MessageFactory.createForChannel(
                sessionManager.context,
                sessionManager.cacheManager,
                jsonObject,
                channelUrl,
                channelType)
        }

        override fun toJson(instance: BaseMessage): JsonObject = instance.toJson()
    }

    /**
     * Serializes through the shared MessageSerializer, which writes toJson output.
     */
    fun toBytes(): ByteArray {
        return serializer.serialize(this)
    }

    companion object {
        val serializer: MessageSerializer = MessageSerializer()

        /**
         * FAILED messages with one of these codes count as resendable; the auto-retry set below
         * contains only codes from this set.
         */
        private val resendableErrorCodes = setOf(
                800101,
                800120,
                800180,
                800200,
                800210,
                800400,
                900021,
                900081,
        )
        private val autoRetryErrorCodes = setOf(
                800101,
                800200,
                800210
        )

        @JvmStatic
        fun fromBytes(bytes: ByteArray?): BaseMessage? = serializer.deserialize(bytes)

        /**
         * An empty id never matches, so a null user, or a sender without a matching id, gives
         * false.
         */
        fun isSentByUser(message: BaseMessage?, user: User2?): Boolean = isCurrentUser(message, user?.userId ?: "")
        fun isCurrentUser(message: BaseMessage?, userId: String): Boolean = userId.isNotEmpty() && userId == message?.sender?.userId

        /**
         * Rebuilds the message through a toJson round trip with the main instance's session, so
         * the result can be null or a different subclass chosen by the factory; extras are copied
         * separately because toJson omits them.
         */
        @JvmStatic fun copy(msg: BaseMessage): BaseMessage? {
            val sessionManager = SendbirdChat.getChatMainInstance()
            return MessageFactory.createForChannel(
                sessionManager.context,
                sessionManager.cacheManager,
                msg.toJson(),
                msg.channelUrl,
                msg.channelType,
            )?.also { dst -> dst.extras.putAll(msg.extras) }
        }
    }
}
