/*
 * Describes a reaction request on one message. The URL is built from the open or group template,
 * the encoded channel URL and the message id. The JSON body holds the current user id and the
 * reaction.
 */
package app.message.request

import app.api.Endpoint
import app.url.ChannelRequest
import app.util.JsonElements
import app.util.addValue
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class MessageReactionRequest(
    openChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    private val reaction: String?,
    currentUserId: String?
) : ChannelRequest {
    override val currentUserId = currentUserId
    override val url: String =
        if (openChannel) String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        ) else String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        )

    /**
     * Builds a new body on each call from currentUserId and reaction.
     */
    override fun toRequestBody(): RequestBody {
        val o = JsonObject()
        o.addProperty("user_id", currentUserId)
        o.addValue("reaction", reaction)
        return JsonElements.toRequestBody(o)
    }
}
