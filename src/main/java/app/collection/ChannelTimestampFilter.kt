package app.collection

import app.sync2.MessageChunk
import channel.GroupChannel

/**
 * A filter that checks whether the end of [messageChunk] is at or after the timestamp
 * of the channel's latest message info.
 * A channel without latest message info counts as Long.MAX_VALUE.
 */
internal class ChannelTimestampFilter(private val messageChunk: MessageChunk) : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        // With no latest message info, this passes only if rangeEnd is Long.MAX_VALUE itself.
        val timestamp = groupChannel.latestMessageInfo?.timestamp ?: Long.MAX_VALUE
        return messageChunk.rangeEnd >= timestamp
    }
}
