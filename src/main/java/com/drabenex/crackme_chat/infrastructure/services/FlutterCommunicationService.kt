/*
 * Sends calls from the native chat side to Flutter over three method channels that share one
 * BinaryMessenger. The invoke method a caller uses picks the channel. No result callback is
 * passed, so replies from Flutter are not awaited.
 */
package com.drabenex.crackme_chat.infrastructure.services

import com.drabenex.crackme_chat.domain.services.CommunicationService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** Calls the Flutter side of the plug-in: the plug-in's own channel, the chat list's and the unread badges'. */
class FlutterCommunicationService(binaryMessenger: BinaryMessenger) : CommunicationService() {
    /**
     * These names must match the channel names on the Dart side exactly, or calls reach no
     * handler.
     */
    private val crackmeChat = MethodChannel(binaryMessenger, "crackme_chat")
    private val chatList = MethodChannel(binaryMessenger, "crackme_chat/chat_list")
    private val unreadMessages = MethodChannel(binaryMessenger, "crackme_chat/unread_messages")

    override fun invokeChatListMethod(method: String, arguments: List<Any?>) = chatList.invokeMethod(method, arguments)

    override fun invokeCrackmeChatMethod(method: String, arguments: List<Any?>) = crackmeChat.invokeMethod(method, arguments)

    override fun invokeUnreadMessageMethod(method: String, arguments: List<Any?>) = unreadMessages.invokeMethod(method, arguments)
}
