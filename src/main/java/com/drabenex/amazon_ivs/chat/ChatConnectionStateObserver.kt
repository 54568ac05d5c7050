/*
 * Declares the callbacks that ChatController calls as its room connects, is connecting or
 * disconnects.
 */
package com.drabenex.amazon_ivs.chat

import com.amazonaws.ivs.chat.messaging.ChatRoom

interface ChatConnectionStateObserver {
    fun roomDidConnect(room: ChatRoom)
    fun roomIsConnecting(room: ChatRoom)
    fun roomDidDisconnect(room: ChatRoom)
}
