/*
 * Builds a mute call on the channel's mute endpoint, with the open or group template chosen by
 * isOpenChannel. The target user, reason and duration go in a JSON body rather than in the URL.
 */
package app.moderation

import app.util.addValue
import app.url.ChannelRequest
import app.api.Endpoint
import app.util.toRequestBody
import app.util.urlEncode

import com.google.gson.JsonObject

import okhttp3.RequestBody

internal class MuteRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val userId: String,
    private val description: String?,
    private val seconds: Int?
) : ChannelRequest {
    override var skipApiDedup: Boolean = false

    override val url: String = if (isOpenChannel) {
        String.format(Endpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(), urlEncode(channelUrl))
    } else {
        String.format(Endpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(), urlEncode(channelUrl))
    }

    override fun toRequestBody(): RequestBody {
        val json = JsonObject()
        json.addProperty("user_id", userId)

        json.addValue("description", description)

        // Seconds is sent as text, e.g. 60 becomes "60"; a null stays null when handed to
        // addValue.
        json.addValue("seconds", seconds?.toString())
        return json.toRequestBody()
    }
}
