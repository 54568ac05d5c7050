package com.amazonaws.ivs.chat.messaging.requests

import com.google.gson.annotations.SerializedName

import java.util.UUID

/**
 * A request for deleting a message.
 *
 * @property messageId The unique identifier of the message to be deleted.
 * @property reason (Optional) The reason for deleting the message.
 * @property action The request action for delete message.
 * @property requestId A random ID generated for this request.
 */
public data class DeleteMessageRequest(
    @SerializedName("Id") val messageId: String,
    val reason: String? = null,
) {
    internal val action: RequestAction = RequestAction.DELETE_MESSAGE

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy. Each copy gets a fresh
     * UUID.
     */
    public val requestId: String = UUID.randomUUID().toString()
}
