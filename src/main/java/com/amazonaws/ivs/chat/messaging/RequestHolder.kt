/*
 * Pairs each of three chat request kinds with an optional callback typed to that request and its
 * confirmation. Because the class is sealed, a when over a holder can cover all three cases
 * without an else branch and call the callback with the right response type.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

sealed class RequestHolder {

    class SendMessage(
            val request: SendMessageRequest,
            val callback: RequestCallback<SendMessageRequest, ChatMessage>?
    ) : RequestHolder()

    class DeleteMessage(
            val request: DeleteMessageRequest,
            val callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>?
    ) : RequestHolder()

    class DisconnectUser(
            val request: DisconnectUserRequest,
            val callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>?
    ) : RequestHolder()
}
