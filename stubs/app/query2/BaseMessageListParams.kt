// A stand-in for a missing piece of the chat SDK copy (app.query2.BaseMessageListParams), written from its callers
// (MessageListParams, ThreadMessageListParams, MessageListRequest): the filters and sizes of a message list load, shared
// by channel and thread lists.
package app.query2

import app.payload.MessagePayloadFilter
import channel.MessageSource
import chat.message.BaseMessage

abstract class BaseMessageListParams() {
    /** How many messages before the starting point to load. */
    var previousResultSize: Int = 0

    /** How many messages after the starting point to load. */
    var nextResultSize: Int = 0
    var messageType: MessageSource = MessageSource.ALL
    var customTypes: Collection<String>? = null

    @Deprecated("customTypes takes a list of custom types")
    var customType: String? = null
    var senderUserIds: List<String>? = null

    /** Whether messages at the starting point itself are included. */
    var inclusive: Boolean = false

    /** Whether the result runs from the newest to the oldest. */
    var reverse: Boolean = false
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter.default()

    /** The custom types to filter by: customTypes, else the single deprecated customType; empty filters none. */
    @Suppress("DEPRECATION")
    val refinedCustomTypes: Collection<String>
        get() = customTypes ?: listOfNotNull(customType)

    constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageType: MessageSource,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
    ) : this() {
        this.previousResultSize = previousResultSize
        this.nextResultSize = nextResultSize
        this.messageType = messageType
        this.customTypes = customTypes
        this.senderUserIds = senderUserIds
        this.inclusive = inclusive
        this.reverse = reverse
        this.messagePayloadFilter = messagePayloadFilter
    }

    /** Whether [message] passes the custom type, sender and message type filters. */
    open fun matches(message: BaseMessage): Boolean {
        val types = refinedCustomTypes
        if (types.isNotEmpty() && message.resolvedCustomType !in types) return false
        val senders = senderUserIds
        if (!senders.isNullOrEmpty() && message.sender?.userId !in senders) return false
        return messageType == MessageSource.ALL || messageType.value == message.messageSourceValue()
    }

    override fun toString(): String =
        "BaseMessageListParams(previousResultSize=$previousResultSize, nextResultSize=$nextResultSize, messageType=$messageType, " +
            "customTypes=$refinedCustomTypes, senderUserIds=$senderUserIds, inclusive=$inclusive, reverse=$reverse, " +
            "messagePayloadFilter=$messagePayloadFilter)"
}

/** The message type code of [this] message, as [MessageSource] values name them. */
private fun BaseMessage.messageSourceValue(): String = when (this) {
    is chat.message.UserMessage -> MessageSource.USER.value
    is chat.message.FileMessage2 -> MessageSource.FILE.value
    else -> MessageSource.ADMIN.value
}
