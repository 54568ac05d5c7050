/*
 * Holds the fields of a group channel that sorting needs, copied out of a GroupChannel.
 */
package app.channel.broadcast

import channel.GroupChannel
import chat.message.BaseMessage

data class GroupChannelSortData(
    val sortKey: Long?,
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String
) {
    /**
     * sortKey is left out of this text form, and the last message is rendered through
     * toStringInfo.
     */
    override fun toString(): String {
        return "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.toStringInfo()}, name='$name', url='$url')"
    }

    companion object {
        fun fromGroupChannel(groupChannel: GroupChannel): GroupChannelSortData {
            // lastUpdatedAt becomes the sortKey.
            return GroupChannelSortData(groupChannel.lastUpdatedAt, groupChannel.createdAt, groupChannel.lastMessage, groupChannel.name, groupChannel.url)
        }
    }
}
