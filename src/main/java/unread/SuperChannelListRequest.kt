package unread

import app.api.Endpoint
import app.query2.GroupChannelTotalUnreadChannelCountParams
import app.url.BodyRequest
import app.util.urlEncode

/** Counts the user's group channels with unread messages, by super channel filter and custom types (GET). */
class SuperChannelListRequest(
    private val params: GroupChannelTotalUnreadChannelCountParams,
    override val currentUserId: String?
) : BodyRequest {
    override val url: String =
        String.format(Endpoint.USERS_USERID_GROUPCHANNELCOUNT.publicUrl(), currentUserId?.urlEncode())

    override val queryParams: Map<String, String?>
        get() = mapOf("super_mode" to params.superChannelFilter.value, "state" to "unread")

    override val listQueryParams: Map<String, Collection<String>>
        get() = params.channelCustomTypes?.let { mapOf("custom_types" to it) } ?: emptyMap()
}
