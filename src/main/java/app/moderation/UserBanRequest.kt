/*
 * Builds a ban call on the channel's ban endpoint, with the open or group template chosen by
 * isOpenChannel. It sends the user id, an optional description and a duration as a JSON body.
 */
package app.moderation

import app.util.addValue
import app.url.ChannelRequest
import app.api.Endpoint
import app.util.toRequestBody
import app.util.urlEncode

import com.google.gson.JsonObject

import okhttp3.RequestBody

internal class UserBanRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val userId: String,
    private val description: String?,
    private val seconds: Int
) : ChannelRequest {
    override var skipApiDedup: Boolean = false

    override val url: String = if (isOpenChannel) {
        String.format(Endpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(), urlEncode(channelUrl))
    } else {
        String.format(Endpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(), urlEncode(channelUrl))
    }

    override fun toRequestBody(): RequestBody {
        val json = JsonObject()
        json.addProperty("user_id", userId)

        json.addValue("description", description)

        // Unlike description, seconds is non-null here, so it is always written, as text: 300
        // becomes "300".
        json.addProperty("seconds", seconds.toString())
        return json.toRequestBody()
    }
}
