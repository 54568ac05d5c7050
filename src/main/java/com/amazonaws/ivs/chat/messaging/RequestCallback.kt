package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

/**
 * A callback interface used to check the result of a request to chat server.
 * @param <Request> the type used to represent the sent request
 * @param <Response> the type used to represent the received confirmation
 */
interface RequestCallback<Request, Response> {

    /**
     * @param request the corresponding request
     * @param response the corresponding confirmed response
     */
    fun onConfirmed(request: Request, response: Response) {}

    /**
     * @param request the corresponding request
     * @param reason the reason to be rejected represented by [ChatError]
     */
    fun onRejected(request: Request, reason: ChatError) {}
}
