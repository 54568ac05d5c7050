/*
 * Describes a request for a channel's banned users. The endpoint is fixed once at construction
 * from the channel kind, and the paging token and limit go out as query parameters.
 */
package app.query

import app.url.BodyRequest
import app.util.urlEncode
import app.api.Endpoint

class BannedUserListQuery(
    isOpenChannel: Boolean,
    channelUrl: String,
    val token: String,
    val limit: Int
) : BodyRequest {
    override val url: String
    private var done = false
    override val queryParams: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("token", token)
            put("limit", limit.toString())
        }

    fun isDone(): Boolean {
        return done
    }

    /**
     * The channel URL is URL-encoded and then formatted into the open-channel or the group-channel
     * ban endpoint template.
     */
    init {
        url = if (isOpenChannel) {
            String.format(Endpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(), urlEncode(channelUrl))
        } else {
            String.format(Endpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(), urlEncode(channelUrl))
        }
    }
}
