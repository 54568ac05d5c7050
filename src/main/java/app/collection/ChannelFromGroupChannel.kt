package app.collection

import app.sync2.MessageChunk
import channel.GroupChannel

/**
 * Returns the message chunk of the given group channel.
 * @param ch A GroupChannel object to read the message chunk from.
 */
internal object ChannelFromGroupChannel : (GroupChannel) -> MessageChunk? {
    /**
     * Null when the channel holds no message chunk.
     */
    override fun invoke(ch: GroupChannel) = ch.messageChunk
}
