package app.collection

import chat.message.BaseMessage

/**
 * A filter that checks if the given message is older than [timestamp].
 */
internal class MessageOlderThanFilter(private val timestamp: Long) : (BaseMessage) -> Boolean {
    /**
     * Strictly older: a message created exactly at timestamp does not match.
     */
    override fun invoke(msg: BaseMessage) = msg.createdAt < timestamp
}
