/*
 * Builds a request that carries a whole map of channel metadata to the open or group channel
 * metadata endpoint as a JSON body.
 */
package channelrequest

import app.api.Endpoint
import app.url.ChannelRequest
import app.util.JsonElements
import app.util.toJsonObject
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class ChannelMetadataRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val metaDataMap: Map<String, String>
) : ChannelRequest {
    override val url: String = if (isOpenChannel) {
        String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl(),
            channelUrl.urlEncode()
        )
    } else {
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl(),
            channelUrl.urlEncode()
        )
    }

    override fun toRequestBody(): RequestBody {
        val bodyObject = JsonObject()
        // The map is nested under "metadata". Here include_ts is a JSON boolean, unlike the string
        // "true" used by the single-key request.
        bodyObject.add("metadata", metaDataMap.toJsonObject())
        bodyObject.addProperty("include_ts", true)
        return JsonElements.toRequestBody(bodyObject)
    }

    override var skipApiDedup = false

}
