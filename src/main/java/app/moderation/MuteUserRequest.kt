/*
 * Builds the per-user mute URL, choosing the open- or group-channel template. The channel URL and
 * user id fill the template in that order, each passed through urlEncode.
 */
package app.moderation

import app.util.urlEncode
import app.url.GroupChannelRequest
import app.api.Endpoint

internal class MuteUserRequest(isOpenChannel: Boolean, channelUrl: String, userId: String) : GroupChannelRequest {
    override var skipApiDedup: Boolean = false

    override val url: String = if (isOpenChannel) {
        String.format(Endpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl(), urlEncode(channelUrl), urlEncode(userId))
    } else {
        String.format(Endpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl(), urlEncode(channelUrl), urlEncode(userId))
    }
}
