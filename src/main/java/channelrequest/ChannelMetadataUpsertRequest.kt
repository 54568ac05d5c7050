/*
 * Builds a request that sends channel metadata together with a caller-chosen upsert flag. It uses
 * the same open or group channel endpoint as the plain metadata request.
 */
package channelrequest

import app.api.Endpoint
import app.url.GetRequest
import app.util.JsonElements
import app.util.toJsonObject
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class ChannelMetadataUpsertRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val metaDataMap: Map<String, String>,
    private val upsert: Boolean
) : GetRequest {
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
        bodyObject.add("metadata", metaDataMap.toJsonObject())
        // The body holds three fields: the metadata object, the caller's upsert boolean, and
        // include_ts set to true.
        bodyObject.addProperty("upsert", upsert)
        bodyObject.addProperty("include_ts", true)
        return JsonElements.toRequestBody(bodyObject)
    }

    override var skipApiDedup = false
}
