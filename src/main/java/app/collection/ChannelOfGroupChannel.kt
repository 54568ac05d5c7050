package app.collection

import app.sync2.MessageChunk
import channel.GroupChannel

/**
 * Yields null when the channel holds no message chunk.
 */
internal object ChannelOfGroupChannel : (GroupChannel) -> MessageChunk? {
    /**
     * Returns the message chunk of the given group channel.
     */
    override fun invoke(ch: GroupChannel) = ch.messageChunk
}
