/*
 * Declares three abstract calls, each passing a method name and argument list: for chat list,
 * crackme chat and unread messages.
 */
package com.drabenex.crackme_chat.domain.services

abstract class CommunicationService {
    abstract fun invokeChatListMethod(method: String, arguments: List<Any?>)

    abstract fun invokeCrackmeChatMethod(method: String, arguments: List<Any?>)

    abstract fun invokeUnreadMessageMethod(method: String, arguments: List<Any?>)
}
