/*
 * Holds a mutable copy of the messages to upsert, and a separate list of sent messages.
 */
package app.collection

import chat.message.BaseMessage

class MessageUpsertData(
    _messages: List<BaseMessage> = emptyList(),
    val upsertToSentMessages: List<BaseMessage> = emptyList()
) {

    val messages = _messages.toMutableList()
}
