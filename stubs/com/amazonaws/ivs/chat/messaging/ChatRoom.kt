package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.logger.ChatLogger
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for the Amazon IVS chat room client (ivs-chat-messaging, not served). The AWS chat
 * service is not rebuilt: connect() asks the token provider for a token, reports connecting, and
 * then disconnects with SOCKET_ERROR, because no chat service can be reached; every request is
 * rejected with a ChatError. The listeners and the state follow the calls as the callers expect.
 */
class ChatRoom(
    val regionOrUrl: String,
    private val tokenProvider: (ChatTokenCallback) -> Unit,
    val retryCount: Int = 3,
    val id: String = java.util.UUID.randomUUID().toString(),
) {
    enum class State { DISCONNECTED, CONNECTING, CONNECTED }

    var listener: ChatRoomListener? = null
    var logger: ChatLogger? = null
    var state: State = State.DISCONNECTED
        private set

    private var scope: CoroutineScope? = null
    private var stateChangeListener: ((State) -> Unit)? = null
    private var receiveMessageListener: ((ChatMessage) -> Unit)? = null
    private var receiveEventListener: ((ChatEvent) -> Unit)? = null
    private var deleteMessageListener: ((DeleteMessageEvent) -> Unit)? = null
    private var disconnectUserListener: ((DisconnectUserEvent) -> Unit)? = null

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Unlike the real client, which uses the token to connect and then reports CONNECTED, this
     * stub never reaches CONNECTED: the token goes unused, and success and failure of the provider
     * both end in DISCONNECTED.
     */
    fun connect() {
        if (state != State.DISCONNECTED) return
        changeState(State.CONNECTING)
        listener?.onConnecting(this)
        tokenProvider(object : ChatTokenCallback {
            override fun onSuccess(token: ChatToken) {
                logDebug("No chat service for $regionOrUrl: disconnecting")
                disconnectWith(DisconnectReason.SOCKET_ERROR)
            }

            override fun onFailure(exception: Throwable) {
                logError("Token provider failed", exception)
                disconnectWith(DisconnectReason.SOCKET_ERROR)
            }
        })
    }

    fun disconnect() {
        if (state != State.DISCONNECTED) disconnectWith(DisconnectReason.CLIENT_DISCONNECT)
    }

    /**
     * The real client sends the request to the room; here nothing is sent, and a request made
     * without a callback is dropped with no sign.
     */
    fun sendMessage(request: SendMessageRequest, callback: RequestCallback<SendMessageRequest, ChatMessage>? = null) {
        callback?.onRejected(request, notConnected(request.requestId))
    }

    fun deleteMessage(request: DeleteMessageRequest, callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>? = null) {
        callback?.onRejected(request, notConnected(request.requestId))
    }

    fun disconnectUser(request: DisconnectUserRequest, callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>? = null) {
        callback?.onRejected(request, notConnected(request.requestId))
    }

    fun setStateChangeListener(listener: ((State) -> Unit)?) {
        stateChangeListener = listener
    }

    fun setReceiveMessageListener(listener: ((ChatMessage) -> Unit)?) {
        receiveMessageListener = listener
    }

    fun setReceiveEventListener(listener: ((ChatEvent) -> Unit)?) {
        receiveEventListener = listener
    }

    fun setDeleteMessageListener(listener: ((DeleteMessageEvent) -> Unit)?) {
        deleteMessageListener = listener
    }

    fun setDisconnectUserListener(listener: ((DisconnectUserEvent) -> Unit)?) {
        disconnectUserListener = listener
    }

    fun logDebug(message: String) {
        logger?.debug(message)
    }

    fun logError(message: String, throwable: Throwable?) {
        logger?.error(message, throwable)
    }

    private fun notConnected(requestId: String) =
        ChatError(id = java.util.UUID.randomUUID().toString(), requestId = requestId, errorCode = 0, errorMessage = "Chat room $id is not connected")

    private fun disconnectWith(reason: DisconnectReason) {
        changeState(State.DISCONNECTED)
        listener?.onDisconnected(this, reason)
    }

    private fun changeState(newState: State) {
        state = newState
        stateChangeListener?.invoke(newState)
    }
}

interface ChatTokenCallback {
    fun onSuccess(token: ChatToken)
    fun onFailure(exception: Throwable)
}

enum class DisconnectReason { CLIENT_DISCONNECT, SOCKET_ERROR }
