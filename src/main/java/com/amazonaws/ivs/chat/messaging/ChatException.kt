/*
 * Exception carrying a chat error's message, numeric code, id and optional request id. The second
 * constructor copies these fields from a ChatError.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

class ChatException(override val message: String, val code: Int, val id: String, val requestId: String?) :
    Exception(message) {

    constructor(error: ChatError) : this(error.errorMessage, error.errorCode, error.id, error.requestId)
}
