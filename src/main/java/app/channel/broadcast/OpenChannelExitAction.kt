package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import channel.BaseChannel

/**
 * Class that represents open channel exit broadcast action
 */
internal class OpenChannelExitAction(private val channel: BaseChannel) : (OpenChannelBaseHandler) -> Unit {
    override fun invoke(receiver: OpenChannelBaseHandler) {
        // Passed uncast, so no type check happens before the handler call.
        receiver.onLeft(channel)
    }
}
