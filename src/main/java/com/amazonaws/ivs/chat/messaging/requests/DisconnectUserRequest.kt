package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

/**
 * A request for disconnect user in Chat Room.
 *
 * @property userId The userId of the user to be disconnect.
 * @property reason (Optional) The reason for disconnecting user in Chat Room.
 * @property action The request action for disconnect user.
 * @property requestId A random ID generated for this request.
 */
public data class DisconnectUserRequest(
    val userId: String,
    val reason: String? = null,
) {
    /**
     * Gson still serializes these body properties as Action and RequestId, but they are outside
     * equals and copy.
     */
    internal val action: RequestAction = RequestAction.DISCONNECT_USER
    public val requestId: String = UUID.randomUUID().toString()
}
