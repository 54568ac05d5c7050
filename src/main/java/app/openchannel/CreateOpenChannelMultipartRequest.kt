/*
 * Builds a multipart request that creates an open channel with an uploaded cover image, using the
 * same public endpoint as the JSON variant. Text fields go into a string map, and the file part is
 * named cover_file.
 */
package app.openchannel

import app.api.Endpoint
import app.util2.FileUploads
import app.url.GroupChannelRequest
import app.util.putIfNotNull
import app.util.urlEncodeJoined
import exception.ApiException
import java.io.File
import okhttp3.RequestBody

internal class CreateOpenChannelMultipartRequest(
    val name: String?,
    val channelUrl: String?,
    val coverFile: File,
    val data: String?,
    val customType: String?,
    val operatorIds: List<String>?,
    val isEphemeral: Boolean?,
) : GroupChannelRequest {

    override val url: String = Endpoint.OPENCHANNELS.publicUrl()

    override var skipApiDedup: Boolean = false

    @Throws(ApiException::class)
    override fun toRequestBody(): RequestBody {
        val params = hashMapOf<String, String>().apply {
            putIfNotNull("name", name)
            putIfNotNull("channel_url", channelUrl)
            putIfNotNull("data", data)
            putIfNotNull("custom_type", customType)
            // The map holds strings only, so urlEncodeJoined collapses the operator id list into
            // one string.
            putIfNotNull("operator_ids", operatorIds?.urlEncodeJoined())
            putIfNotNull("is_ephemeral", isEphemeral?.toString())
        }
        return FileUploads.createMultipartBody(coverFile, params, "cover_file")
    }

}
