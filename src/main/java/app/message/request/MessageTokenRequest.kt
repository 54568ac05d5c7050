/*
 * Describes a request on a single message of an open or group channel whose body carries only the
 * message token. The URL is fixed at construction from the encoded channel URL and the message id.
 */
package app.message.request

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.JsonElements
import app.util.addValue
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class MessageTokenRequest(
    openChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    private val messageToken: String?
) : GroupChannelRequest {
    /**
     * Mutable and false by default, so callers can set it after construction.
     */
    override var skipApiDedup = false
    override val url: String = if (openChannel) {
        String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        )
    } else {
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(),
            channelUrl.urlEncode(),
            messageId
        )
    }

    override fun toRequestBody(): RequestBody =
        JsonObject().apply { addValue("mesg_token", messageToken) }
            .let(JsonElements::toRequestBody)
}
