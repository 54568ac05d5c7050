package app.moderation

import app.util.urlEncode
import app.url.BodyRequest
import app.api.Endpoint

/**
 * Targets the current user's own mute entry. MuteUserRequest takes an explicit user id instead.
 */
internal class MuteQuery(isOpenChannel: Boolean, channelUrl: String, override val currentUserId: String?) : BodyRequest {
    override val url: String

    init {
        val endpoint = if (isOpenChannel) Endpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl() else Endpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
        // The user segment of the URL is the current user's id.
        url = String.format(endpoint, urlEncode(channelUrl), currentUserId?.let { urlEncode(it) })
    }
}
