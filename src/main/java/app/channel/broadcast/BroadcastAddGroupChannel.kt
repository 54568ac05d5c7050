/*
 * Reports one channel to a group channel event adapter through onGroupChannelsChanged, as a
 * one-element list.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastAddGroupChannel(private val channel: BaseChannel) : (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // The cast is unchecked, so a non-GroupChannel fails only when a handler reads the
        // element.
        @Suppress("UNCHECKED_CAST")
        val targetChannels = listOf(channel) as List<GroupChannel>
        broadcastGroupChannel.onGroupChannelsChanged(targetChannels)
    }
}
