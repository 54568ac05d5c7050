/*
 * Callback that forwards a ready-made list of group channels unchanged to an adapter's
 * onGroupChannelsChanged.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.GroupChannel

internal class BroadcastGroupChannelList(private val channels: List<GroupChannel>) : (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) =
        broadcastGroupChannel.onGroupChannelsChanged(channels)
}
