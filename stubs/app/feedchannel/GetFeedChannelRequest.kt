// A stand-in for a missing piece of the chat SDK copy (app.feedchannel.GetFeedChannelRequest), written from its caller
// (ChannelCacheManager.getChannel) after the tree's OpenChannelDetailRequest: the GET of one feed channel.
package app.feedchannel

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode

internal class GetFeedChannelRequest(
    val channelUrl: String,
    private val isPublic: Boolean,
    val isReadOnly: Boolean,
) : BodyRequest {
    override val url: String = Endpoint.FEEDCHANNELS_CHANNELURL.url(isPublic).format(channelUrl.urlEncode())

    override val dedupKey: String get() = "${GetFeedChannelRequest::class.java.simpleName}_$url"
}
