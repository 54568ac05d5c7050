/*
 * Turns a rejected chat message's error id, message and code into a runtime exception.
 */
package com.drabenex.amazon_ivs.chat

import com.amazonaws.ivs.chat.messaging.entities.ChatError

class ChatMessageRejectedException(error: ChatError) : RuntimeException(
    "Failed to send message - id: ${error.id} - message:${error.errorMessage} - code: ${error.errorCode}"
)
