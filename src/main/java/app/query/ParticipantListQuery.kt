/*
 * Describes a participant-list request for open channels only. The channel URL is encoded into the
 * participants endpoint once, and the token and limit go out as query parameters.
 */
package app.query

import app.url.BodyRequest
import app.util.urlEncode
import app.api.Endpoint

class ParticipantListQuery(channelUrl: String, val token: String, val limit: Int) : BodyRequest {
    override val url: String
    private var done = false
    override val queryParams: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("token", token!!)
            put("limit", limit.toString())
        }

    fun isDone(): Boolean {
        return done
    }

    init {
        url = String.format(Endpoint.OPENCHANNELS_CHANNELURL_PARTICIPANTS.publicUrl(), urlEncode(channelUrl))
    }
}
