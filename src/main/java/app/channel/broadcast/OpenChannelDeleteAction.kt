package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import channel.BaseChannel
import channel.OpenChannel

/**
 * Class that represents open channel delete broadcast action
 */
internal class OpenChannelDeleteAction(private val channel: BaseChannel) : (OpenChannelBaseHandler) -> Unit {
    override fun invoke(receiver: OpenChannelBaseHandler) {
        // The cast throws ClassCastException unless the channel is an OpenChannel.
        receiver.onDeleted(channel as OpenChannel)
    }
}
