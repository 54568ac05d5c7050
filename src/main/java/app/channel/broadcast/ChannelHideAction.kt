package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel

/**
 * A class that represents channel hide broadcast action.
 */
internal class ChannelHideAction(private val channel: BaseChannel) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(receiver: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel.
        receiver.onChannelRemoved(channel as GroupChannel)
    }
}
