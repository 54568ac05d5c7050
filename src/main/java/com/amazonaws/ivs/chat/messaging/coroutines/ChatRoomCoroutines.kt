package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatException
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Create an instance of a [ChatRoom].
 *
 * @param regionOrUrl Either an AWS region code or a web socket URL for Amazon IVS Chat API.
 *
 * @param tokenProvider **Suspending** function that will be called to provide a token.
 *
 * @param retryCount The number of times to retry a web socket connection.
 *
 * @param id Optional. An identifier to use in the logs, defaulting to `UUID.randomUUID()`.
 */
@JvmSynthetic
fun ChatRoom(regionOrUrl: String, tokenProvider: (suspend () -> ChatToken), retryCount: Int = 3, id: String = UUID.randomUUID().toString()): ChatRoom {
    // SupervisorJob keeps one failed token fetch from cancelling the scope, so later fetches
    // launched on it can still run.
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    return ChatRoom(
        regionOrUrl = regionOrUrl,
        tokenProvider = { callback -> scope.launch {
            // Throwable is caught, cancellation included, so the callback always hears either
            // success or failure and no exception escapes the launched coroutine.
            try {
                val token = tokenProvider()
                callback.onSuccess(token)
            } catch (e: Throwable) {
                callback.onFailure(e)
            }
        } },
        retryCount = retryCount,
        id = id
    ).apply {
        // The same scope that runs the token fetches is handed to the room here.
        this.setScope(scope)
    }
}

/**
 * Send a [DeleteMessageRequest] to the chat room. Suspends until the request is confirmed or rejected.
 *
 * @param request The request object to delete a message.
 */
@JvmSynthetic
suspend fun ChatRoom.awaitDeleteMessage(request: DeleteMessageRequest): DeleteMessageEvent =
    suspendCancellableCoroutine { cont ->
        deleteMessage(request, object : RequestCallback<DeleteMessageRequest, DeleteMessageEvent> {
            override fun onConfirmed(request: DeleteMessageRequest, response: DeleteMessageEvent) {
                // Cancelling the awaiting coroutine does not withdraw the request; a confirmation
                // arriving after cancellation is ignored by the continuation.
                cont.resume(response)
            }

            override fun onRejected(request: DeleteMessageRequest, error: ChatError) {
                // A rejection is thrown from the await call as a ChatException wrapping the
                // ChatError.
                cont.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * Send a [DisconnectUserRequest] to the chat room. Suspends until the request is confirmed or rejected.
 *
 * @param request The request object to disconnect a user.
 */
@JvmSynthetic
suspend fun ChatRoom.awaitDisconnectUser(request: DisconnectUserRequest): DisconnectUserEvent =
    suspendCancellableCoroutine { cont ->
        disconnectUser(request, object : RequestCallback<DisconnectUserRequest, DisconnectUserEvent> {
            override fun onConfirmed(request: DisconnectUserRequest, response: DisconnectUserEvent) {
                cont.resume(response)
            }

            override fun onRejected(request: DisconnectUserRequest, error: ChatError) {
                cont.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * Sends a [SendMessageRequest] to the chat room. Suspends until the request is confirmed or rejected.
 *
 * @param request The request object to send a message.
 */
@JvmSynthetic
suspend fun ChatRoom.awaitSendMessage(request: SendMessageRequest): ChatMessage =
    suspendCancellableCoroutine { cont ->
        sendMessage(request, object : RequestCallback<SendMessageRequest, ChatMessage> {
            override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
                cont.resume(response)
            }

            override fun onRejected(request: SendMessageRequest, error: ChatError) {
                cont.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * As [DeleteMessageEvent]s are received, they will be sent on this flow.
 */
@JvmSynthetic
fun ChatRoom.deletedMessages(): Flow<DeleteMessageEvent> =
    callbackFlow {
        // Each collection installs its own listener through this setter, and closing any collector
        // sets it to null.
        setDeleteMessageListener { event ->
            logDebug("Sending delete message event to deletedMessages flow $event")
            // trySend never suspends, so the listener's thread is not blocked; when the buffer is
            // full or the flow is closed, the event is dropped and only logged.
            val result = trySend(event)
            if (result.isFailure) {
                logError("Did fail to send delete message event to deletedMessages flow: $event", result.exceptionOrNull())
            }
        }
        // awaitClose keeps the producer alive until the collector stops; without it callbackFlow
        // throws when this block returns. The listener is then cleared so events stop going to a
        // closed channel.
        awaitClose { setDeleteMessageListener(null) }
    }

/**
 * As [DisconnectUserEvent]s are received, they will be sent on this flow.
 */
@JvmSynthetic
fun ChatRoom.disconnectedUsers(): Flow<DisconnectUserEvent> =
    callbackFlow {
        setDisconnectUserListener { event ->
            logDebug("Sending disconnect user event to disconnectedUsers flow $event")
            val result = trySend(event)
            if (result.isFailure) {
                logError("Did fail to send disconnect user event to disconnectedUsers flow: $event", result.exceptionOrNull())
            }
        }
        awaitClose { setDisconnectUserListener(null) }
    }

/**
 * As [ChatEvent]s are received, they will be sent on this flow.
 */
@JvmSynthetic
fun ChatRoom.receivedEvents(): Flow<ChatEvent> = callbackFlow {
    // As with the other flows, a full buffer drops the event rather than blocking delivery.
    setReceiveEventListener { event ->
        logDebug("Sending event to receivedEvents flow $event")
        val eventResult = trySend(event)
        if (eventResult.isFailure) {
            logError("Did fail to send event to receivedEvents flow: $event", eventResult.exceptionOrNull())
        }
    }

    awaitClose { setReceiveEventListener(null) }
}

/**
 * As [ChatMessage]s are received, they will be sent on this flow.
 */
@JvmSynthetic
fun ChatRoom.receivedMessages(): Flow<ChatMessage> = callbackFlow {
    setReceiveMessageListener { message ->
        logDebug("Sending message to receivedMessages flow $message")
        val messageResult = trySend(message)
        if (messageResult.isFailure) {
            logError("Did fail to send message to receivedMessages flow: $message", messageResult.exceptionOrNull())
        }
    }

    awaitClose { setReceiveMessageListener(null) }
}

/**
 * As [ChatRoom.State]s are received, they will be sent on the flow.
 */
@JvmSynthetic
fun ChatRoom.stateChanges(): Flow<ChatRoom.State> = callbackFlow {
    // State changes are not debug-logged here, unlike the other flows; a dropped state is still
    // logged as an error.
    setStateChangeListener { state ->
        val stateResult = trySend(state)
        if (stateResult.isFailure) {
            logError("Did fail to send state to stateChanges flow: $state", stateResult.exceptionOrNull())
        }
    }

    awaitClose { setStateChangeListener(null) }
}
