/*
 * Builds the JSON body that updates an existing open channel, which is addressed by its URL in the
 * request path.
 */
package app.openchannel

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.addValue
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class UpdateOpenChannelJsonRequest(
    val channelUrl: String,
    val name: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val operatorIds: List<String>?
) : DeleteRequest2 {
    /**
     * The channel URL is URL-encoded and substituted into the public endpoint template.
     */
    override val url: String = Endpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncode())

    override var skipApiDedup = false

    override fun toRequestBody(): RequestBody {
        // Only the editable fields are written; the channel URL stays out of the body.
        val jsonObject = JsonObject()
        jsonObject.addValue("name", name)
        jsonObject.addValue("cover_url", coverUrl)
        jsonObject.addValue("data", data)
        jsonObject.addValue("custom_type", customType)
        jsonObject.addValue("operator_ids", operatorIds)
        return jsonObject.toRequestBody()
    }
}
