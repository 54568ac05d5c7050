/*
 * Builds the query for fetching message changes in one open or group channel, resuming from a
 * token or a timestamp. The endpoint is chosen once from isOpenChannel. queryParams is rebuilt on
 * each read from the Either value, the reply type and the payload filter.
 */
package app.message.request

import api.request.HttpClientType
import app.api.Endpoint
import app.payload.MessagePayloadFilter
import app.payload.putPayloadFilters
import app.url.BodyRequest
import app.util.Either
import app.util.putIfNotNull
import app.util.urlEncode
import chat.message.ReplyType

internal class ChannelMessagesRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val tokenOrTimestamp: Either<String?, Long>,
    val messagePayloadFilter: MessagePayloadFilter,
    val replyType: ReplyType,
    override val okHttpType: HttpClientType = HttpClientType.DEFAULT
) : BodyRequest {

    override val url: String =
        if (isOpenChannel) {
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(channelUrl.urlEncode())
        } else {
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(channelUrl.urlEncode())
        }

    val isNotBackSync: Boolean = okHttpType != HttpClientType.BACK_SYNC

    /**
     * Starts false and, being a var, can be changed after construction.
     */
    override var skipApiDedup: Boolean = false

    override val queryParams: Map<String, String?> get() {
        val params = hashMapOf<String, String?>()

        // Only one branch runs: a Left token goes through putIfNotNull, while a Right timestamp
        // such as 7 is written as change_ts "7".
        when (tokenOrTimestamp) {
            is Either.Left -> {
                params.putIfNotNull("token", tokenOrTimestamp.value)
            }
            is Either.Right -> {
                params["change_ts"] = tokenOrTimestamp.value.toString()
            }
        }

        params["include_reply_type"] = replyType.value
        params.putPayloadFilters(messagePayloadFilter)
        params["include_poll_details"] = "true"

        return params
    }
}
