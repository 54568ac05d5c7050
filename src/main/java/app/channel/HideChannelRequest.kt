/*
 * Builds the JSON body that hides a channel; its URL is made once from the encoded channelUrl.
 */
package app.channel

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class HideChannelRequest(
    channelUrl: String,
    private val hidePreviousMessages: Boolean,
    private val allowAutoUnhide: Boolean,
    private val userId: String?
): DeleteRequest2 {
    override val url =
        Endpoint.GROUPCHANNELS_CHANNELURL_HIDE.publicUrl().format(
            channelUrl.urlEncode()
        )

    override val currentUserId: String?
        get() = userId

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            // Gson's addProperty stores a null String as JsonNull, so a null userId is still sent
            // as user_id: null.
            addProperty("user_id", currentUserId)
            addProperty("hide_previous_messages", hidePreviousMessages)
            addProperty("allow_auto_unhide", allowAutoUnhide)
        }.toRequestBody()
    }
}
