/*
 * Builds a multipart update of an open channel that uploads a new cover image as the cover_file
 * part, alongside the text fields.
 */
package app.openchannel

import app.api.Endpoint
import app.util2.FileUploads
import app.url.DeleteRequest2
import app.util.putIfNotNull
import app.util.urlEncode
import app.util.urlEncodeJoined
import exception.ApiException
import java.io.File
import okhttp3.RequestBody

internal class UpdateOpenChannelMultipartRequest(
    val channelUrl: String,
    val name: String?,
    val coverFile: File,
    val data: String?,
    val customType: String?,
    val operatorIds: List<String>?,
) : DeleteRequest2 {
    override var skipApiDedup: Boolean = false

    @Throws(ApiException::class)
    override fun toRequestBody(): RequestBody {
        val params = hashMapOf<String, String>().apply {
            putIfNotNull("name", name)
            putIfNotNull("data", data)
            putIfNotNull("custom_type", customType)
            // Operator ids are joined into one string because the form map holds strings only.
            putIfNotNull("operator_ids", operatorIds?.urlEncodeJoined())
        }
        return FileUploads.createMultipartBody(coverFile, params, "cover_file")
    }

    /**
     * This is a getter, so the path is rebuilt from channelUrl on every access rather than stored.
     */
    override val url: String
        get() = Endpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncode())
}
