package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import channel.BaseChannel

/**
 * Class that represents open channel enter broadcast action
 */
internal class OpenChannelEnterAction(private val channel: BaseChannel) : (OpenChannelBaseHandler) -> Unit {
    override fun invoke(receiver: OpenChannelBaseHandler) {
        // Passed uncast, so any BaseChannel reaches onEntered.
        receiver.onEntered(channel)
    }
}
