/*
 * Applies a mute flag to the user's member entry in a group channel and records the given channel
 * in a shared set.
 */
package app.channel.broadcast

import user.User2
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastGroupChannelMuteUpdate(
    private val user: User2, private val flag: Boolean, private val channels: MutableSet<BaseChannel>, private val channel: BaseChannel
) : (GroupChannel) -> Boolean? {

    override fun invoke(groupChannel: GroupChannel): Boolean? {
        val targetMember = groupChannel.findMember(user.userId)
        // Null if the user is not a member; otherwise add's result, false if already recorded.
        return targetMember?.run {
            updateProperties(user)
            isMuted = flag
            channels.add(channel)
        }
    }
}
