package app.channel.broadcast

import app.handler.BaseChannelHandler

internal class BroadcastChannelPair(private val channelInfo: ChannelInfo) : (BaseChannelHandler) -> Unit {

    /**
     * Sends the url and channel type separately, not the ChannelInfo object itself.
     */
    override fun invoke(handler: BaseChannelHandler) =
        handler.onChanged(channelInfo.channelUrl, channelInfo.channelType)
}
