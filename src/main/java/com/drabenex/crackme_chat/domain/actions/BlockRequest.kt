/*
 * Blocks the user whose id is the first call argument through SendbirdChat. It answers the Flutter
 * result with success(null) whether or not blocking succeeds.
 */
package com.drabenex.crackme_chat.domain.actions

import com.drabenex.crackme_chat.ChatService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.chat.main.SendbirdChat

class BlockRequest(private val chatService: ChatService) {

    operator fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val chatArguments = call.arguments as List<String>
        val userId = chatArguments[0]
        SendbirdChat.blockUser(userId) { _, e ->
            if (e != null) return@blockUser result.success(null)

            result.success(null)
        }
    }
}
