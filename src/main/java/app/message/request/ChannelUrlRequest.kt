/*
 * Builds the URL for one channel, picking the open or group channel template and filling it with
 * the URL-encoded channel URL; it sends no body or query.
 */
package app.message.request

import app.api.Endpoint
import app.url.GroupChannelRequest
import app.util.urlEncode

internal class ChannelUrlRequest(
    openChannel: Boolean,
    channelUrl: String
) : GroupChannelRequest {
    override var skipApiDedup = false
    override val url: String =
        if (openChannel) String.format(
            Endpoint.OPENCHANNELS_CHANNELURL.publicUrl(),
            channelUrl.urlEncode()
        ) else String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL.publicUrl(),
            channelUrl.urlEncode()
        )
}
