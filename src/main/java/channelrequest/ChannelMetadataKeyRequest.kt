/*
 * Builds the request for a single metadata key of a channel. It picks the open-channel or
 * group-channel endpoint, and it sends a JSON body that asks for timestamps.
 */
package channelrequest

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.JsonElements
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

open class ChannelMetadataKeyRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    key: String
) : GroupChannelRequest {

    /**
     * The channel URL and the key are both URL-encoded and then filled into the endpoint's format
     * string in that order. The template must therefore take the channel first and the key second.
     */
    override val url: String = if (isOpenChannel) {
        String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_METADATA_KEY.publicUrl(),
            channelUrl.urlEncode(),
            key.urlEncode()
        )
    } else {
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_METADATA_KEY.publicUrl(),
            channelUrl.urlEncode(),
            key.urlEncode()
        )
    }

    override fun toRequestBody(): RequestBody {
        val bodyObject = JsonObject()
        // The flag is sent as the string "true", not as a JSON boolean.
        bodyObject.addProperty("include_ts", "true")
        return JsonElements.toRequestBody(bodyObject)
    }

    override var skipApiDedup = false

}
