/*
 * Gives a group channel adapter one invited-users callback that carries the inviting user and the
 * whole member list together.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel
import user.Member
import user.User2

/**
 * A class that represents invite members broadcast action.
 */
internal class InviteMembersAction(private val channel: BaseChannel, private val user: User2, private val members: List<Member>) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(receiver: GroupChannelEventAdapter) {
        // Throws ClassCastException when the stored channel is not a GroupChannel.
        receiver.onUsersInvited(channel as GroupChannel, user, members)
    }
}
