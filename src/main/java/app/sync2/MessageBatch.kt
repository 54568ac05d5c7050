/*
 * Holds a list of messages with optional hasNext and isContinuous flags, which default to null;
 * toString prints only the message count.
 */
package app.sync2

import chat.message.BaseMessage

data class MessageBatch(
    val messages: List<BaseMessage>, val hasNext: Boolean? = null, val isContinuous: Boolean? = null
) {
    override fun toString() = "messages: ${messages.size}, hasNext: $hasNext, isContinuous: $isContinuous"
}
