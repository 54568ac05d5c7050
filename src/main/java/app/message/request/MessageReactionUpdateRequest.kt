/*
 * Describes an update to a message's reaction, using the same open or group reaction URL as
 * MessageReactionRequest. The JSON body adds the message id and an update time to the user id and
 * reaction.
 */
package app.message.request

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.JsonElements
import app.util.addValue
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class MessageReactionUpdateRequest(
    openChannel: Boolean,
    channelUrl: String,
    private val messageId: Long,
    private val reaction: String?,
    override val currentUserId: String?
) : GroupChannelRequest {
    override val url: String = if (openChannel) {
        String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        )
    } else {
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        )
    }

    override fun toRequestBody(): RequestBody = JsonObject().apply {
        addProperty("user_id", currentUserId)
        addProperty("msg_id", messageId)
        addValue("reaction", reaction)
        // The time is read when the body is built, so each call to toRequestBody stamps a new
        // millisecond value.
        addProperty("updated_at", System.currentTimeMillis())
    }.let(JsonElements::toRequestBody)
}
