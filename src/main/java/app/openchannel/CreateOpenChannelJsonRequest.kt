/*
 * Builds the JSON body for creating an open channel, sent to the public open-channels endpoint,
 * with each argument under its snake_case key.
 */
package app.openchannel

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.addValue
import app.util.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class CreateOpenChannelJsonRequest(
    val name: String?,
    val channelUrl: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val operatorIds: List<String>?,
    val isEphemeral: Boolean?,
) : GroupChannelRequest {

    /**
     * Fixed at construction; the requested channel URL travels in the body, not the path.
     */
    override val url: String = Endpoint.OPENCHANNELS.publicUrl()

    override var skipApiDedup: Boolean = false

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            addValue("name", name)
            addValue("channel_url", channelUrl)
            addValue("cover_url", coverUrl)
            addValue("data", data)
            addValue("custom_type", customType)
            addValue("operator_ids", operatorIds)
            // The flag is passed as the string "true" or "false", or as null when unset.
            addValue("is_ephemeral", isEphemeral?.toString())
        }.toRequestBody()
    }
}
