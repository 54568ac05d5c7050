/*
 * Describes a request for the messages inside a gap between two cached ranges of a channel. The
 * URL is fixed at construction from the gap params' channel URL. The two query getters rebuild
 * their maps on every access, so later changes to the params objects show up in what is sent.
 * Single values go into queryParams and multi-valued filters into listQueryParams.
 */
package app.message.request

import app.api.Endpoint
import app.payload.putPayloadFilters
import app.query2.GapCheckParams
import app.query2.MessageListParams
import app.url.BodyRequest
import app.util.putIfCondition
import app.util.urlEncode
import channel.RoomType

internal class GapMessageListRequest(
    private val messageListParams: MessageListParams,
    private val hugeGapParams: GapCheckParams,
    private val checkingContinuousMessages: Boolean,
    currentUserId: String?
) : BodyRequest {
    override val currentUserId = currentUserId
    override val url: String =
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_GAP.publicUrl(),
            hugeGapParams.channelUrl.urlEncode()
        )

    override val queryParams: Map<String, String?>
        get() = mutableMapOf<String, String?>().apply {
            putPayloadFilters(messageListParams.messagePayloadFilter)
            put("include_poll_details", "true")
            put("message_type", messageListParams.messageType.value)
            put("reverse", messageListParams.reverse.toString())

            // show_subchannel_messages_only is only sent for open channels.
            if (hugeGapParams.channelType == RoomType.OPEN)
                put("show_subchannel_messages_only", messageListParams.showSubchannelMessagesOnly.toString())

            // The wildcard is used when no custom types are given; a non-empty list goes through
            // listQueryParams instead, so only one of the two maps carries this key.
            putIfCondition("custom_types", "*") {
                messageListParams.customTypes.isNullOrEmpty()
            }
            put("include_reply_type", messageListParams.replyType.value)

            // Each side of the gap is sent as a start timestamp, an end timestamp and a cache
            // count.
            put("prev_start_ts", hugeGapParams.prevStartTs.toString())
            put("prev_end_ts", hugeGapParams.prevEndTs.toString())
            put("prev_cache_count", hugeGapParams.prevCount.toString())
            put("next_start_ts", hugeGapParams.nextStartTs.toString())
            put("next_end_ts", hugeGapParams.nextEndTs.toString())
            put("next_cache_count", hugeGapParams.nextCount.toString())

            // The flag is added only when true, so a false value leaves the key out rather than
            // sending "false".
            putIfCondition("checking_continuous_messages", checkingContinuousMessages.toString()) {
                checkingContinuousMessages
            }
        }

    override val listQueryParams: Map<String, Collection<String>>
        get() = mutableMapOf<String, Collection<String>>().apply {
            val senderUserIds = messageListParams.senderUserIds
            // A null or empty sender list adds no sender_user_id key.
            if (senderUserIds != null) {
                putIfCondition("sender_user_id", senderUserIds) {
                    senderUserIds.isNotEmpty()
                }
            }
            val customTypes = messageListParams.customTypes
            if (customTypes != null) {
                putIfCondition("custom_types", customTypes) {
                    customTypes.isNotEmpty()
                }
            }
        }
}
