/*
 * Turns chat messages and events reported by the ChatController into maps sent on a Flutter event
 * stream. The handler registers as a ChatEventObserver in onListen and unregisters in onCancel.
 * Between those calls, each callback builds a payload and wraps it as {"type": "message" or
 * "event", "payload": ...}. It then hands that map to publishEvent, which delivers it to the sink
 * on the dispatcher.
 */
package com.drabenex.amazon_ivs.chat.handler

import android.util.Log
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.drabenex.amazon_ivs.chat.ChatController
import com.drabenex.amazon_ivs.chat.ChatEventObserver
import com.drabenex.amazon_ivs.chat.ChatEventType
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ChatEventStreamHandler(
    private val chatController: ChatController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : EventChannel.StreamHandler,
    ChatEventObserver {

    companion object {
        private const val TAG = "EAIVS:ChatEventStreamHandler"
    }

    /**
     * Set only between onListen and onCancel; while it is null, publishEvent delivers nothing.
     */
    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        Log.d(TAG, "Chat event stream started listening, arguments: $arguments")
        this.eventSink = eventSink
        chatController.addChatEventObserver(this)
    }

    override fun onCancel(arguments: Any?) {
        Log.d(TAG, "Chat event stream cancelled, arguments: $arguments")
        this.eventSink = null
        chatController.removeChatEventObserver(this)
    }

    /**
     * The when expression must cover every ChatEventType, so adding an enum value without a name
     * here fails to compile.
     */
    fun eventTypeName(type: ChatEventType): String {
        return when (type) {
            ChatEventType.MESSAGE -> "message"
            ChatEventType.EVENT -> "event"
        }
    }

    @Throws(InterruptedException::class)
    override fun didReceiveChatMessage(message: ChatMessage) {
        Log.d(TAG, "Did receive chat message: ${message.content}")
        // Null attribute maps become empty maps so that every value is non-null, as publishEvent's
        // Map<String, Any> requires; the timestamp is sent as the numeric value of sendTime.time.
        val payload = mapOf(
            "content" to message.content,
            "attributes" to (message.attributes ?: emptyMap()),
            "sender" to mapOf(
                "user_id" to message.sender.userId,
                "attributes" to (message.sender.attributes ?: emptyMap())
            ),
            "timestamp" to message.sendTime.time
        )
        publishEvent(mapOf(
            "type" to eventTypeName(ChatEventType.MESSAGE),
            "payload" to payload
        ))
    }

    @Throws(InterruptedException::class)
    override fun didReceiveChatEvent(event: ChatEvent) {
        Log.d(TAG, "Did receive chat event: ${event.eventName}")
        // Same shape as a message payload, but with the event name in place of content and sender.
        val payload = mapOf(
            "name" to event.eventName,
            "attributes" to (event.attributes ?: emptyMap()),
            "timestamp" to event.sendTime.time
        )
        publishEvent(mapOf(
            "type" to eventTypeName(ChatEventType.EVENT),
            "payload" to payload
        ))
    }

    @Throws(InterruptedException::class)
    fun publishEvent(dictionary: Map<String, Any>) {
        // Blocks the caller until the sink has been notified on the dispatcher
        runBlocking(dispatcher) {
            // Flutter expects sink calls on the platform thread, which the default Main dispatcher
            // provides.
            eventSink?.success(dictionary)
        }
    }
}
