// A stand-in for a missing piece of the chat SDK copy (app.groupchannel.GetGroupChannelRequest), written from its caller
// (ChannelCacheManager.getChannel) after the tree's OpenChannelDetailRequest: the GET of one group channel.
package app.groupchannel

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode

internal class GetGroupChannelRequest(
    val channelUrl: String,
    private val isPublic: Boolean,
    private val withMembers: Boolean,
    val isReadOnly: Boolean,
) : BodyRequest {
    override val url: String = Endpoint.GROUPCHANNELS_CHANNELURL.url(isPublic).format(channelUrl.urlEncode())

    override val queryParams get() = mutableMapOf(
        "show_member" to withMembers.toString(),
        "show_read_receipt" to true.toString(),
        "show_delivery_receipt" to true.toString(),
        "show_pinned_messages" to true.toString(),
    )

    override val dedupKey: String get() = "${GetGroupChannelRequest::class.java.simpleName}_$url"
}
