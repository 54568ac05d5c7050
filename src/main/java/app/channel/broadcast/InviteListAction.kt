/*
 * Sends a group channel adapter one user-joined callback per member, in list order; an empty list
 * sends nothing.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel
import user.Member

/**
 * A class that represents invite list broadcast action.
 */
internal class InviteListAction(private val members: List<Member>, private val channel: BaseChannel) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(receiver: GroupChannelEventAdapter) {
        for (member in members) {
            // The cast throws if the stored channel is not a GroupChannel.
            receiver.onUserJoined(channel as GroupChannel, member)
        }
    }
}
