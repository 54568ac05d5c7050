package app.channel.broadcast

import app.handler.BaseChannelHandler
import channel.BaseChannel
import chat.message.BaseMessage

/**
 * A class that represents channel notify broadcast action.
 */
internal class ChannelNotifyAction(private val channel: BaseChannel, private val message: BaseMessage) : (BaseChannelHandler) -> Unit {
    override fun invoke(receiver: BaseChannelHandler) {
        // No cast here, so any channel type reaches the handler as given.
        receiver.onSent(channel, message)
    }
}
