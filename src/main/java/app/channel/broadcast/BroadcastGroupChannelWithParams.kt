/*
 * Callback that passes a channel and a member to a group channel event adapter's onMemberUpdated.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import user.Member
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastGroupChannelWithParams(private val channel: BaseChannel, private val member: Member) :
    (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel, before the adapter is
        // called.
        val targetChannel = channel as GroupChannel
        broadcastGroupChannel.onMemberUpdated(targetChannel, member)
    }
}
