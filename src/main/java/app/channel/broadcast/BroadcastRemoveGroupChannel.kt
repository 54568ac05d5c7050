/*
 * Callback that passes a channel to a group channel event adapter's onGroupChannelUnfrozen.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastRemoveGroupChannel(private val channel: BaseChannel) : (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel.
        val targetChannel = channel as GroupChannel
        broadcastGroupChannel.onGroupChannelUnfrozen(targetChannel)
    }
}
