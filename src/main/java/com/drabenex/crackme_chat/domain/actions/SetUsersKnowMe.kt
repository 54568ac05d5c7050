package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The argument is the list of the user ids that know the current user. */
class SetUsersKnowMe(private val chatService: ChatService) {
    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        chatService.setUsersKnowMe(call.arguments as List<String>)
        result.success(null)
    }
}
