/*
 * Keeps at most one IVS chat room connected and forwards that room's listener callbacks to
 * observers, which it holds by weak reference. joinChat replaces any current room and makes this
 * controller its listener, and leaveChat detaches and drops the room. Connection callbacks go to
 * connection-state observers, while messages and events go to event observers. sendMessage turns
 * the SDK's request callback into a suspend call.
 */
package com.drabenex.amazon_ivs.chat

import android.util.Log
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatRoomListener
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.DisconnectReason
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.drabenex.amazon_ivs.LIBRARY_TAG
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChatController : ChatRoomListener {

    /**
     * This is null until joinChat and after leaveChat, and while it is null sendMessage fails.
     */
    private var currentChatRoom: ChatRoom? = null
    /**
     * Entries whose observer has been collected stay in the list until an add or remove prunes
     * them; dispatch skips them.
     */
    private val observers = mutableListOf<WeakChatEventObserver>()
    private val connectionStateObservers = mutableListOf<WeakChatConnectionStateObserver>()

    fun pruneConnectionStateObservers() {
        connectionStateObservers.removeAll { it.get() == null }
    }

    /**
     * Matching uses identity (===), so adding the same instance twice keeps one entry, but two
     * distinct equal instances both register.
     */
    fun addChatConnectionStateObserver(observer: ChatConnectionStateObserver) {
        pruneConnectionStateObservers()

        val alreadyExists = connectionStateObservers.any { it.get() === observer }
        if (alreadyExists) {
            Log.d(TAG, "Chat connection state observer already registered, skipping")
            return
        }

        connectionStateObservers.add(WeakChatConnectionStateObserver(observer))
        Log.d(TAG, "Added chat connection state observer. Total observers: ${connectionStateObservers.size}")
    }

    fun addChatEventObserver(observer: ChatEventObserver) {
        pruneChatEventObservers()

        val alreadyExists = observers.any { it.get() === observer }
        if (alreadyExists) {
            Log.d(TAG, "Chat event observer already registered, skipping")
            return
        }

        observers.add(WeakChatEventObserver(observer))
        Log.d(TAG, "Added chat event observer. Total observers: ${observers.size}")
    }

    fun pruneChatEventObservers() {
        observers.removeAll { it.get() == null }
    }

    /**
     * The old room is disconnected and its listener cleared before it is replaced, which detaches
     * this controller from that room.
     */
    fun joinChat(token: String) {
        // Disconnect from current room if connected
        currentChatRoom?.disconnect()
        currentChatRoom?.listener = null

        // Create new room with the provided token
        val chatToken = ChatToken(token, null, null)
        // The region string is fixed here, whatever the token contains.
        currentChatRoom = ChatRoom(
            "us-east-1",
            { callback ->
                callback.onSuccess(chatToken)
            }
        )

        // The listener is attached before connect so that the earliest state callbacks reach the
        // observers.
        currentChatRoom?.listener = this
        currentChatRoom?.connect()
    }

    /**
     * When no room is joined, this call does nothing.
     */
    fun leaveChat() {
        currentChatRoom?.disconnect()
        currentChatRoom?.listener = null
        currentChatRoom = null
    }

    /**
     * Each dispatch loop skips observers that have been garbage collected but does not remove
     * them.
     */
    override fun onConnected(room: ChatRoom) {
        Log.d(TAG, "Connected to room: ${room.id}")
        // Notify all observers about connection
        connectionStateObservers.forEach { weakObserver ->
            weakObserver.get()?.roomDidConnect(room)
        }
    }

    override fun onConnecting(room: ChatRoom) {
        Log.d(TAG, "Connecting to room: ${room.id}")
        // Notify all observers about connecting state
        connectionStateObservers.forEach { weakObserver ->
            weakObserver.get()?.roomIsConnecting(room)
        }
    }

    override fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {
        Log.d(TAG, "Disconnected from room: ${room.id}, reason: $reason")
        // Notify all observers about disconnection
        connectionStateObservers.forEach { weakObserver ->
            weakObserver.get()?.roomDidDisconnect(room)
        }
    }

    override fun onMessageReceived(room: ChatRoom, message: ChatMessage) {
        Log.d(TAG, "Message received: ${message.content}")
        // Notify all observers about new message
        observers.forEach { weakObserver ->
            weakObserver.get()?.didReceiveChatMessage(message)
        }
    }

    override fun onEventReceived(room: ChatRoom, event: ChatEvent) {
        Log.d(TAG, "Event received: ${event.eventName}")
        // Notify all observers about new event
        observers.forEach { weakObserver ->
            weakObserver.get()?.didReceiveChatEvent(event)
        }
    }

    override fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {
    }

    override fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {
    }

    /**
     * The same pass also drops cleared entries, so removing an observer that was never registered
     * still prunes the list.
     */
    fun removeChatConnectionStateObserver(observer: ChatConnectionStateObserver) {
        connectionStateObservers.removeAll { it.get() === observer || it.get() == null }
        Log.d(TAG, "Removed chat connection state observer. Total observers: ${connectionStateObservers.size}")
    }

    fun removeChatEventObserver(observer: ChatEventObserver) {
        observers.removeAll { it.get() === observer || it.get() == null }
        Log.d(TAG, "Removed chat event observer. Total observers: ${observers.size}")
    }

    /**
     * The call suspends until the room confirms the message, which resumes with Unit, or rejects
     * it, which throws ChatMessageRejectedException carrying the SDK error.
     */
    suspend fun sendMessage(request: SendMessageRequest) {
        return suspendCancellableCoroutine {
            currentChatRoom?.sendMessage(request, object : RequestCallback<SendMessageRequest, ChatMessage> {
                override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
                    Log.d(TAG, "Message sent: ${request.requestId}, ${response.content}")
                    it.resume(Unit)
                }

                override fun onRejected(request: SendMessageRequest, error: ChatError) {
                    it.resumeWithException(ChatMessageRejectedException(error))
                }
            }) ?: it.resumeWithException(IllegalStateException("No chat room joined"))
        }
    }

    companion object {
        /**
         * Builds this class's log tag from the shared library prefix.
         */
        private const val TAG = "$LIBRARY_TAG:ChatController"
    }
}
