package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

/**
 * A request for sending a message.
 *
 * @property content The content of the message being sent.
 * @property attributes (Optional) Application-defined message attributes, such as IDs, names, and
 * labels.
 * @property action The request action for send message.
 * @property requestId A random ID generated for this request.
 */
public data class SendMessageRequest(
    val content: String,
    val attributes: Map<String, String>? = null,
) {
    internal val action: RequestAction = RequestAction.SEND_MESSAGE

    /**
     * Each instance, including every copy, gets its own ID, so requests that compare equal may
     * carry different IDs.
     */
    public val requestId: String = UUID.randomUUID().toString()
}
