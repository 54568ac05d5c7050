/*
 * Builds the request that creates a channel with an uploaded cover file and optional settings. The
 * URL is made once, at construction, from the encoded channelUrl. toRequestBody gathers the
 * non-file settings into a string map. FileUploads.createMultipartBody then combines that map and
 * coverFile, under the part name cover_file, into one body.
 */
package app.channel

import api.request.HttpClientType
import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.putIfNotNull
import app.util.urlEncode
import app.util.urlEncodeJoined
import app.util2.FileUploads
import okhttp3.RequestBody
import java.io.File

class CreateChannelRequest(
    private val channelUrl: String,
    private val isPublic: Boolean?,
    private val isDistinct: Boolean?,
    private val isDiscoverable: Boolean?,
    private val name: String?,
    private val coverFile: File,
    private val data: String?,
    private val customType: String?,
    private val accessCode: String?,
    private val messageSurvivalSeconds: Int?,
    private val operatorIds: List<String>?
): DeleteRequest2 {
    /**
     * Mutable switch that skipApiDedup returns directly; it stays false until a caller sets it.
     */
    var enabled: Boolean = false

    override val url = Endpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(
        channelUrl.urlEncode()
    )

    override val okHttpType: HttpClientType
        get() = HttpClientType.LONG

    override val skipApiDedup: Boolean
        get() = enabled

    override fun toRequestBody(): RequestBody {
        return HashMap<String, String>().apply {
            // The booleans, the Int and the id list are turned into strings with ?. so that a null
            // field reaches putIfNotNull as null rather than as the text "null".
            putIfNotNull("is_public", isPublic?.toString())
            putIfNotNull("is_distinct", isDistinct?.toString())
            putIfNotNull("is_discoverable", isDiscoverable?.toString())
            putIfNotNull("name", name)
            putIfNotNull("data", data)
            putIfNotNull("custom_type", customType)
            putIfNotNull("access_code", accessCode)
            putIfNotNull("message_survival_seconds", messageSurvivalSeconds?.toString())
            putIfNotNull("operator_ids", operatorIds?.urlEncodeJoined())
        }.let {
            FileUploads.createMultipartBody(coverFile, it, "cover_file")
        }
    }
}
