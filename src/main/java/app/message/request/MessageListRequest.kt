/*
 * Builds a request for the messages around one anchor of a channel, using the open or group
 * endpoint as openChannel picks. The anchor is either a message id or a timestamp, and the page
 * sizes and filters come from the params object. MessageListParams and ThreadMessageListParams add
 * different reply settings. Both query getters recompute on each access, while url and
 * isNotBackSync are fixed at construction.
 */
package app.message.request

import app.api.Endpoint
import api.request.HttpClientType
import app.payload.putPayloadFilters
import app.query2.BaseMessageListParams
import app.query2.MessageListParams
import app.query2.ThreadMessageListParams
import app.url.BodyRequest
import app.util.Either
import app.util.putIfCondition
import app.util.putIfNotNull
import app.util.urlEncode
import channel.MessageSource
import chat.message.ReplyType

/**
 * Request for the messages around a message id or timestamp of a channel.
 */
internal class MessageListRequest(
    private val openChannel: Boolean,
    channelUrl: String,
    private val ts: Long,
    private val idOrTimestamp: Either<Long, Long>,
    private val messageListParams: BaseMessageListParams,
    private val source: MessageListSource,
    val isCacheable: Boolean = true,
    private val checkingContinuousMessages: Boolean = false,
    private val hasNext: Boolean = false,
    override val okHttpType: HttpClientType = HttpClientType.DEFAULT
) : BodyRequest {
    override var skipApiDedup = false
    override val url: String = if (openChannel) {
        String.format(Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(), channelUrl.urlEncode())
    } else {
        String.format(Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(), channelUrl.urlEncode())
    }
    /**
     * True for every client type except BACK_SYNC.
     */
    val isNotBackSync = okHttpType != HttpClientType.BACK_SYNC

    override val queryParams: Map<String, String?>
        get() = mutableMapOf<String, String?>().apply {
            put("is_sdk", "true")
            // A ts of zero or less leaves parent_message_id out.
            if (ts > 0) put("parent_message_id", ts.toString())
            // Left sends the value as message_id and Right as message_ts, so exactly one of the
            // two keys is set.
            when (val id = idOrTimestamp) {
                is Either.Left -> put("message_id", id.value.toString())
                is Either.Right -> put("message_ts", id.value.toString())
            }
            put("prev_limit", messageListParams.previousResultSize.toString())
            put("next_limit", messageListParams.nextResultSize.toString())
            put("reverse", messageListParams.reverse.toString())

            // && binds tighter than ||, so this is true when inclusive is set or both sizes are
            // positive; for example, inclusive=false with sizes 20 and 20 gives true, but sizes 0
            // and 20 give false.
            put(
                "include",
                (
                    messageListParams.inclusive
                        ||
                        messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0
                    ).toString()
            )
            val messageType = messageListParams.messageType
            // MessageSource.ALL maps to null, so no message_type is sent for it.
            putIfNotNull(
                "message_type",
                if (messageType == MessageSource.ALL) null else messageType.value
            )
            // An empty refined list sends the wildcard here; a non-empty one goes through
            // listQueryParams instead.
            if (messageListParams.refinedCustomTypes.isEmpty()) {
                put("custom_types", "*")
            }
            putPayloadFilters(messageListParams.messagePayloadFilter)
            put("include_poll_details", "true")
            when (messageListParams) {
                is MessageListParams -> {
                    put("include_reply_type", messageListParams.replyType.value)
                    // Sent only for open channels and only when enabled; otherwise the key is
                    // omitted.
                    if (messageListParams.showSubchannelMessagesOnly && openChannel) {
                        put("show_subchannel_messages_only", "true")
                    }
                }

                is ThreadMessageListParams -> {
                    // Thread listings always ask for every reply type; any other params subtype
                    // adds no include_reply_type.
                    put("include_reply_type", ReplyType.ALL.value)
                }
            }
            putIfCondition("checking_continuous_messages", checkingContinuousMessages.toString()) {
                checkingContinuousMessages
            }
            putIfCondition("checking_has_next", hasNext.toString()) {
                hasNext
            }
            put("sdk_source", source.value)
        }

    override val listQueryParams: Map<String, Collection<String>>
        get() = mutableMapOf<String, Collection<String>>().apply {
            // ifEmpty turns empty collections into null, so putIfNotNull adds no key for them.
            val customTypes = messageListParams.refinedCustomTypes.ifEmpty { null }
            val senderIds = messageListParams.senderUserIds?.toList()
            putIfNotNull("custom_types", customTypes)
            putIfNotNull("sender_ids", senderIds?.ifEmpty { null })
        }

}
