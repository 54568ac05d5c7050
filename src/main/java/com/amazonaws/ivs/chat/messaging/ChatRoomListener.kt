/*
 * Receives a chat room's connection changes and its incoming messages, deletions, user
 * disconnections and events. Each of the seven callbacks gets the room first. None has a default
 * body, so an implementer must override every one.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent

interface ChatRoomListener {

    fun onConnecting(room: ChatRoom)

    fun onConnected(room: ChatRoom)

    fun onDisconnected(room: ChatRoom, reason: DisconnectReason)

    fun onMessageReceived(room: ChatRoom, message: ChatMessage)

    fun onMessageDeleted(room: ChatRoom, message: DeleteMessageEvent)

    fun onUserDisconnected(room: ChatRoom, userDisconnectEvent: DisconnectUserEvent)

    fun onEventReceived(room: ChatRoom, event: ChatEvent)
}
