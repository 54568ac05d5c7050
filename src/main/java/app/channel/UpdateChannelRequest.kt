/*
 * Builds the JSON body that changes a channel's settings. Unlike the multipart
 * CreateChannelRequest, it gives the cover as a cover_url string. Each setting goes to addValue in
 * its own type, so the booleans and the Int are not turned into strings here. The URL is fixed
 * from the encoded channelUrl at construction.
 */
package app.channel

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.addValue
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class UpdateChannelRequest(
    private val channelUrl: String,
    private val isPublic: Boolean?,
    private val isDistinct: Boolean?,
    private val isDiscoverable: Boolean?,
    private val name: String?,
    private val coverUrl: String?,
    private val data: String?,
    private val customType: String?,
    private val accessCode: String?,
    private val messageSurvivalSeconds: Int?,
    private val operatorIds: List<String>?
): DeleteRequest2 {
    /**
     * Defaults to false; skipApiDedup returns it directly.
     */
    var enabled: Boolean = false

    override val url = Endpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(
        channelUrl.urlEncode()
    )

    override val skipApiDedup: Boolean
        get() = enabled

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            addValue("is_public", isPublic)
            addValue("is_distinct", isDistinct)
            addValue("is_discoverable", isDiscoverable)
            addValue("name", name)
            addValue("cover_url", coverUrl)
            addValue("data", data)
            addValue("custom_type", customType)
            addValue("access_code", accessCode)
            addValue("message_survival_seconds", messageSurvivalSeconds)
            // The id list goes to addValue as a List, whereas CreateChannelRequest joins it into
            // one string with urlEncodeJoined.
            addValue("operator_ids", operatorIds)
        }.toRequestBody()
    }
}
