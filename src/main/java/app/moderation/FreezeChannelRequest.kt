/*
 * Describes a freeze or unfreeze call for a group channel: the URL carries the encoded channel,
 * and the body carries the flag.
 */
package app.moderation

import app.util.toRequestBody
import app.util.urlEncode
import app.url.GetRequest
import app.api.Endpoint

import com.google.gson.JsonObject

import okhttp3.RequestBody

internal class FreezeChannelRequest(channelUrl: String, private val freeze: Boolean) : GetRequest {
    override var skipApiDedup: Boolean = false

    override val url: String = String.format(Endpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl(), urlEncode(channelUrl))

    /**
     * The body is a one-key JSON object, e.g. {"freeze":true}.
     */
    override fun toRequestBody(): RequestBody {
        val json = JsonObject()
        json.addProperty("freeze", freeze)
        return json.toRequestBody()
    }
}
