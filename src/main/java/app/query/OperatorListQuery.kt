/*
 * Describes a request for a channel's operators. The endpoint is chosen once at construction from
 * the channel kind, and the optional token and the limit become query parameters.
 */
package app.query

import app.url.BodyRequest
import app.util.urlEncode
import app.api.Endpoint

class OperatorListQuery(
    isOpenChannel: Boolean,
    channelUrl: String,
    val token: String?,
    val limit: Int
) : BodyRequest {
    override val url: String
    private var done = false
    override val queryParams: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            // A null token still adds the "token" key, with an empty value.
            put("token", if (token != null) token!! else "")
            put("limit", limit.toString())
        }

    fun isDone(): Boolean {
        return done
    }

    init {
        url = if (isOpenChannel) {
            String.format(Endpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl(), urlEncode(channelUrl))
        } else {
            String.format(Endpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(), urlEncode(channelUrl))
        }
    }
}
