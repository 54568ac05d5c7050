/*
 * Message event context that adds the sending status of the affected messages to the base,
 * source-driven context.
 */
package app.collection

import chat.message.SendingStatus

class MessageContext internal constructor(
    collectionEventSource: CollectionEventSource,
    val messagesSendingStatus: SendingStatus
) : BaseMessageContext(collectionEventSource) {
    override fun toString() =
        "MessageContext(messagesSendingStatus=$messagesSendingStatus) ${super.toString()}"
}
