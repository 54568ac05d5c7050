/*
 * Receives the chat messages and chat events that ChatController forwards from its current room.
 */
package com.drabenex.amazon_ivs.chat

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage

interface ChatEventObserver {
    fun didReceiveChatMessage(message: ChatMessage)
    fun didReceiveChatEvent(event: ChatEvent)
}
