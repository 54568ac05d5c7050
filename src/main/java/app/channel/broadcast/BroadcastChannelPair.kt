package app.channel.broadcast

import app.handler.BaseChannelHandler

internal class BroadcastChannelPair(private val channelInfo: ChannelInfo) : (BaseChannelHandler) -> Unit {

    /**
     * Sends the url and adapter separately, not the ChannelInfo object itself.
     */
    override fun invoke(handler: BaseChannelHandler) =
        handler.onChannelUrlChanged(channelInfo.url, channelInfo.adapter)
}
