/*
 * Callback that passes a group channel and a one-element list holding the read status reader's
 * user ID to onUsersMuted; a non-GroupChannel throws.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel
import channel.ReadStatus

internal class BroadcastMemberInfo(
    private val channel: BaseChannel, private val readStatus: ReadStatus
) : (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) =
        broadcastGroupChannel.onUsersMuted(channel as GroupChannel, listOf(readStatus.reader.userId))
}
