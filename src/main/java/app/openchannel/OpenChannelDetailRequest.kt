/*
 * Describes a read of one open channel's details, always asking for pinned messages.
 */
package app.openchannel

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode

internal class OpenChannelDetailRequest(
    val channelUrl: String,
    private val isPublic: Boolean,
    val isReadOnly: Boolean
) : BodyRequest {
    /**
     * url(isPublic) chooses the endpoint variant, and the encoded channel URL fills its
     * placeholder.
     */
    override val url: String = Endpoint.OPENCHANNELS_CHANNELURL.url(isPublic).format(channelUrl.urlEncode())

    val isPrivate: Boolean = !isPublic

    override var skipApiDedup: Boolean = false

    override val queryParams get() = mutableMapOf(
        "show_pinned_messages" to true.toString()
    )

    /**
     * Requests with the same class and the same url share a key.
     */
    override val dedupKey: String get() = "${OpenChannelDetailRequest::class.java.simpleName}_$url"
}
