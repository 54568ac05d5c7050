/*
 * Holds the options for loading a list of messages, on top of BaseMessageListParams, and adds a
 * reply-type filter and a subchannel-only flag. Instances are built empty, built through the full
 * constructor, cloned with copy or copyWith, or made by createFromDirection for sync requests.
 * matches first applies the base class check and then rejects replies according to replyType. The
 * count helpers tally messages against a createdAt timestamp.
 */
package app.query2

import app.util.pairOfEithers
import channel.MessageSource
import chat.changelog.MessageSync
import chat.message.BaseMessage
import chat.message.ReplyType
import app.payload.MessagePayloadFilter
import app.log.Logger
import app.log.Logger2

/**
 * Message list load options.
 */
public class MessageListParams : BaseMessageListParams {

    /**
     * `ReplyType` with which to filter the list of messages to get.
     * The values include the following:
     * - `ReplyType::all`     - Gets all messages.
     * - `ReplyType::none`     - Gets the messages that are not reply type. (Default)
     * - `ReplyType::onlyReplyToChannel` - Get the messages that are not reply type or that replied to channel.
     *
     */
    public var replyType: ReplyType = ReplyType.NONE

    /**
     * A Boolean value for whether to get the messages from subchannel only.
     * The default value is `false`.
     */
    public var showSubchannelMessagesOnly: Boolean = false

    /**
     * Leaves the base defaults in place, with replyType NONE and showSubchannelMessagesOnly false;
     * copyWith and createFromDirection start from this and then assign fields.
     */
    public constructor()

    /**
     * The shared filters go to the base constructor first, and the two subclass fields are
     * assigned after it, replacing their initializer values.
     */
    public constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageType: MessageSource,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean
    ) : super(
        previousResultSize,
        nextResultSize,
        messageType,
        customTypes,
        senderUserIds,
        inclusive,
        reverse,
        messagePayloadFilter
    ) {
        ReplyType.Companion
        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    /**
     * Passes refinedCustomTypes, not customTypes, as the custom-type argument, and carries every
     * other field over unchanged.
     */
    public fun copy(): MessageListParams {
        return MessageListParams(
            previousResultSize,
            nextResultSize,
            messageType,
            this.refinedCustomTypes,
            senderUserIds,
            inclusive,
            reverse,
            messagePayloadFilter,
            replyType,
            showSubchannelMessagesOnly
        )
    }

    /**
     * Every parameter defaults to the current value, so a caller names only the fields to change;
     * a new instance is filled field by field instead of going through the full constructor.
     */
    public fun copyWith(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageSource = this.messageType,
        @Suppress("DEPRECATION")
        customType: String? = this.customType,
        customTypes: Collection<String>? = this.refinedCustomTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyType = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly
    ): MessageListParams {
        return MessageListParams().also { instance ->
            instance.previousResultSize = previousResultSize
            instance.nextResultSize = nextResultSize
            instance.messageType = messageTypeFilter
            // toMutableList makes a new list, so later edits to the copy's senderUserIds leave the
            // caller's list unchanged.
            instance.senderUserIds = senderUserIds?.toMutableList()
            instance.inclusive = inclusive
            instance.reverse = reverse
            instance.messagePayloadFilter = messagePayloadFilter.copy()
            instance.replyType = replyType
            instance.showSubchannelMessagesOnly = showSubchannelMessagesOnly

            // Picks between the plural customTypes and the deprecated single customType, using the
            // current and requested value of each. Only non-null results are written, so a null
            // result keeps the new instance's default.
            val (singletonCustomTypes, singletonCustomType) = pairOfEithers(
                this.customTypes, customTypes,
                @Suppress("DEPRECATION")
                this.customType, customType
            )
            if (singletonCustomTypes != null) {
                instance.customTypes = singletonCustomTypes.toMutableList()
            }
            if (singletonCustomType != null) {
                @Suppress("DEPRECATION")
                instance.customType = singletonCustomType
            }
        }
    }

    /**
     * Example: createdAt values 10, 20, 20 with timestamp 20 give 1.
     */
    public fun countMessagesNotAt(messages: List<BaseMessage>, timestamp: Long): Int {
        return messages.count { it.createdAt != timestamp }
    }

    /**
     * Strictly later: a message created exactly at timestamp is counted here and in
     * countMessagesBefore by neither, so after plus before equals countMessagesNotAt.
     */
    public fun countMessagesAfter(messages: List<BaseMessage>, timestamp: Long): Int {
        return messages.count { it.createdAt > timestamp }
    }

    public fun countMessagesBefore(messages: List<BaseMessage>, timestamp: Long): Int {
        return messages.count { it.createdAt < timestamp }
    }

    /**
     * The base filters run first. Under NONE any message with parentMessageId > 0 is rejected.
     * Under ONLY_REPLY_TO_CHANNEL only replies that are not resolved as sent to the channel are
     * rejected. Every other reply type passes.
     */
    override fun matches(message: BaseMessage): Boolean {
        if (!super.matches(message)) return false

        when (replyType) {
            ReplyType.NONE -> {
                if (message.parentMessageId > 0) {
                    Logger.e("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}")
                    return false
                }
            }

            // Example: parentMessageId 5 with resolvedReplyToChannel true is kept; with false it
            // is rejected. A message with parentMessageId 0 is always kept.
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                if (
                    message.parentMessageId > 0 &&
                    !message.resolvedReplyToChannel
                ) {
                    Logger.e("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}, isReplyToChannel: ${message.resolvedReplyToChannel}")
                    return false
                }
            }
            else -> {
                // Other reply types match any message.
            }
        }

        return true
    }

    override fun toString(): String {
        return "MessageListParams(replyType=$replyType, showSubchannelMessagesOnly=$showSubchannelMessagesOnly) " + super.toString()
    }

    public companion object {
        /**
         * Only the requested side gets the limit: PREV with limit 30 gives [30, 0], NEXT gives [0,
         * 30], and any other direction gives [0, 0]. The message is inclusive, its filters are
         * cleared and replyType is ALL, so matches keeps replies of every kind.
         */
        internal fun createFromDirection(direction: MessageSync.Direction, limit: Int): MessageListParams {
            val previousResultSize = if (direction == MessageSync.Direction.PREV) limit else 0
            val nextResultSize = if (direction == MessageSync.Direction.NEXT) limit else 0
            return MessageListParams().also {
                it.previousResultSize = previousResultSize
                it.nextResultSize = nextResultSize
                it.inclusive = true
                it.customTypes = null
                it.senderUserIds = null
                it.messageType = MessageSource.ALL
                it.replyType = ReplyType.ALL
                it.messagePayloadFilter = MessagePayloadFilter.default()
            }
        }
    }
}
