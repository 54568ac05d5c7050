/*
 * Builds the JSON body for leaving a channel, carrying the user id and an operator-status key that
 * is handled by putIf.
 */
package app.channel

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.putIf
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import okhttp3.RequestBody

class LeaveChannelRequest(
    private val channelUrl: String,
    private val shouldRemoveOperatorStatus: Boolean,
    private val userId: String?
): DeleteRequest2 {
    /**
     * The string template turns the result of publicUrl() into a String before format inserts the
     * encoded channelUrl.
     */
    override val url =
        "${Endpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl()}".format(
            channelUrl.urlEncode()
        )

    override val currentUserId: String?
        get() = userId

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            addProperty("user_id", currentUserId)
            // The value passed is always true. shouldRemoveOperatorStatus goes in only as the
            // predicate, a bound property reference that is read when putIf calls it.
            putIf(
                key = "should_remove_operator_status",
                value = true,
                predicate = this@LeaveChannelRequest::shouldRemoveOperatorStatus
            )
        }.toRequestBody()
    }
}
