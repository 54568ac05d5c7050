package app.collection

import app.sync2.MessageChunk
import channel.GroupChannel

/**
 * Null when the channel holds no message chunk.
 */
internal object GroupChannelToChannel : (GroupChannel) -> MessageChunk? {
    /**
     * Returns the message chunk of the given group channel.
     */
    override fun invoke(ch: GroupChannel) = ch.messageChunk
}
