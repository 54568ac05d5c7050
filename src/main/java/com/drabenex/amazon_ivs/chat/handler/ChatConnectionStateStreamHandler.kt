/*
 * Forwards chat room connection changes to a Flutter event stream. While a listener is attached,
 * from onListen until onCancel, the handler is registered as an observer on the ChatController.
 * Each room callback becomes a map such as {"state": "connected"} and is passed to the current
 * sink.
 */
package com.drabenex.amazon_ivs.chat.handler

import android.util.Log
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.drabenex.amazon_ivs.chat.ChatConnectionStateObserver
import com.drabenex.amazon_ivs.chat.ChatController
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ChatConnectionStateStreamHandler(
    private val chatController: ChatController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : EventChannel.StreamHandler, ChatConnectionStateObserver {

    companion object {
        private const val TAG = "EAIVS:ChatConnectionStateStreamHandler"
    }

    /**
     * Non-null only between onListen and onCancel; states reported outside that window are dropped
     * by the safe call in sendToEventSink.
     */
    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        Log.d(TAG, "Chat connection state stream started listening, arguments: $arguments")
        this.eventSink = eventSink
        chatController.addChatConnectionStateObserver(this)
    }

    override fun onCancel(arguments: Any?) {
        Log.d(TAG, "Chat connection state stream cancelled, arguments: $arguments")
        this.eventSink = null
        chatController.removeChatConnectionStateObserver(this)
    }

    override fun roomDidConnect(room: ChatRoom) {
        Log.d(TAG, "Room did connect: ${room.id}")
        sendState("connected")
    }

    override fun roomDidDisconnect(room: ChatRoom) {
        Log.d(TAG, "Room did disconnect: ${room.id}")
        sendState("disconnected")
    }

    override fun roomIsConnecting(room: ChatRoom) {
        Log.d(TAG, "Room is connecting: ${room.id}")
        sendState("connecting")
    }

    /**
     * Wraps the state string under the single key "state"; the callbacks above pass "connected",
     * "disconnected" or "connecting".
     */
    fun sendState(state: String) {
        val output = mapOf("state" to state)
        sendToEventSink(output)
    }

    fun sendToEventSink(dictionary: Map<String, Any>) {
        // Blocks the caller until the sink has been notified on the dispatcher
        runBlocking(dispatcher) {
            // Flutter expects sink calls on the platform thread, which the default Main dispatcher
            // provides.
            eventSink?.success(dictionary)
        }
    }
}
