/*
 * Builds the request that sets a user's push trigger option for one channel. The URL is the user's
 * push preference endpoint plus the encoded channel URL, and the body holds only
 * push_trigger_option.
 */
package pushnotifications

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

/** Sets which push notifications the user receives from one group channel (PUT /users/{id}/push_preference/{channel_url}). */
internal class ChannelPushPreferenceRequest(
    channelUrl: String,
    private val pushTriggerOption: String,
    private val userId: String?
) : DeleteRequest2 {
    /**
     * The appended "/%s" takes the second format argument, the encoded channel URL, after the
     * encoded user id.
     */
    override val url: String =
        String.format(Endpoint.USERS_USERID_PUSH_PREFERENCE.publicUrl() + "/%s", userId?.urlEncode(), channelUrl.urlEncode())

    override val currentUserId: String? get() = userId

    override fun toRequestBody(): RequestBody =
        JsonObject().apply { addProperty("push_trigger_option", pushTriggerOption) }.toRequestBody()
}
