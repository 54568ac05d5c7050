/*
 * Builds the JSON body that invites users to a channel, sending userIds as a user_ids array; the
 * URL is made from the encoded channelUrl when the object is created.
 */
package app.channel

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.toJsonArray
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class InviteRequest(
    private val channelUrl: String,
    private val userIds: List<String>
): GroupChannelRequest {
    /**
     * Defaults to false and is returned unchanged by skipApiDedup.
     */
    var enabled: Boolean = false

    override val url =
        Endpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl().format(
            channelUrl.urlEncode()
        )

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            add("user_ids", userIds.toJsonArray())
        }.toRequestBody()
    }

    override val skipApiDedup: Boolean
        get() = enabled
}
