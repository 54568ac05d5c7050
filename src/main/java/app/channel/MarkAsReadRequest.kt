/*
 * Builds the JSON body that marks a channel's messages as read for userId, with optional
 * message_ids.
 */
package app.channel

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.addValue
import app.util.putIfNotEmptyCollection
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class MarkAsReadRequest(
    private val channelUrl: String,
    private val userId: String?,
    private val messageIds: List<Long> = emptyList()
): DeleteRequest2 {
    override val url =
        Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD.publicUrl().format(
            channelUrl.urlEncode()
        )

    /**
     * This is true for every instance, unlike the other requests here, whose enabled flag defaults
     * to false.
     */
    override val skipApiDedup: Boolean
        get() = true

    override val currentUserId: String?
        get() = userId

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            addValue("user_id", currentUserId)
            // messageIds defaults to an empty list, so a caller that passes none hands this helper
            // an empty collection.
            putIfNotEmptyCollection(
                key = "message_ids",
                value = messageIds
            )
        }.toRequestBody()
    }
}
