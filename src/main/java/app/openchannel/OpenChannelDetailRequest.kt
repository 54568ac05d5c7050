package app.openchannel

import api.Endpoint
import app.url.GetRequest
import app.util.urlEncode

internal class OpenChannelDetailRequest(
    val channelUrl: String,
    private val isPublic: Boolean,
    override val isReadOnly: Boolean
) : GetRequest {
    /**
     * isPublic selects the endpoint variant. The channel URL is encoded before it goes into the
     * path.
     */
    override val url: String = Endpoint.OPENCHANNELS_CHANNELURL.url(isPublic).format(channelUrl.urlEncode())

    override val isPrivate: Boolean = !isPublic

    override var pending: Boolean = false

    override fun queryParams() = mutableMapOf(
        "show_pinned_messages" to true.toString()
    )

    /**
     * The key holds the full url, so public and private lookups of one channel are cached
     * separately.
     */
    override fun cacheKey(): String = "${OpenChannelDetailRequest::class.java.simpleName}_$url"
}
