/*
 * Callback that forwards a ready-made list of open channels unchanged to a handler's
 * onOpenChannelsChanged.
 */
package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import channel.OpenChannel

internal class BroadcastOpenChannelList(private val channels: List<OpenChannel>) : (OpenChannelBaseHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelBaseHandler) =
        broadcastOpenChannel.onOpenChannelsChanged(channels)
}
