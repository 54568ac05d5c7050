package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The argument is the list of the user ids the current user knows. */
class SetUsersIKnow(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        chatService.setUsersIKnow(call.arguments as List<String>)
        result.success(null)
    }
}
